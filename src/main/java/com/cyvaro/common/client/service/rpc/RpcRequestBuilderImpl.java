/*
 * Subclasses GWT's RpcRequestBuilder and overrides each of its request-building hooks, but every
 * override only delegates to the superclass, so RPC requests are built exactly as the base class
 * builds them. A change to how requests are created, typed, filled, numbered or finished belongs
 * in the matching method.
 */
package com.cyvaro.common.client.service.rpc;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.user.client.rpc.RpcRequestBuilder;

public class RpcRequestBuilderImpl extends RpcRequestBuilder
{
	@Override
	protected RequestBuilder doCreate(String serviceEntryPoint)
	{
		RequestBuilder rb = super.doCreate(serviceEntryPoint);

		return rb;
	}

	@Override
	protected void doFinish(RequestBuilder rb)
	{
		super.doFinish(rb);
	}

	@Override
	protected void doSetCallback(RequestBuilder rb, RequestCallback callback)
	{
		super.doSetCallback(rb, callback);
	}

	@Override
	protected void doSetContentType(RequestBuilder rb, String contentType)
	{
		super.doSetContentType(rb, contentType);
	}

	@Override
	protected void doSetRequestData(RequestBuilder rb, String data)
	{
		super.doSetRequestData(rb, data);
	}

	@Override
	protected void doSetRequestId(RequestBuilder rb, int id)
	{
		super.doSetRequestId(rb, id);
	}

}
