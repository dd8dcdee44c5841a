/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReminderPriorityLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the reminder priority code list.
 */
public class ReminderPriorityLookupDTO extends LookupBaseDTO<String> {
}
