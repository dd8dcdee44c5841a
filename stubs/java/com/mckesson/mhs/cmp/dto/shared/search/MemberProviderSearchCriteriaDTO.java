/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a member's providers, as created and sent; the values live in
 * {@link MemberProviderSearchCriteria}.
 */
public class MemberProviderSearchCriteriaDTO extends MemberProviderSearchCriteria
{
}
