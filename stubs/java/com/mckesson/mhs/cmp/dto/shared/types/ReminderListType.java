/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ReminderListType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Which reminders a reminder list holds.
 */
public enum ReminderListType
{
	GeneralReminders,
	WorklistInterventionReminders,
	Both
}
