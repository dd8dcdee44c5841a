/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * FacilitySearchResult.
 */
public interface FacilitySearchResult {
}
