/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of a member's notes, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class NotesSummaryResultListDTO extends BaseSearchResultListDTO<NotesSummaryResultDTO>
{
}
