/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * Plain holder for the summary of an admission, referral or service event.
 */
public class SummaryEventDTO implements SummaryEvent, Serializable
{
	private Integer eventSeq;
	private String eventDateAsString;
	private String eventDescription;
	private String eventMgmtStatus;
	private String eventType;
	private String eventTypeDescription;
	private String authorizationNumber;
	private String admissionDate;
	private String admissionDischargeDate;
	private String admissionActualLengthOfStay;

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getEventDateAsString()
	{
		return eventDateAsString;
	}

	public void setEventDateAsString(String eventDateAsString)
	{
		this.eventDateAsString = eventDateAsString;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public String getEventMgmtStatus()
	{
		return eventMgmtStatus;
	}

	public void setEventMgmtStatus(String eventMgmtStatus)
	{
		this.eventMgmtStatus = eventMgmtStatus;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public String getEventTypeDescription()
	{
		return eventTypeDescription;
	}

	public void setEventTypeDescription(String eventTypeDescription)
	{
		this.eventTypeDescription = eventTypeDescription;
	}

	public String getAuthorizationNumber()
	{
		return authorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber)
	{
		this.authorizationNumber = authorizationNumber;
	}

	public String getAdmissionDate()
	{
		return admissionDate;
	}

	public void setAdmissionDate(String admissionDate)
	{
		this.admissionDate = admissionDate;
	}

	public String getAdmissionDischargeDate()
	{
		return admissionDischargeDate;
	}

	public void setAdmissionDischargeDate(String admissionDischargeDate)
	{
		this.admissionDischargeDate = admissionDischargeDate;
	}

	public String getAdmissionActualLengthOfStay()
	{
		return admissionActualLengthOfStay;
	}

	public void setAdmissionActualLengthOfStay(String admissionActualLengthOfStay)
	{
		this.admissionActualLengthOfStay = admissionActualLengthOfStay;
	}
}
