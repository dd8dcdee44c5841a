/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.AssessmentSearchField;

/**
 * Criteria of a search for a member's assessments. Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}. {@link AssessmentSearchCriteriaDTO} is the form that is created and
 * sent.
 */
public abstract class AssessmentSearchCriteria extends BaseSearchCriteriaDTO<AssessmentSearchField>
{
	private String memberID;
	private Integer caseSeq;
	private String assessmentType;
	private String assessmentDateAsString;
	private String assessmentStatus;
	private String assessmentName;
	private Boolean isLinkedToCase;
	private String description;

	public String getMemberID()
	{
		return memberID;
	}

	public void setMemberID(String memberID)
	{
		this.memberID = memberID;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getAssessmentType()
	{
		return assessmentType;
	}

	public void setAssessmentType(String assessmentType)
	{
		this.assessmentType = assessmentType;
	}

	public String getAssessmentDateAsString()
	{
		return assessmentDateAsString;
	}

	public void setAssessmentDateAsString(String assessmentDateAsString)
	{
		this.assessmentDateAsString = assessmentDateAsString;
	}

	public String getAssessmentStatus()
	{
		return assessmentStatus;
	}

	public void setAssessmentStatus(String assessmentStatus)
	{
		this.assessmentStatus = assessmentStatus;
	}

	public String getAssessmentName()
	{
		return assessmentName;
	}

	public void setAssessmentName(String assessmentName)
	{
		this.assessmentName = assessmentName;
	}

	public Boolean getIsLinkedToCase()
	{
		return isLinkedToCase;
	}

	public void setIsLinkedToCase(Boolean isLinkedToCase)
	{
		this.isLinkedToCase = isLinkedToCase;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
