/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberConsentHistorySearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a member's consent history. {@link MemberConsentHistorySearchCriteraDTO} is
 * the form that is created and sent.
 */
public abstract class MemberConsentHistorySearchCriteria implements Serializable
{
	private String memberId;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}
}
