/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * Plain holder for the key of an event status code.
 */
public class EventStatusLookupIdDTO implements EventStatusLookupId, Serializable
{
	private String eventStatus;
	private String eventType;

	public String getEventStatus()
	{
		return eventStatus;
	}

	public void setEventStatus(String eventStatus)
	{
		this.eventStatus = eventStatus;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}
}
