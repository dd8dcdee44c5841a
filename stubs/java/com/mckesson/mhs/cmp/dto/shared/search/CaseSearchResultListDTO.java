/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.CaseSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO;

/**
 * One page of case search results, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class CaseSearchResultListDTO extends BaseSearchResultListDTO<CaseSearchResultDTO>
{
}
