/*
 * Returns the case assessment DTO after an update, on top of whatever AbstractResponse carries.
 * IsSerializable marks it for GWT RPC, and the DTO stays null until setCaseAssessmentDTO runs.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO;

public class UpdateCaseAssessmentResponse extends AbstractResponse implements IsSerializable {
    private CaseAssessmentDTO _caseAssessmentDTO;


    public CaseAssessmentDTO getCaseAssessmentDTO() {
        return _caseAssessmentDTO;
    }


    public void setCaseAssessmentDTO(CaseAssessmentDTO caseAssessmentDTO) {
        _caseAssessmentDTO = caseAssessmentDTO;
    }

    @Override
    public String toString() {
        // A null DTO shows up as the text null, so the output can be logged before the field is
        // filled.
        return "UpdateCaseAssessmentResponse [_caseAssessmentDTO=" + _caseAssessmentDTO + "]";
    }
}
