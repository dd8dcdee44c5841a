/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of reminder search results, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class ReminderSearchResultListDTO extends BaseSearchResultListDTO<ReminderSearchResultDTO>
{
}
