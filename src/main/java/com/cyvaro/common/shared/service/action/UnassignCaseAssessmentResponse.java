/*
 * Returns a case assessment DTO in reply to an unassign request. The DTO is held by reference and
 * stays null until setCaseAssessment is called, and toString prints it through the DTO's own
 * toString.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO;

public class UnassignCaseAssessmentResponse extends AbstractResponse implements IsSerializable
{
    private CaseAssessmentDTO _caseAssessmentDTO;

    public UnassignCaseAssessmentResponse()
    {
        super();
    }

    public void setCaseAssessment(CaseAssessmentDTO dto)
    {
        _caseAssessmentDTO = dto;
    }

    public CaseAssessmentDTO getCaseAssessment()
    {
        return _caseAssessmentDTO;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "GetCaseResponse [_caseAssessmentDTO=" + _caseAssessmentDTO + "]";
    }

}
