/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.UserSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a user search; the grid and suggestion records implement it too.
 */
public interface UserSearchResult
{
	String getUserId();

	String getUserName();

	String getActive();
}
