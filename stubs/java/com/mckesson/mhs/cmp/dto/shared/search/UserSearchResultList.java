/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultList, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of user search results, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class UserSearchResultList extends BaseSearchResultListDTO<UserSearchResultDTO>
{
}
