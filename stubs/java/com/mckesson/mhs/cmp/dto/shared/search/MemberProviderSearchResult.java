/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * MemberProviderSearchResult.
 */
public interface MemberProviderSearchResult {
}
