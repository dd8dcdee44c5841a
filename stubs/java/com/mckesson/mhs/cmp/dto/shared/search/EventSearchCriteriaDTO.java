/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.EventSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberEventSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;

import java.util.ArrayList;

/**
 * Criteria of an event search (the event queue). Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}.
 */
public class EventSearchCriteriaDTO extends BaseSearchCriteriaDTO<MemberEventSearchField>
{
	private String activeFlag;
	private Integer eventSeq;
	private String eventStatus;
	private EventType eventType;
	private String assignedUserName;
	private String memberName;
	private String eventDate;
	private String eventDescription;
	private String statusDescription;
	private String eventTypeDescription;
	private String memberId;
	private ArrayList<Integer> userIdList = new ArrayList<Integer>();
	private String statusFilter;
	private String assignmentType;
	private String patientRoom;

	public String getActiveFlag()
	{
		return activeFlag;
	}

	public void setActiveFlag(String activeFlag)
	{
		this.activeFlag = activeFlag;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getEventStatus()
	{
		return eventStatus;
	}

	public void setEventStatus(String eventStatus)
	{
		this.eventStatus = eventStatus;
	}

	public EventType getEventType()
	{
		return eventType;
	}

	public void setEventType(EventType eventType)
	{
		this.eventType = eventType;
	}

	public String getAssignedUserName()
	{
		return assignedUserName;
	}

	public void setAssignedUserName(String assignedUserName)
	{
		this.assignedUserName = assignedUserName;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}

	public String getEventDate()
	{
		return eventDate;
	}

	public void setEventDate(String eventDate)
	{
		this.eventDate = eventDate;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public String getStatusDescription()
	{
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription)
	{
		this.statusDescription = statusDescription;
	}

	public String getEventTypeDescription()
	{
		return eventTypeDescription;
	}

	public void setEventTypeDescription(String eventTypeDescription)
	{
		this.eventTypeDescription = eventTypeDescription;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public ArrayList<Integer> getUserIdList()
	{
		return userIdList;
	}

	public void setUserIdList(ArrayList<Integer> userIdList)
	{
		this.userIdList = userIdList;
	}

	public String getStatusFilter()
	{
		return statusFilter;
	}

	public void setStatusFilter(String statusFilter)
	{
		this.statusFilter = statusFilter;
	}

	public String getAssignmentType()
	{
		return assignmentType;
	}

	public void setAssignmentType(String assignmentType)
	{
		this.assignmentType = assignmentType;
	}

	public String getPatientRoom()
	{
		return patientRoom;
	}

	public void setPatientRoom(String patientRoom)
	{
		this.patientRoom = patientRoom;
	}

	/**
	 * Adds a user whose events are wanted.
	 */
	public void addUserId(Integer userId)
	{
		userIdList.add(userId);
	}
}
