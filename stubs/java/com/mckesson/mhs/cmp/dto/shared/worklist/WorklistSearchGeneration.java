/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchGeneration, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.worklist;

import java.util.List;

/**
 * A worklist search from which reminders are generated, with the reminder to create for each
 * matching member, its recipients and the batch size. The due date is MM/dd/yyyy text.
 */
public interface WorklistSearchGeneration extends WorklistSearchBuilderCriteria
{
	void setInclusionMemberCreationFromDateAsString(String inclusionMemberCreationFromDateAsString);
	void setInclusionMemberCreationToDateAsString(String inclusionMemberCreationToDateAsString);
	void setInclusionUserMemberDate(String inclusionUserMemberDate);
	void setInclusionUserMemberDescription(String inclusionUserMemberDescription);
	void setInclusionProgram(String inclusionProgram);
	void setInclusionProgramFromDateAsString(String inclusionProgramFromDateAsString);
	void setInclusionProgramToDateAsString(String inclusionProgramToDateAsString);
	void setInclusionEligibleCoverageFromDateAsString(String inclusionEligibleCoverageFromDateAsString);
	void setInclusionEligibleCoverageToDateAsString(String inclusionEligibleCoverageToDateAsString);
	void setInclusionNoEligibleCoverageFromDateAsString(String inclusionNoEligibleCoverageFromDateAsString);
	void setInclusionNoEligibleCoverageToDateAsString(String inclusionNoEligibleCoverageToDateAsString);
	void setInclusionReminderType(String inclusionReminderType);
	void setInclusionReminderTypeFromDateAsString(String inclusionReminderTypeFromDateAsString);
	void setInclusionReminderTypeToDateAsString(String inclusionReminderTypeToDateAsString);
	void setInclusionCondition(String inclusionCondition);
	void setInclusionHealthPlan(String inclusionHealthPlan);
	void setInclusionHasEligibleCoverage(String inclusionHasEligibleCoverage);
	void setExclusionHasEligibleCoverage(String exclusionHasEligibleCoverage);
	void setExclusionHasOpenCases(String exclusionHasOpenCases);
	void setExclusionHasPhoneNumber(String exclusionHasPhoneNumber);
	void setExclusionIsDeceased(String exclusionIsDeceased);
	void setExclusionProgram(String exclusionProgram);
	void setExclusionReminderStatus(String exclusionReminderStatus);
	void setExclusionReminderType(String exclusionReminderType);
	void setExclusionReminderTypeFromDateAsString(String exclusionReminderTypeFromDateAsString);
	void setExclusionReminderTypeToDateAsString(String exclusionReminderTypeToDateAsString);
	void setInclusionRiskCriteriaList(List<WorklistSearchBuilderRiskCriteriaDTO> inclusionRiskCriteriaList);
	void setInclusionCaseTypeList(List<String> inclusionCaseTypeList);
	void setExclusionCaseStatusList(List<String> exclusionCaseStatusList);
	void setExclusionCaseTypeList(List<String> exclusionCaseTypeList);
	void setExclusionReminderTypeList(List<String> exclusionReminderTypeList);
	void setUserId(Integer userId);
	String getGenerationReminderType();
	void setGenerationReminderType(String generationReminderType);
	String getGenerationReminderSubject();
	void setGenerationReminderSubject(String generationReminderSubject);
	String getGenerationReminderPriority();
	void setGenerationReminderPriority(String generationReminderPriority);
	String getGenerationDueDateEndAsString();
	void setGenerationDueDateEndAsString(String generationDueDateEndAsString);
	int getGenerationBatchSize();
	void setGenerationBatchSize(int generationBatchSize);
	List<WorklistRecipientDTO> getGenerationReminderRecipientList();
	void setGenerationReminderRecipientList(List<WorklistRecipientDTO> generationReminderRecipientList);
}
