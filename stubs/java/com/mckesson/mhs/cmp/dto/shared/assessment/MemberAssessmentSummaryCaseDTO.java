/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryCaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * A case of the member offered for linking to an assessment when it is finalized, with
 * whether it was linked when offered (original) and whether it is linked now (updated).
 */
public class MemberAssessmentSummaryCaseDTO implements Serializable
{
	private Boolean isCaseLinkedToAssessmentOriginal;
	private Boolean isCaseLinkedToAssessmentUpdated;
	private Integer caseSeq;
	private String caseDescription;

	public Boolean getIsCaseLinkedToAssessmentOriginal()
	{
		return isCaseLinkedToAssessmentOriginal;
	}

	public void setIsCaseLinkedToAssessmentOriginal(Boolean isCaseLinkedToAssessmentOriginal)
	{
		this.isCaseLinkedToAssessmentOriginal = isCaseLinkedToAssessmentOriginal;
	}

	public Boolean getIsCaseLinkedToAssessmentUpdated()
	{
		return isCaseLinkedToAssessmentUpdated;
	}

	public void setIsCaseLinkedToAssessmentUpdated(Boolean isCaseLinkedToAssessmentUpdated)
	{
		this.isCaseLinkedToAssessmentUpdated = isCaseLinkedToAssessmentUpdated;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getCaseDescription()
	{
		return caseDescription;
	}

	public void setCaseDescription(String caseDescription)
	{
		this.caseDescription = caseDescription;
	}
}
