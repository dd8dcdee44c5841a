/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * An event of a member for the summary portlet, with its type, status, manager and dates
 * (MM/dd/yyyy).
 */
public class MemberSummaryEventDTO implements MemberSummaryEvent, Serializable
{
	private String authorizationNumber;
	private Integer caseSeq;
	private String closedDateAsString;
	private String comment;
	private String description;
	private String eventDateAsString;
	private String eventManager;
	private Integer eventSeq;
	private String eventType;
	private String eventTypeDesc;
	private Integer lastSyncSeq;
	private String managementStatus;
	private String memberId;
	private String patientRoom;
	private String status;
	private boolean underAppeal;
	private boolean underReview;

	public String getAuthorizationNumber()
	{
		return authorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber)
	{
		this.authorizationNumber = authorizationNumber;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getClosedDateAsString()
	{
		return closedDateAsString;
	}

	public void setClosedDateAsString(String closedDateAsString)
	{
		this.closedDateAsString = closedDateAsString;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getEventDateAsString()
	{
		return eventDateAsString;
	}

	public void setEventDateAsString(String eventDateAsString)
	{
		this.eventDateAsString = eventDateAsString;
	}

	public String getEventManager()
	{
		return eventManager;
	}

	public void setEventManager(String eventManager)
	{
		this.eventManager = eventManager;
	}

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

	public String getEventTypeDesc()
	{
		return eventTypeDesc;
	}

	public void setEventTypeDesc(String eventTypeDesc)
	{
		this.eventTypeDesc = eventTypeDesc;
	}

	public Integer getLastSyncSeq()
	{
		return lastSyncSeq;
	}

	public void setLastSyncSeq(Integer lastSyncSeq)
	{
		this.lastSyncSeq = lastSyncSeq;
	}

	public String getManagementStatus()
	{
		return managementStatus;
	}

	public void setManagementStatus(String managementStatus)
	{
		this.managementStatus = managementStatus;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getPatientRoom()
	{
		return patientRoom;
	}

	public void setPatientRoom(String patientRoom)
	{
		this.patientRoom = patientRoom;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public boolean getUnderAppeal()
	{
		return underAppeal;
	}

	public void setUnderAppeal(boolean underAppeal)
	{
		this.underAppeal = underAppeal;
	}

	public boolean getUnderReview()
	{
		return underReview;
	}

	public void setUnderReview(boolean underReview)
	{
		this.underReview = underReview;
	}
}
