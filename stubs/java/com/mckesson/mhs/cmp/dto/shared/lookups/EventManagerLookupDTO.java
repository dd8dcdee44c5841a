/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A user who can manage events, keyed by user id.
 */
public class EventManagerLookupDTO extends LookupBaseDTO<Integer> {
}
