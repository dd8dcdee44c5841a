/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * ReminderSearchResult.
 */
public interface ReminderSearchResult {
}
