/*
 * Requests the list of risks for a risk type string, with the reply typed as GetRiskListResponse.
 * Neither constructor takes the type, so it is set only through setRiskType and is null until
 * then.
 */
package com.cyvaro.common.shared.service.action;

public final class GetRiskListRequest extends AbstractRequest<GetRiskListResponse>
{
    private String riskType;

    public GetRiskListRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }
    
    public GetRiskListRequest()
    {
    }

    public String getRiskType()
    {
        return riskType;
    }

    public void setRiskType(String riskType)
    {
        this.riskType = riskType;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
	    return "GetRiskListRequest [riskType=" + riskType + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
