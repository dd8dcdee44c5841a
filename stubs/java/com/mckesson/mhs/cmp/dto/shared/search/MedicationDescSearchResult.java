/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MedicationDescSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * MedicationDescSearchResult.
 */
public interface MedicationDescSearchResult {
}
