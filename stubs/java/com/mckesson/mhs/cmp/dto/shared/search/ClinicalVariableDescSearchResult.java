/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * ClinicalVariableDescSearchResult.
 */
public interface ClinicalVariableDescSearchResult {
}
