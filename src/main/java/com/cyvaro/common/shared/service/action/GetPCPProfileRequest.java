package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Request for the PCP types and whether the user may write a member's PCP.
 */
public class GetPCPProfileRequest extends AbstractRequest<GetPCPProfileResponse> implements IsSerializable
{

	/**
	 * This class has no fields of its own; only the base request's callback id, test flag and
	 * retry count are sent.
	 */
	public GetPCPProfileRequest()
	{
	}

	/**
	 * @param asyncCallbackId the async callback id
	 */
	public GetPCPProfileRequest(String asyncCallbackId)
	{
		super(asyncCallbackId);
	}

	@Override
	public String toString()
	{
		return "GetPCPProfileRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
