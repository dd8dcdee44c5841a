/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ConditionDescSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * ConditionDescSearchResult.
 */
public interface ConditionDescSearchResult {
}
