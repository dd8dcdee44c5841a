/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupId, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * Key of an event status code: the status and the event type it belongs to.
 */
public interface EventStatusLookupId
{
	String getEventStatus();
	void setEventStatus(String eventStatus);
	String getEventType();
	void setEventType(String eventType);
}
