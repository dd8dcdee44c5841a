/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.reminders;

import java.io.Serializable;

/**
 * ReminderProfileDTO.
 */
public class ReminderProfileDTO implements Serializable {
}
