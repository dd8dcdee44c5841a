/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * BenefitGroupSearchResult.
 */
public interface BenefitGroupSearchResult {
}
