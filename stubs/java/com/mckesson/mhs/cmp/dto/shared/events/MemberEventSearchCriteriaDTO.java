/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * Plain holder for the criteria of a search of the events of a member.
 */
public class MemberEventSearchCriteriaDTO implements MemberEventSearchCriteria, Serializable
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
