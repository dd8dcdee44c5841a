/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of a member's interviews, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class InterviewSearchResultListDTO extends BaseSearchResultListDTO<InterviewSearchResultDTO>
{
}
