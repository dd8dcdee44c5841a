/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * MemberSearchResult.
 */
public interface MemberSearchResult {
}
