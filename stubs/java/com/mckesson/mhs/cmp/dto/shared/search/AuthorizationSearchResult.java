/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * AuthorizationSearchResult.
 */
public interface AuthorizationSearchResult {
}
