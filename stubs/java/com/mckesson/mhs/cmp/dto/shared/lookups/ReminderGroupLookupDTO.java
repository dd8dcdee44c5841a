/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReminderGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the reminder group code list.
 */
public class ReminderGroupLookupDTO extends LookupBaseDTO<String> {
}
