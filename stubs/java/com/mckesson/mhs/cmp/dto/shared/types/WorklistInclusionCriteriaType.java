/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.WorklistInclusionCriteriaType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Criteria that bring members into a worklist, with their key and label.
 */
public enum WorklistInclusionCriteriaType
{
	CASE_TYPE("CASE_TYPE", "Case Type"),
	CONDITION("CONDITION", "Condition"),
	CURRENT_RISK("CURRENT_RISK", "Current Risk"),
	PREVIOUS_RISK("PREVIOUS_RISK", "Previous Risk"),
	ELIGIBLE_COVERAGE("ELIGIBLE_COVERAGE", "Eligible Coverage"),
	HAS_ELIGIBLE_COVERAGE("HAS_ELIGIBLE_COVERAGE", "Has Eligible Coverage"),
	NO_ELIGIBLE_COVERAGE("NO_ELIGIBLE_COVERAGE", "No Eligible Coverage"),
	HEALTH_PLAN("HEALTH_PLAN", "Health Plan"),
	MEMBER_CREATION("MEMBER_CREATION", "Member Creation"),
	PROGRAM("PROGRAM", "Program"),
	REMINDER("REMINDER", "Reminder"),
	USER_MEMBER_DATE("USER_MEMBER_DATE", "User Member Date"),
	USER_MEMBER_DESCRIPTION("USER_MEMBER_DESCRIPTION", "User Member Description");

	private String key;

	private String description;

	WorklistInclusionCriteriaType(String key, String description)
	{
		this.key = key;
		this.description = description;
	}

	public String getKey()
	{
		return key;
	}

	public String getDescription()
	{
		return description;
	}
}
