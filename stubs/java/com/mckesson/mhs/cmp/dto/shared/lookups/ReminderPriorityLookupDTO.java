/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReminderPriorityLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReminderPriorityLookupDTO.
 */
public class ReminderPriorityLookupDTO implements Serializable {
}
