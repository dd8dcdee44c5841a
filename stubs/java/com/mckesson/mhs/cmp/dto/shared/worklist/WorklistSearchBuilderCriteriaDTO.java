/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for WorklistSearchBuilderCriteria; a search needs at least one criterion.
 */
public class WorklistSearchBuilderCriteriaDTO implements WorklistSearchBuilderCriteria, Serializable
{
	private String inclusionMemberCreationFromDateAsString;
	private String inclusionMemberCreationToDateAsString;
	private String inclusionUserMemberDate;
	private String inclusionUserMemberDescription;
	private String inclusionProgram;
	private String inclusionProgramFromDateAsString;
	private String inclusionProgramToDateAsString;
	private String inclusionEligibleCoverageFromDateAsString;
	private String inclusionEligibleCoverageToDateAsString;
	private String inclusionNoEligibleCoverageFromDateAsString;
	private String inclusionNoEligibleCoverageToDateAsString;
	private String inclusionReminderType;
	private String inclusionReminderTypeFromDateAsString;
	private String inclusionReminderTypeToDateAsString;
	private String inclusionCondition;
	private String inclusionHealthPlan;
	private String inclusionHasEligibleCoverage;
	private String exclusionHasEligibleCoverage;
	private String exclusionHasOpenCases;
	private String exclusionHasPhoneNumber;
	private String exclusionIsDeceased;
	private String exclusionProgram;
	private String exclusionReminderStatus;
	private String exclusionReminderType;
	private String exclusionReminderTypeFromDateAsString;
	private String exclusionReminderTypeToDateAsString;
	private List<WorklistSearchBuilderRiskCriteriaDTO> inclusionRiskCriteriaList = new ArrayList<WorklistSearchBuilderRiskCriteriaDTO>();
	private List<String> inclusionCaseTypeList = new ArrayList<String>();
	private List<String> exclusionCaseStatusList = new ArrayList<String>();
	private List<String> exclusionCaseTypeList = new ArrayList<String>();
	private List<String> exclusionReminderTypeList = new ArrayList<String>();
	private Integer userId;

	public String getInclusionMemberCreationFromDateAsString()
	{
		return inclusionMemberCreationFromDateAsString;
	}

	public void setInclusionMemberCreationFromDateAsString(String inclusionMemberCreationFromDateAsString)
	{
		this.inclusionMemberCreationFromDateAsString = inclusionMemberCreationFromDateAsString;
	}

	public String getInclusionMemberCreationToDateAsString()
	{
		return inclusionMemberCreationToDateAsString;
	}

	public void setInclusionMemberCreationToDateAsString(String inclusionMemberCreationToDateAsString)
	{
		this.inclusionMemberCreationToDateAsString = inclusionMemberCreationToDateAsString;
	}

	public String getInclusionUserMemberDate()
	{
		return inclusionUserMemberDate;
	}

	public void setInclusionUserMemberDate(String inclusionUserMemberDate)
	{
		this.inclusionUserMemberDate = inclusionUserMemberDate;
	}

	public String getInclusionUserMemberDescription()
	{
		return inclusionUserMemberDescription;
	}

	public void setInclusionUserMemberDescription(String inclusionUserMemberDescription)
	{
		this.inclusionUserMemberDescription = inclusionUserMemberDescription;
	}

	public String getInclusionProgram()
	{
		return inclusionProgram;
	}

	public void setInclusionProgram(String inclusionProgram)
	{
		this.inclusionProgram = inclusionProgram;
	}

	public String getInclusionProgramFromDateAsString()
	{
		return inclusionProgramFromDateAsString;
	}

	public void setInclusionProgramFromDateAsString(String inclusionProgramFromDateAsString)
	{
		this.inclusionProgramFromDateAsString = inclusionProgramFromDateAsString;
	}

	public String getInclusionProgramToDateAsString()
	{
		return inclusionProgramToDateAsString;
	}

	public void setInclusionProgramToDateAsString(String inclusionProgramToDateAsString)
	{
		this.inclusionProgramToDateAsString = inclusionProgramToDateAsString;
	}

	public String getInclusionEligibleCoverageFromDateAsString()
	{
		return inclusionEligibleCoverageFromDateAsString;
	}

	public void setInclusionEligibleCoverageFromDateAsString(String inclusionEligibleCoverageFromDateAsString)
	{
		this.inclusionEligibleCoverageFromDateAsString = inclusionEligibleCoverageFromDateAsString;
	}

