/*
 * Carries one case assessment to create and, through Action, ties the request to
 * CreateCaseAssessmentResponse, which holds only status fields. No toString is overridden, so
 * logging shows Object's default form.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO;

public class CreateCaseAssessmentRequest implements IsSerializable, Action<CreateCaseAssessmentResponse> 
{
	private CaseAssessmentDTO caseAssessmentDTO;
	
	/**
	 * 
	 * @return {@link CaseAssessmentDTO}
	 */
	public CaseAssessmentDTO getCaseAssessment() 
	{
		return caseAssessmentDTO;
	}
	
	/**
	 * Sets the case assessment
	 * @param caseAssessmentDTO
	 */
	public void setCaseAssessment(CaseAssessmentDTO caseAssessmentDTO) 
	{
		this.caseAssessmentDTO = caseAssessmentDTO;
	}
}
