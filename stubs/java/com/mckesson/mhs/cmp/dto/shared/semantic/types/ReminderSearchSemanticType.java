/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.ReminderSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of reminders can be sorted on.
 */
public enum ReminderSearchSemanticType
{
	DUE_DATE,
	FACILITY_NAME,
	MEMBER_NAME,
	PRIORITY,
	PROVIDER_NAME,
	SUBJECT,
	TYPE
}
