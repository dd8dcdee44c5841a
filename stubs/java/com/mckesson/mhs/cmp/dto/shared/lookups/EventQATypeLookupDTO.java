/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EventQATypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the event qatype code list.
 */
public class EventQATypeLookupDTO extends LookupBaseDTO<String> {
}
