/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchResultListDTO;

/**
 * The care gaps found for a member.
 */
public class MemberCareGapSearchResultListDTO extends BaseSearchResultListDTO<MemberCareGapDTO>
{
}
