/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a reminder search (the reminder lists), as created and sent; the values live in
 * {@link ReminderSearchCriteria}.
 */
public class ReminderSearchCriteriaDTO extends ReminderSearchCriteria
{
}
