/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of a search for a member's notes, with what the note is about.
 */
public class NotesSummaryResultDTO implements NotesSummaryResult, Serializable
{
	private Integer noteSeq;
	private String memberId;
	private String noteType;
	private String noteText;
	private String enteredBy;
	private String encounterDateAndTimeAsString;
	private String caseDescription;
	private String eventDateAndTimeAsString;
	private String eventType;
	private String eventAuthorization;
	private String eventDescription;
	private String reasonDescription;
	private String attachmentType;
	private String contactType;
	private String contactPerson;
	private String appealDescription;

	public Integer getNoteSeq()
	{
		return noteSeq;
	}

	public void setNoteSeq(Integer noteSeq)
	{
		this.noteSeq = noteSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getNoteType()
	{
		return noteType;
	}

	public void setNoteType(String noteType)
	{
		this.noteType = noteType;
	}

	public String getNoteText()
	{
		return noteText;
	}

	public void setNoteText(String noteText)
	{
		this.noteText = noteText;
	}

	public String getEnteredBy()
	{
		return enteredBy;
	}

	public void setEnteredBy(String enteredBy)
	{
		this.enteredBy = enteredBy;
	}

	public String getEncounterDateAndTimeAsString()
	{
		return encounterDateAndTimeAsString;
	}

	public void setEncounterDateAndTimeAsString(String encounterDateAndTimeAsString)
	{
		this.encounterDateAndTimeAsString = encounterDateAndTimeAsString;
	}

	public String getCaseDescription()
	{
		return caseDescription;
	}

	public void setCaseDescription(String caseDescription)
	{
		this.caseDescription = caseDescription;
	}

	public String getEventDateAndTimeAsString()
	{
		return eventDateAndTimeAsString;
	}

	public void setEventDateAndTimeAsString(String eventDateAndTimeAsString)
	{
		this.eventDateAndTimeAsString = eventDateAndTimeAsString;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public String getEventAuthorization()
	{
		return eventAuthorization;
	}

	public void setEventAuthorization(String eventAuthorization)
	{
		this.eventAuthorization = eventAuthorization;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public String getReasonDescription()
	{
		return reasonDescription;
	}

	public void setReasonDescription(String reasonDescription)
	{
		this.reasonDescription = reasonDescription;
	}

	public String getAttachmentType()
	{
		return attachmentType;
	}

	public void setAttachmentType(String attachmentType)
	{
		this.attachmentType = attachmentType;
	}

	public String getContactType()
	{
		return contactType;
	}

	public void setContactType(String contactType)
	{
		this.contactType = contactType;
	}

	public String getContactPerson()
	{
		return contactPerson;
	}

	public void setContactPerson(String contactPerson)
	{
		this.contactPerson = contactPerson;
	}

	public String getAppealDescription()
	{
		return appealDescription;
	}

	public void setAppealDescription(String appealDescription)
	{
		this.appealDescription = appealDescription;
	}
}
