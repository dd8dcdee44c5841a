/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchResultListDTO;

/**
 * One page of member savings entries.
 */
public class MemberSavingsSearchResultListDTO extends BaseSearchResultListDTO<MemberSavingsDTO>
{
}
