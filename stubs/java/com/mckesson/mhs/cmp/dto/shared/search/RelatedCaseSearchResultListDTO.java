/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * The cases of other members that a member is related to, with their count; see
 * {@link BaseSearchResultListDTO}.
 */
public class RelatedCaseSearchResultListDTO extends BaseSearchResultListDTO<RelatedCaseSearchResultDTO>
{
}
