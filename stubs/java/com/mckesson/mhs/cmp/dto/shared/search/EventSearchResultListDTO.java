/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.EventSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResultDTO;

/**
 * One page of event search results, with the total count; see {@link BaseSearchResultListDTO}.
 */
public class EventSearchResultListDTO extends BaseSearchResultListDTO<EventSearchResultDTO>
{
}
