/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * One row of an event search: the event and the descriptions shown beside it.
 */
public interface EventSearchResult
{
	EventDTO getEvent();
	void setEvent(EventDTO event);
	String getMemberName();
	void setMemberName(String memberName);
	String getManagerName();
	void setManagerName(String managerName);
	String getEventMgmtStatusDesc();
	void setEventMgmtStatusDesc(String eventMgmtStatusDesc);
	String getEventTypeDesc();
	void setEventTypeDesc(String eventTypeDesc);
	String getEventStatusDesc();
	void setEventStatusDesc(String eventStatusDesc);
	String getPatientRoom();
	void setPatientRoom(String patientRoom);
}
