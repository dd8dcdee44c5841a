/*
 * Requests a provider details profile keyed by a ccms id, with GetProviderDetailsProfileResponse
 * as its typed result.
 */
package com.cyvaro.common.shared.service.action;

public final class GetProviderDetailsProfileRequest extends AbstractRequest<GetProviderDetailsProfileResponse>
{
    private Integer _ccmsId;

    public Integer getCcmsId()
    {
        return _ccmsId;
    }

    public void setCcmsId(Integer ccmsId)
    {
        this._ccmsId = ccmsId;
    }

    /**
     * Neither constructor sets the ccms id, so it stays null until setCcmsId is called.
     */
    public GetProviderDetailsProfileRequest()
    {
    }

    public GetProviderDetailsProfileRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

	@Override
	public String toString()
	{
		return "GetProviderDetailsProfileRequest [_ccmsId=" + _ccmsId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
