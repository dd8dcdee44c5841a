/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a member's barriers.
 */
public class MemberBarrierSearchCriteriaDTO implements Serializable
{
	private String memberID;

	public String getMemberID()
	{
		return memberID;
	}

	public void setMemberID(String memberID)
	{
		this.memberID = memberID;
	}
}
