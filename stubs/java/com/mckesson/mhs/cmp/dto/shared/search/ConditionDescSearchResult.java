/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.ConditionDescSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a condition description search; the suggestion record implements it too.
 */
public interface ConditionDescSearchResult
{
}
