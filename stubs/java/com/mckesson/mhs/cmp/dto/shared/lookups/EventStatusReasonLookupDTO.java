/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the event status reason code list.
 */
public class EventStatusReasonLookupDTO extends LookupBaseDTO<EventStatusReasonLookupId> {
}
