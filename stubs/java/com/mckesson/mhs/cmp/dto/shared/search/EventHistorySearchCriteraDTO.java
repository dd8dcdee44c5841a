/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.EventHistorySearchCriteraDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for an event's history, as created and sent; the values live in
 * {@link EventHistorySearchCriteria}.
 */
public class EventHistorySearchCriteraDTO extends EventHistorySearchCriteria
{
}
