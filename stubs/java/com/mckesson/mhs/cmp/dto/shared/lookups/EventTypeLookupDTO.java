/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EventTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the event type code list.
 */
public class EventTypeLookupDTO extends LookupBaseDTO<String> {
}
