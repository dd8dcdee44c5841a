/*
 * A response holding one MemberAssessmentSummaryDTO as the latest assessment; it stays null until
 * setLatestAssessment is called, and the setter stores any value, null included, as given.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;

public class GetLatestAssessmentResponse extends AbstractResponse implements
        IsSerializable
{
    private MemberAssessmentSummaryDTO _latestAssessment;

    public GetLatestAssessmentResponse()
    {
        super();
    }

    public MemberAssessmentSummaryDTO getLatestAssessment()
    {
        return _latestAssessment;
    }

    public void setLatestAssessment(MemberAssessmentSummaryDTO latestAssessment)
    {
        this._latestAssessment = latestAssessment;
    }
}
