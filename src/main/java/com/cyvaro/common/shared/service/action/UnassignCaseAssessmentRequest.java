/*
 * Carries one case assessment DTO, typed through Action to reply with
 * UnassignCaseAssessmentResponse. It implements Action directly rather than extending
 * AbstractRequest, and the DTO is stored and returned by reference.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO;

public class UnassignCaseAssessmentRequest implements IsSerializable, Action<UnassignCaseAssessmentResponse>
{
    private CaseAssessmentDTO _caseAssessmentDTO;
    
    public UnassignCaseAssessmentRequest()
    {
        super();
    }
    
    public CaseAssessmentDTO getCaseAssessment()
    {
        return _caseAssessmentDTO;
    }
    
    public void setCaseAssessment(CaseAssessmentDTO dto)
    {
        _caseAssessmentDTO = dto;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "UpdateCaseRequest [_caseAssessmentDTO=" + _caseAssessmentDTO + "]";
    }
}