	public String getInclusionEligibleCoverageToDateAsString()
	{
		return inclusionEligibleCoverageToDateAsString;
	}

	public void setInclusionEligibleCoverageToDateAsString(String inclusionEligibleCoverageToDateAsString)
	{
		this.inclusionEligibleCoverageToDateAsString = inclusionEligibleCoverageToDateAsString;
	}

	public String getInclusionNoEligibleCoverageFromDateAsString()
	{
		return inclusionNoEligibleCoverageFromDateAsString;
	}

	public void setInclusionNoEligibleCoverageFromDateAsString(String inclusionNoEligibleCoverageFromDateAsString)
	{
		this.inclusionNoEligibleCoverageFromDateAsString = inclusionNoEligibleCoverageFromDateAsString;
	}

	public String getInclusionNoEligibleCoverageToDateAsString()
	{
		return inclusionNoEligibleCoverageToDateAsString;
	}

	public void setInclusionNoEligibleCoverageToDateAsString(String inclusionNoEligibleCoverageToDateAsString)
	{
		this.inclusionNoEligibleCoverageToDateAsString = inclusionNoEligibleCoverageToDateAsString;
	}

	public String getInclusionReminderType()
	{
		return inclusionReminderType;
	}

	public void setInclusionReminderType(String inclusionReminderType)
	{
		this.inclusionReminderType = inclusionReminderType;
	}

	public String getInclusionReminderTypeFromDateAsString()
	{
		return inclusionReminderTypeFromDateAsString;
	}

	public void setInclusionReminderTypeFromDateAsString(String inclusionReminderTypeFromDateAsString)
	{
		this.inclusionReminderTypeFromDateAsString = inclusionReminderTypeFromDateAsString;
	}

	public String getInclusionReminderTypeToDateAsString()
	{
		return inclusionReminderTypeToDateAsString;
	}

	public void setInclusionReminderTypeToDateAsString(String inclusionReminderTypeToDateAsString)
	{
		this.inclusionReminderTypeToDateAsString = inclusionReminderTypeToDateAsString;
	}

	public String getInclusionCondition()
	{
		return inclusionCondition;
	}

	public void setInclusionCondition(String inclusionCondition)
	{
		this.inclusionCondition = inclusionCondition;
	}

	public String getInclusionHealthPlan()
	{
		return inclusionHealthPlan;
	}

	public void setInclusionHealthPlan(String inclusionHealthPlan)
	{
		this.inclusionHealthPlan = inclusionHealthPlan;
	}

	public String getInclusionHasEligibleCoverage()
	{
		return inclusionHasEligibleCoverage;
	}

	public void setInclusionHasEligibleCoverage(String inclusionHasEligibleCoverage)
	{
		this.inclusionHasEligibleCoverage = inclusionHasEligibleCoverage;
	}

	public String getExclusionHasEligibleCoverage()
	{
		return exclusionHasEligibleCoverage;
	}

	public void setExclusionHasEligibleCoverage(String exclusionHasEligibleCoverage)
	{
		this.exclusionHasEligibleCoverage = exclusionHasEligibleCoverage;
	}

	public String getExclusionHasOpenCases()
	{
		return exclusionHasOpenCases;
	}

	public void setExclusionHasOpenCases(String exclusionHasOpenCases)
	{
		this.exclusionHasOpenCases = exclusionHasOpenCases;
	}

	public String getExclusionHasPhoneNumber()
	{
		return exclusionHasPhoneNumber;
	}

	public void setExclusionHasPhoneNumber(String exclusionHasPhoneNumber)
	{
		this.exclusionHasPhoneNumber = exclusionHasPhoneNumber;
	}

	public String getExclusionIsDeceased()
	{
		return exclusionIsDeceased;
	}

	public void setExclusionIsDeceased(String exclusionIsDeceased)
	{
		this.exclusionIsDeceased = exclusionIsDeceased;
	}

	public String getExclusionProgram()
	{
		return exclusionProgram;
	}

	public void setExclusionProgram(String exclusionProgram)
	{
		this.exclusionProgram = exclusionProgram;
	}

	public String getExclusionReminderStatus()
	{
		return exclusionReminderStatus;
	}

	public void setExclusionReminderStatus(String exclusionReminderStatus)
	{
		this.exclusionReminderStatus = exclusionReminderStatus;
	}

	public String getExclusionReminderType()
	{
		return exclusionReminderType;
	}

	public void setExclusionReminderType(String exclusionReminderType)
	{
		this.exclusionReminderType = exclusionReminderType;
	}

