/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberConsentHistorySearchCriteraDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a member's consent history, as created and sent; the values live in
 * {@link MemberConsentHistorySearchCriteria}.
 */
public class MemberConsentHistorySearchCriteraDTO extends MemberConsentHistorySearchCriteria
{
}
