/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a worklist reminder search, as created and sent; the values live in
 * {@link WorklistReminderSearchCriteria}.
 */
public class WorklistReminderSearchCriteriaDTO extends WorklistReminderSearchCriteria
{
}
