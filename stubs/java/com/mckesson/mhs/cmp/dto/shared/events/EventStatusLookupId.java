/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupId, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * EventStatusLookupId.
 */
public interface EventStatusLookupId {
}
