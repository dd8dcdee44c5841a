/*
 * Asks for the risk group description tied to a member id and a provider id, carrying the
 * asynchronous callback id through AbstractRequest. The no-argument constructor leaves both ids
 * null so they can be set later through setters, while the three-argument form fills them in one
 * step.
 */
package com.cyvaro.common.shared.service.action;

public final class GetRiskGroupDescriptionRequest extends AbstractRequest<GetRiskGroupDescriptionResponse>
{
	private String _memberId;
	private String _providerId;
	
	public GetRiskGroupDescriptionRequest()
	{
		
	}
	
	public GetRiskGroupDescriptionRequest(String memberId, String providerId, String asyncCallbackId)
    {
		// The superclass is given the callback id first, and then both ids are stored as given,
		// with no checks.
		super(asyncCallbackId);
		_memberId = memberId;
		_providerId = providerId;
    }

	public String getMemberId()
    {
	    return _memberId;
    }

	public void setMemberId(String memberId)
    {
	    _memberId = memberId;
    }

	public String getProviderId()
    {
	    return _providerId;
    }

	public void setProviderId(String providerId)
    {
	    _providerId = providerId;
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "GetRiskGroupDescriptionRequest [_memberId=" + _memberId + ", _providerId=" + _providerId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
		        + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
