/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.WorklistExclusionCriteriaType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Criteria that take members out of a worklist, with their key and label.
 */
public enum WorklistExclusionCriteriaType
{
	CASE_STATUS("CASE_STATUS", "Case Status"),
	CASE_TYPE("CASE_TYPE", "Case Type"),
	HAS_ELIGIBLE_COVERAGE("HAS_ELIGIBLE_COVERAGE", "Has Eligible Coverage"),
	HAS_OPEN_CASES("HAS_OPEN_CASES", "Has Open Cases"),
	HAS_PHONE_NUMBER("HAS_PHONE_NUMBER", "Has Phone Number"),
	IS_DECEASED("IS_DECEASED", "Is Deceased"),
	PROGRAM("PROGRAM", "Program"),
	REMINDER_BY_DATE("REMINDER_BY_DATE", "Reminder By Date"),
	REMINDER_STATUS("REMINDER_STATUS", "Reminder Status"),
	REMINDER_TYPE("REMINDER_TYPE", "Reminder Type");

	private String key;

	private String description;

	WorklistExclusionCriteriaType(String key, String description)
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
