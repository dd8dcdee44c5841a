/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.util.List;

/**
 * What a worklist search looks for: members to include and to exclude, by program, case,
 * reminder, risk, coverage and other criteria. Dates are MM/dd/yyyy text; lists hold codes.
 */
public interface WorklistSearchBuilderCriteria
{
	String getInclusionMemberCreationFromDateAsString();
	String getInclusionMemberCreationToDateAsString();
	String getInclusionUserMemberDate();
	String getInclusionUserMemberDescription();
	String getInclusionProgram();
	String getInclusionProgramFromDateAsString();
	String getInclusionProgramToDateAsString();
	String getInclusionEligibleCoverageFromDateAsString();
	String getInclusionEligibleCoverageToDateAsString();
	String getInclusionNoEligibleCoverageFromDateAsString();
	String getInclusionNoEligibleCoverageToDateAsString();
	String getInclusionReminderType();
	String getInclusionReminderTypeFromDateAsString();
	String getInclusionReminderTypeToDateAsString();
	String getInclusionCondition();
	String getInclusionHealthPlan();
	String getInclusionHasEligibleCoverage();
	String getExclusionHasEligibleCoverage();
	String getExclusionHasOpenCases();
	String getExclusionHasPhoneNumber();
	String getExclusionIsDeceased();
	String getExclusionProgram();
	String getExclusionReminderStatus();
	String getExclusionReminderType();
	String getExclusionReminderTypeFromDateAsString();
	String getExclusionReminderTypeToDateAsString();
	List<WorklistSearchBuilderRiskCriteriaDTO> getInclusionRiskCriteriaList();
	List<String> getInclusionCaseTypeList();
	List<String> getExclusionCaseStatusList();
	List<String> getExclusionCaseTypeList();
	List<String> getExclusionReminderTypeList();
	Integer getUserId();
}
