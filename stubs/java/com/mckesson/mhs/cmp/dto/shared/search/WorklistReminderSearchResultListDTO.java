/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * One page of worklist reminder search results, with the total count; see
 * {@link BaseSearchResultListDTO}.
 */
public class WorklistReminderSearchResultListDTO extends BaseSearchResultListDTO<WorklistReminderSearchResultDTO>
{
}
