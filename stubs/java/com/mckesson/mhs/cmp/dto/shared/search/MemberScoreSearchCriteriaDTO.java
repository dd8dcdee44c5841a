/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberScoreSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a member's risk scores.
 */
public class MemberScoreSearchCriteriaDTO implements Serializable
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
