/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the event management status code list.
 */
public class EventManagementStatusLookupDTO extends LookupBaseDTO<String> {
}
