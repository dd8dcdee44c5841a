/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * EventSearchResult.
 */
public interface EventSearchResult {
}
