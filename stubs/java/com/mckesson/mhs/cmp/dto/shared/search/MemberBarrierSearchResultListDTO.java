/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of a member's barriers, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class MemberBarrierSearchResultListDTO extends BaseSearchResultListDTO<MemberBarrierSearchResultDTO>
{
}
