/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReminderStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the reminder status code list.
 */
public class ReminderStatusLookupDTO extends LookupBaseDTO<String> {
}
