/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * Plain holder for the link between a case and an assessment of the member.
 */
public class CaseAssessmentDTO implements Serializable
{
	private Integer caseSeq;
	private String memberId;
	private Integer assessmentId;
	private Integer caseAssessmentSeq;
	private Boolean caseIsLinkedToAssessment;

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getAssessmentId()
	{
		return assessmentId;
	}

	public void setAssessmentId(Integer assessmentId)
	{
		this.assessmentId = assessmentId;
	}

	public Integer getCaseAssessmentSeq()
	{
		return caseAssessmentSeq;
	}

	public void setCaseAssessmentSeq(Integer caseAssessmentSeq)
	{
		this.caseAssessmentSeq = caseAssessmentSeq;
	}

	public Boolean getCaseIsLinkedToAssessment()
	{
		return caseIsLinkedToAssessment;
	}

	public void setCaseIsLinkedToAssessment(Boolean caseIsLinkedToAssessment)
	{
		this.caseIsLinkedToAssessment = caseIsLinkedToAssessment;
	}
}
