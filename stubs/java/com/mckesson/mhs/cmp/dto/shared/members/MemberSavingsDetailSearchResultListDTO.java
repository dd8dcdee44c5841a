/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchResultListDTO;

/**
 * One page of savings detail items.
 */
public class MemberSavingsDetailSearchResultListDTO extends BaseSearchResultListDTO<MemberSavingsDetailDTO>
{
}
