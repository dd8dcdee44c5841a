/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberConditionSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a member's conditions. {@link MemberConditionSearchCriteriaDTO} is the form
 * that is created and sent.
 */
public abstract class MemberConditionSearchCriteria implements Serializable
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
