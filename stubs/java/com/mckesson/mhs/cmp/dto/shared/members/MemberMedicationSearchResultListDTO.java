/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.search.BaseSearchResultListDTO;

/**
 * One page of a member's medications with the total count.
 */
public class MemberMedicationSearchResultListDTO extends BaseSearchResultListDTO<MemberMedicationDTO>
{
}
