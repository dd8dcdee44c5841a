/*
 * Carries one case type string for a request typed to
 * GetCaseStratificationsGroupListForCaseTypeResponse. The value is set after construction and read
 * back unchanged; the callback id constructor only passes its argument to AbstractRequest.
 */
package com.cyvaro.common.shared.service.action;

public class GetCaseStratificationsGroupListForCaseTypeRequest extends AbstractRequest<GetCaseStratificationsGroupListForCaseTypeResponse>
{
    /**
     * Null until setCaseType runs; nothing checks it for null or empty text.
     */
    private String _caseType;

    public GetCaseStratificationsGroupListForCaseTypeRequest()
    {
    }

    public GetCaseStratificationsGroupListForCaseTypeRequest(String asyncCallbackId)
    {
    	super(asyncCallbackId);
    }

	public String getCaseType()
	{
		return _caseType;
	}

	public void setCaseType(String caseType)
	{
		this._caseType = caseType;
	}

	@Override
	public String toString()
	{
		// Adds the inherited callback id, test flag and retry attempt so a log line can be tied to
		// its call and retry.
		return "GetCaseStratificationsGroupListForCaseTypeRequest [_caseType=" + _caseType
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}


    
}
