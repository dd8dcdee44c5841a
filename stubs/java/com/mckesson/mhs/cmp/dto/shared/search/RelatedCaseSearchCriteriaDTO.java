/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for the cases related to a member's cases, as created and sent; the values live
 * in {@link RelatedCaseSearchCriteria}.
 */
public class RelatedCaseSearchCriteriaDTO extends RelatedCaseSearchCriteria
{
}
