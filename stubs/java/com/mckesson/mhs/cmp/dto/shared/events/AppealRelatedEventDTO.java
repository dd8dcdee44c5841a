/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * Plain holder for the event that an appeal is about.
 */
public class AppealRelatedEventDTO implements Serializable
{
	private String memberId;
	private Integer eventSeq;
	private String eventStatus;
	private String eventType;
	private String eventDateAsString;
	private String ccmsId;
	private Integer caseSeq;
	private String authorizationNumber;
	private String eventDescription;
	private String eventComment;
	private String eventTypeDescription;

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

	public String getEventDateAsString()
	{
		return eventDateAsString;
	}

	public void setEventDateAsString(String eventDateAsString)
	{
		this.eventDateAsString = eventDateAsString;
	}

	public String getCcmsId()
	{
		return ccmsId;
	}

	public void setCcmsId(String ccmsId)
	{
		this.ccmsId = ccmsId;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getAuthorizationNumber()
	{
		return authorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber)
	{
		this.authorizationNumber = authorizationNumber;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public String getEventComment()
	{
		return eventComment;
	}

	public void setEventComment(String eventComment)
	{
		this.eventComment = eventComment;
	}

	public String getEventTypeDescription()
	{
		return eventTypeDescription;
	}

	public void setEventTypeDescription(String eventTypeDescription)
	{
		this.eventTypeDescription = eventTypeDescription;
	}
}
