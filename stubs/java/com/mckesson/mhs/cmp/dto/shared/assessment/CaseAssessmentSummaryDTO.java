/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for CaseAssessmentSummary.
 */
public class CaseAssessmentSummaryDTO implements CaseAssessmentSummary, Serializable
{
	private String memberId;
	private Integer assessmentId;
	private Integer caseAssessmentSeq;
	private boolean linkedToCase;
	private LookupBaseDTO<String> assessmentType;
	private String assessmentName;
	private String description;
	private Boolean isAssessmentComplete;
	private String assessmentDateAndTimeAsString;
	private List<AssessmentModuleDTO> moduleList = new ArrayList<AssessmentModuleDTO>();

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

	public boolean isLinkedToCase()
	{
		return linkedToCase;
	}

	public void setLinkedToCase(boolean linkedToCase)
	{
		this.linkedToCase = linkedToCase;
	}

	public LookupBaseDTO<String> getAssessmentType()
	{
		return assessmentType;
	}

	public void setAssessmentType(LookupBaseDTO<String> assessmentType)
	{
		this.assessmentType = assessmentType;
	}

	public String getAssessmentName()
	{
		return assessmentName;
	}

	public void setAssessmentName(String assessmentName)
	{
		this.assessmentName = assessmentName;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public Boolean getIsAssessmentComplete()
	{
		return isAssessmentComplete;
	}

	public void setIsAssessmentComplete(Boolean isAssessmentComplete)
	{
		this.isAssessmentComplete = isAssessmentComplete;
	}

	public String getAssessmentDateAndTimeAsString()
	{
		return assessmentDateAndTimeAsString;
	}

	public void setAssessmentDateAndTimeAsString(String assessmentDateAndTimeAsString)
	{
		this.assessmentDateAndTimeAsString = assessmentDateAndTimeAsString;
	}

	public List<AssessmentModuleDTO> getModuleList()
	{
		return moduleList;
	}

	public void setModuleList(List<AssessmentModuleDTO> moduleList)
	{
		this.moduleList = moduleList;
	}
}
