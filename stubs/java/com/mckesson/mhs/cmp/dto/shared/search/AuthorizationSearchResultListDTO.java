/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of authorization search results, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class AuthorizationSearchResultListDTO extends BaseSearchResultListDTO<AuthorizationSearchResultDTO>
{
}
