/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The events of a member for the summary portlet.
 */
public class MemberSummaryEventsDTO implements Serializable
{
	private ArrayList<MemberSummaryEventDTO> eventList;

	public ArrayList<MemberSummaryEventDTO> getEventList()
	{
		return eventList;
	}

	public void setEventList(ArrayList<MemberSummaryEventDTO> eventList)
	{
		this.eventList = eventList;
	}
}
