/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.UserSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * UserSearchResult.
 */
public interface UserSearchResult {
}
