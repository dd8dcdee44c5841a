package com.cyvaro.common.shared.service.action;

/**
 * Requests the risk list for a single riskType, which may be null.
 */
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

    /**
     * The parameter name differs from the field name, but the value is stored in riskType.
     */
    public void setRiskType(String programType)
    {
        this.riskType = programType;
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
