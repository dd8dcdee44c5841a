/*
 * Requests a program list, optionally narrowed by a program type string, and receives
 * GetProgramListResponse.
 */
package com.cyvaro.common.shared.service.action;

public final class GetProgramListRequest extends AbstractRequest<GetProgramListResponse>
{
    /**
     * The class's only field of its own. It is null unless setProgramType is called, since neither
     * constructor takes it.
     */
    private String programType;

    public GetProgramListRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    public GetProgramListRequest()
    {
        super();
    }

    public String getProgramType()
    {
        return programType;
    }

    public void setProgramType(String programType)
    {
        this.programType = programType;
    }

    @Override
    public String toString()
    {
        return "GetProgramListRequest [programType=" + programType + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