	public String getExclusionReminderTypeFromDateAsString()
	{
		return exclusionReminderTypeFromDateAsString;
	}

	public void setExclusionReminderTypeFromDateAsString(String exclusionReminderTypeFromDateAsString)
	{
		this.exclusionReminderTypeFromDateAsString = exclusionReminderTypeFromDateAsString;
	}

	public String getExclusionReminderTypeToDateAsString()
	{
		return exclusionReminderTypeToDateAsString;
	}

	public void setExclusionReminderTypeToDateAsString(String exclusionReminderTypeToDateAsString)
	{
		this.exclusionReminderTypeToDateAsString = exclusionReminderTypeToDateAsString;
	}

	public List<WorklistSearchBuilderRiskCriteriaDTO> getInclusionRiskCriteriaList()
	{
		return inclusionRiskCriteriaList;
	}

	public void setInclusionRiskCriteriaList(List<WorklistSearchBuilderRiskCriteriaDTO> inclusionRiskCriteriaList)
	{
		this.inclusionRiskCriteriaList = inclusionRiskCriteriaList;
	}

	public List<String> getInclusionCaseTypeList()
	{
		return inclusionCaseTypeList;
	}

	public void setInclusionCaseTypeList(List<String> inclusionCaseTypeList)
	{
		this.inclusionCaseTypeList = inclusionCaseTypeList;
	}

	public List<String> getExclusionCaseStatusList()
	{
		return exclusionCaseStatusList;
	}

	public void setExclusionCaseStatusList(List<String> exclusionCaseStatusList)
	{
		this.exclusionCaseStatusList = exclusionCaseStatusList;
	}

	public List<String> getExclusionCaseTypeList()
	{
		return exclusionCaseTypeList;
	}

	public void setExclusionCaseTypeList(List<String> exclusionCaseTypeList)
	{
		this.exclusionCaseTypeList = exclusionCaseTypeList;
	}

	public List<String> getExclusionReminderTypeList()
	{
		return exclusionReminderTypeList;
	}

	public void setExclusionReminderTypeList(List<String> exclusionReminderTypeList)
	{
		this.exclusionReminderTypeList = exclusionReminderTypeList;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	public void addInclusionRiskCriteria(WorklistSearchBuilderRiskCriteriaDTO value)
	{
		inclusionRiskCriteriaList.add(value);
	}

	public void addInclusionCaseType(String value)
	{
		inclusionCaseTypeList.add(value);
	}

	public void addExclusionCaseStatus(String value)
	{
		exclusionCaseStatusList.add(value);
	}

	public void addExclusionCaseType(String value)
	{
		exclusionCaseTypeList.add(value);
	}

	public void addExclusionReminderType(String value)
	{
		exclusionReminderTypeList.add(value);
	}

	public boolean atLeastOneSearchParameterExists()
	{
		for (String value : new String[] { inclusionMemberCreationFromDateAsString, inclusionMemberCreationToDateAsString,
				inclusionUserMemberDate, inclusionUserMemberDescription, inclusionProgram,
				inclusionProgramFromDateAsString, inclusionProgramToDateAsString,
				inclusionEligibleCoverageFromDateAsString, inclusionEligibleCoverageToDateAsString,
				inclusionNoEligibleCoverageFromDateAsString, inclusionNoEligibleCoverageToDateAsString,
				inclusionReminderType, inclusionReminderTypeFromDateAsString,
				inclusionReminderTypeToDateAsString, inclusionCondition, inclusionHealthPlan,
				inclusionHasEligibleCoverage, exclusionHasEligibleCoverage, exclusionHasOpenCases,
				exclusionHasPhoneNumber, exclusionIsDeceased, exclusionProgram, exclusionReminderStatus,
				exclusionReminderType, exclusionReminderTypeFromDateAsString,
				exclusionReminderTypeToDateAsString })
		{
			if (value != null && value.trim().length() > 0)
			{
				return true;
			}
		}
		return (inclusionRiskCriteriaList != null && !inclusionRiskCriteriaList.isEmpty())
				|| (inclusionCaseTypeList != null && !inclusionCaseTypeList.isEmpty())
				|| (exclusionCaseStatusList != null && !exclusionCaseStatusList.isEmpty())
				|| (exclusionCaseTypeList != null && !exclusionCaseTypeList.isEmpty())
				|| (exclusionReminderTypeList != null && !exclusionReminderTypeList.isEmpty());
	}
}
