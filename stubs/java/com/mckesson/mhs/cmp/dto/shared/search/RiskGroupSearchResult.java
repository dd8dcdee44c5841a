/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * RiskGroupSearchResult.
 */
public interface RiskGroupSearchResult {
}
