/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.MemberEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * Plain holder for a member event key, used as search criteria.
 */
public class MemberEventDTO implements MemberEvent, Serializable
{
	private String memberId;
	private Integer eventSeq;
	private Integer caseSeq;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}
}
