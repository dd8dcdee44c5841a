/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a member's interviews, as created and sent; the values live in
 * {@link SimpleInterviewSearchCriteria}.
 */
public class SimpleInterviewSearchCriteriaDTO extends SimpleInterviewSearchCriteria
{
}
