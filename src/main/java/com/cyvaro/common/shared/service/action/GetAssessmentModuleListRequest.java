/*
 * Request with no fields of its own that asks for the list of assessment modules; its reply is
 * GetAssessmentModuleListResponse. Either constructor may be used, depending on whether an async
 * callback id is available.
 */
package com.cyvaro.common.shared.service.action;

public class GetAssessmentModuleListRequest extends AbstractRequest<GetAssessmentModuleListResponse>
{
    public GetAssessmentModuleListRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    public GetAssessmentModuleListRequest()
    {
    }

    @Override
    public String toString()
    {
        return "GetAssessmentModuleListRequest " + "[getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
