/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a member search, as created and sent; the values live in {@link MemberSearchCriteria}.
 */
public class MemberSearchCriteriaDTO extends MemberSearchCriteria
{
}
