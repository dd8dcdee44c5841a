/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Completion state of reminders; the constant name is what filters send.
 */
public enum ReminderStatusType
{
	ACTIVE,
	COMPLETED,
	ALL
}
