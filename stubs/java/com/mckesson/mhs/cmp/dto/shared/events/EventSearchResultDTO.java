/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.EventSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * Plain holder for one row of an event search.
 */
public class EventSearchResultDTO implements EventSearchResult, Serializable
{
	private EventDTO event;
	private String memberName;
	private String managerName;
	private String eventMgmtStatusDesc;
	private String eventTypeDesc;
	private String eventStatusDesc;
	private String patientRoom;

	public EventDTO getEvent()
	{
		return event;
	}

	public void setEvent(EventDTO event)
	{
		this.event = event;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}

	public String getManagerName()
	{
		return managerName;
	}

	public void setManagerName(String managerName)
	{
		this.managerName = managerName;
	}

	public String getEventMgmtStatusDesc()
	{
		return eventMgmtStatusDesc;
	}

	public void setEventMgmtStatusDesc(String eventMgmtStatusDesc)
	{
		this.eventMgmtStatusDesc = eventMgmtStatusDesc;
	}

	public String getEventTypeDesc()
	{
		return eventTypeDesc;
	}

	public void setEventTypeDesc(String eventTypeDesc)
	{
		this.eventTypeDesc = eventTypeDesc;
	}

	public String getEventStatusDesc()
	{
		return eventStatusDesc;
	}

	public void setEventStatusDesc(String eventStatusDesc)
	{
		this.eventStatusDesc = eventStatusDesc;
	}

	public String getPatientRoom()
	{
		return patientRoom;
	}

	public void setPatientRoom(String patientRoom)
	{
		this.patientRoom = patientRoom;
	}
}
