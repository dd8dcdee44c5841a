/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberCareGapSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a member's care gaps, as created and sent; the values live in
 * {@link MemberCareGapSearchCriteria}.
 */
public class MemberCareGapSearchCriteriaDTO extends MemberCareGapSearchCriteria
{
}
