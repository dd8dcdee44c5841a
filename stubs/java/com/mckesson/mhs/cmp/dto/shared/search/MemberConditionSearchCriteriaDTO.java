/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberConditionSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a member's conditions, as created and sent; the values live in
 * {@link MemberConditionSearchCriteria}.
 */
public class MemberConditionSearchCriteriaDTO extends MemberConditionSearchCriteria
{
}
