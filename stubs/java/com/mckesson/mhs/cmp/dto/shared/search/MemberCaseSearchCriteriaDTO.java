/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a member's cases, as created and sent; the values live in
 * {@link MemberCaseSearchCriteria}.
 */
public class MemberCaseSearchCriteriaDTO extends MemberCaseSearchCriteria
{
}
