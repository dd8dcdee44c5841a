/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * NotesSummaryResult.
 */
public interface NotesSummaryResult {
}
