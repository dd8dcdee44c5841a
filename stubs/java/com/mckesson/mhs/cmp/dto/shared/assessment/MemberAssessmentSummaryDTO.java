/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import java.io.Serializable;

/**
 * Plain holder for MemberAssessmentSummary.
 */
public class MemberAssessmentSummaryDTO implements MemberAssessmentSummary, Serializable
{
	private String memberId;
	private Integer assessmentId;
	private AssessmentContentType assessmentContentType;
	private LookupBaseDTO<String> assessmentType;
	private String assessmentName;
	private String description;
	private String assessmentStatus;
	private Boolean isAssessmentComplete;
	private String assessmentDateAndTimeAsString;
	private String startDateAsString;
	private String completionDateAsString;
	private CcmsUserLookupDTO createdByUser;
	private CcmsUserLookupDTO completedByUser;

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

	public AssessmentContentType getAssessmentContentType()
	{
		return assessmentContentType;
	}

	public void setAssessmentContentType(AssessmentContentType assessmentContentType)
	{
		this.assessmentContentType = assessmentContentType;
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

	public String getAssessmentStatus()
	{
		return assessmentStatus;
	}

	public void setAssessmentStatus(String assessmentStatus)
	{
		this.assessmentStatus = assessmentStatus;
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

	public String getStartDateAsString()
	{
		return startDateAsString;
	}

	public void setStartDateAsString(String startDateAsString)
	{
		this.startDateAsString = startDateAsString;
	}

	public String getCompletionDateAsString()
	{
		return completionDateAsString;
	}

	public void setCompletionDateAsString(String completionDateAsString)
	{
		this.completionDateAsString = completionDateAsString;
	}

	public CcmsUserLookupDTO getCreatedByUser()
	{
		return createdByUser;
	}

	public void setCreatedByUser(CcmsUserLookupDTO createdByUser)
	{
		this.createdByUser = createdByUser;
	}

	public CcmsUserLookupDTO getCompletedByUser()
	{
		return completedByUser;
	}

	public void setCompletedByUser(CcmsUserLookupDTO completedByUser)
	{
		this.completedByUser = completedByUser;
	}
}
