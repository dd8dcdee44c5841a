/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.WorklistReminderSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of worklist reminders can be sorted on.
 */
public enum WorklistReminderSearchSemanticType
{
	CLAIMS_RISK_LEVEL,
	COMPLETED_DATE,
	COUNTY,
	DUE_DATE,
	HEALTH_PLAN,
	HEALTH_PLAN_REGION,
	MEMBER_NAME,
	PRIORITY,
	SPOKEN_LANGUAGE,
	SUBJECT,
	TYPE,
	USER_RISK_LEVEL,
	ZIP
}
