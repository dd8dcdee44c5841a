/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of facility search results, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class FacilitySearchResultListDTO extends BaseSearchResultListDTO<FacilitySearchResultDTO>
{
}
