/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a member's assessments, as created and sent; the values live in
 * {@link AssessmentSearchCriteria}.
 */
public class AssessmentSearchCriteriaDTO extends AssessmentSearchCriteria
{
}
