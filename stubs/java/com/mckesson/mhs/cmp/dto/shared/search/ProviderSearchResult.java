/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * ProviderSearchResult.
 */
public interface ProviderSearchResult {
}
