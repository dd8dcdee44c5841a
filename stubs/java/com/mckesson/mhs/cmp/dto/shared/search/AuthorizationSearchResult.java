/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of an authorization search; the grid record of such a row implements it too.
 */
public interface AuthorizationSearchResult
{
}
