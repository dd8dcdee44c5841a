/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberConditionSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchResultListDTO;

/**
 * The conditions found for a member.
 */
public class MemberConditionSearchResultListDTO extends BaseSearchResultListDTO<MemberConditionDTO>
{
}
