/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.reminders;

import java.io.Serializable;

/**
 * ReminderDTO.
 */
public class ReminderDTO implements Serializable {
}
