/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of member search results, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class MemberSearchResultListDTO extends BaseSearchResultListDTO<MemberSearchResultDTO>
{
}
