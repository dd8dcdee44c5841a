/*
 * Request naming a member and an assessment id; it is answered by GetAssessmentUrlKeyResponse,
 * whose single string key is the result. Both fields start null, so a request sent without calling
 * the setters carries nulls. toString appends the inherited callback id, test flag and retry
 * count.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetAssessmentUrlKeyRequest extends AbstractRequest<GetAssessmentUrlKeyResponse>
{
    @Sensitive
    private String _memberId;
    private Integer _assessmentId;

    public GetAssessmentUrlKeyRequest()
    {
    }

    public GetAssessmentUrlKeyRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    public void setMemberId(String _memberId)
    {
        this._memberId = _memberId;
    }

    public String getMemberId()
    {
        return _memberId;
    }

    public Integer getAssessmentId()
    {
        return _assessmentId;
    }

    public void setAssessmentId(Integer assessmentId)
    {
        this._assessmentId = assessmentId;
    }

    @Override
    public String toString()
    {
        return "GetAssessmentUrlKeyRequest [_memberId=" + _memberId + ", _assessmentId=" + _assessmentId + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
