/*
 * Carries a member id and an assessment id to the server; this class has no setter or constructor
 * for either field.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Asks for the content of one member's assessment.
 */
public class GetAssessmentRequest extends AbstractRequest<GetAssessmentResponse>
{
    @Sensitive
    private String _memberId;
    private Integer _assessmentId;

    public String getMemberId()
    {
        return _memberId;
    }

    public Integer getAssessmentId()
    {
        return _assessmentId;
    }

    @Override
    public String toString()
    {
        // The member id, which is marked Sensitive, is left out of this text.
        return "GetAssessmentRequest [_assessmentId=" + _assessmentId + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
