/*
 * Completes a pending data source request for an update of a provider's other-contact information.
 * Failure skips any retry. The response is marked as failed, given an error on one field holding
 * the exception message, and flagged to invalidate the cache, then returned to the data source. On
 * success, the returned contact info becomes the single record of the response. When not running
 * as client code, both paths stop after the base handling.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderOtherContactRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateProviderOtherContactInfoRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderOtherContactInfoResponse;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.HashMap;
import java.util.Map;

public class UpdateProviderOtherContactAsyncCallback extends
		BaseAsyncCallback<UpdateProviderOtherContactInfoResponse>
{
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;

	public UpdateProviderOtherContactAsyncCallback(
			DSResponse response, String requestId, String dsType,
			GwtRpcDataSource dataSource, UpdateProviderOtherContactInfoRequest request,
			boolean canRetry, boolean blockingRetry, 
			BusinessServiceType businessServiceType, ProviderProfilePresenter presenter)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this.response = response;
		this.requestId = requestId;
		this.dataSource = dataSource;
	}

	/**
	 * A fixed dotted name for the data source and operation this callback serves, supplied to the
	 * base class.
	 */
	@Override
	public String getAsyncClass() { return "com.cyvaro.common.client.data.ProviderOtherContactDS.UpdateProviderOtherContact.Update"; }

	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure( caught );

		if ( !GWT.isClient() )
		{
			return;
		}

		// Failure goes straight back to the data source, with no retry dialog.
		response.setStatus( RPCResponse.STATUS_FAILURE );

		// The error map is keyed by field name, so the exception message appears against the one
		// field named below.
		final Map<String, String> errorList = new HashMap<String, String>();
		final String designatedErrorField = "conntactName";

		errorList.put( designatedErrorField, caught.getMessage() );
		response.setErrors( errorList );
		// Tells bound components to discard cached rows, because after a failed update they may no
		// longer match the server.
		response.setInvalidateCache( true );
		dataSource.processResponse( requestId, response );
	}

	@Override
	public void onSuccess(final UpdateProviderOtherContactInfoResponse result)
	{
		super.onSuccess( result );

		if ( !GWT.isClient() )
		{
			return;
		}

		// The returned contact info becomes one record, sent as a one-element array.
		final ProviderOtherContactRecord responseRecord = new ProviderOtherContactRecord(result.getContactInfo());
		response.setData( new ProviderOtherContactRecord[]{ responseRecord } );
		dataSource.processResponse( requestId, response );
	}

	@Override
	public String getHumanDescription()
	{
		return "Update Provider Other Contact";
	}
}
