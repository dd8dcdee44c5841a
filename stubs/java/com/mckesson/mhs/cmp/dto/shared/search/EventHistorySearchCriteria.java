/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.EventHistorySearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for an event's history. {@link EventHistorySearchCriteraDTO} is the form that
 * is created and sent.
 */
public abstract class EventHistorySearchCriteria implements Serializable
{
	private Integer eventSeq;
	private String eventType;
	private String memberID;

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public String getMemberID()
	{
		return memberID;
	}

	public void setMemberID(String memberID)
	{
		this.memberID = memberID;
	}
}
