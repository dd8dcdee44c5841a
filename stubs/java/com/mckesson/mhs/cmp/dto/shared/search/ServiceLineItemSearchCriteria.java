/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for an event's service line items. {@link ServiceLineItemSearchCriteriaDTO} is
 * the form that is created and sent.
 */
public abstract class ServiceLineItemSearchCriteria implements Serializable
{
	private String memberID;
	private Integer eventSeq;

	public String getMemberID()
	{
		return memberID;
	}

	public void setMemberID(String memberID)
	{
		this.memberID = memberID;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}
}
