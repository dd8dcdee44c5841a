/*
 * Identifies one provider by a string id, for a request answered by
 * GetProviderAndProviderDetailsProfileResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetProviderAndProviderDetailsProfileRequest extends AbstractRequest<GetProviderAndProviderDetailsProfileResponse>
{
	/**
	 * The request's only field, tagged Sensitive.
	 */
	@Sensitive
	private String _providerId;

    /**
     * This no-argument form leaves the provider id null, and Java implicitly calls
     * AbstractRequest's no-argument constructor.
     */
    public GetProviderAndProviderDetailsProfileRequest()
    {
    }
	
    public String getProviderId()
    {
        return _providerId;
    }

    public void setProviderId(String providerId)
    {
        this._providerId = providerId;
    }

	public GetProviderAndProviderDetailsProfileRequest(String providerId, String asyncCallbackId)
	{
		super(asyncCallbackId);
        this._providerId = providerId;
	}

	@Override
	public String toString()
	{
		return "GetProviderAndProviderDetailsProfileRequest [_providerId=" + _providerId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
