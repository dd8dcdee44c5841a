/*
 * A request for a member's assessments, with a flag for including interviews and an optional
 * AssessmentContentType, with GetMemberAssessmentsResponse as its typed result. Its constructors
 * chain, each adding one field on top of the previous one, so every instance gets the same
 * callback id and description.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

public class GetMemberAssessmentsRequest extends
        AbstractRequest<GetMemberAssessmentsResponse>
{
    private String memberId;
    /**
     * Defaults to false, and no constructor sets it, so it is true only after
     * setWantInterviews(true).
     */
    private boolean wantInterviews;
    /**
     * Null unless it is given to the two-argument constructor or set afterwards.
     */
    private AssessmentContentType assessmentContentType;

    /**
     * Sets the fixed callback id and human description that the other constructors inherit through
     * this().
     */
    public GetMemberAssessmentsRequest()
    {
        this.setAsyncCallbackId("GetMemberAssessments");
        this.setHumanDescription("Get Member Assessments");
    }

    public GetMemberAssessmentsRequest(String memberId)
    {
        this();
        this.memberId = memberId;
    }

    /**
     * Chains through the one-argument constructor, so new GetMemberAssessmentsRequest(id, type)
     * runs the no-arg setup, then stores id, then stores type.
     */
    public GetMemberAssessmentsRequest(String memberId,
            AssessmentContentType assessmentContentType)
    {
        this(memberId);
        this.assessmentContentType = assessmentContentType;
    }

    public String getMemberId()
    {
        return this.memberId;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    /**
     * @return the wantInterviews
     */
    public boolean isWantInterviews()
    {
        return wantInterviews;
    }

    /**
     * @param wantInterviews
     *            the wantInterviews to set
     */
    public void setWantInterviews(boolean wantInterviews)
    {
        this.wantInterviews = wantInterviews;
    }

    /**
     * @param assessmentContentType
     *            the assessmentContentType to set
     */
    public void setAssessmentContentType(
            AssessmentContentType assessmentContentType)
    {
        this.assessmentContentType = assessmentContentType;
    }

    /**
     * 
     * @return getAssessmentContentType
     */
    public AssessmentContentType getAssessmentContentType()
    {
        return this.assessmentContentType;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "GetAssessmentListBySearchCriteriaRequest [memberId="
                + memberId + ", wantIntervies=" + wantInterviews
                + ", assessmentContentType=" + assessmentContentType
                + ", getAsyncCallbackId()=" + getAsyncCallbackId()
                + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
}
