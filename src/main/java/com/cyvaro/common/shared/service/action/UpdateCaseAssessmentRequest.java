/*
 * Wraps one case assessment DTO as an update request. Its Action type parameter names
 * UpdateCaseAssessmentResponse as the reply, and IsSerializable marks it for GWT RPC
 * serialization.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO;

public class UpdateCaseAssessmentRequest implements IsSerializable, Action<UpdateCaseAssessmentResponse> {
    private CaseAssessmentDTO _caseAssessmentDTO;


    public CaseAssessmentDTO getCaseAssessment() {
        return _caseAssessmentDTO;
    }


    public void setCaseAssessment(CaseAssessmentDTO dto) {
        this._caseAssessmentDTO = dto;
    }

    @Override
    public String toString() {
      // String concatenation prints a DTO that was never set as the text null rather than
      // throwing.
      return "UpdateCaseAssessmentRequest [_caseAssessmentDTO=" + _caseAssessmentDTO + "]";
    }
}
