/*
 * Adapts a notes search result into a grid row that keeps every value as a named record attribute.
 * The DTO constructor copies each field through the setters. It turns the encounter and event date
 * strings into Date attributes and sets a noteClip flag from the attachment type. Last, it builds
 * an event summary line from values already stored. The getters read the same attributes back, so
 * the record itself satisfies NotesSummaryResult. The two date-string getters always return null,
 * and their setters store nothing.
 */
package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class NotesSummaryRecord extends ListGridRecord implements NotesSummaryResult {

	/**
	 * Keys of the record attributes that the getters and setters below read and write.
	 */
	public static final String NOTE_SEQ = "noteSeq";
	public static final String NOTE_CLIP = "noteClip";
	public static final String ENCOUNTER_DATE = "encounterDate";
	public static final String NOTE_TYPE = "noteType";
	public static final String NOTE_TEXT = "noteText";
	public static final String ENTERED_BY = "enteredBy";
	public static final String MEMBER_ID = "memberId";
	public static final String CASE_DESCRIPTION = "caseDescription";
	public static final String EVENT_SUMMARY = "eventSummary";
	public static final String APPEAL_SUMMARY = "appealSummary";
	public static final String EVENT_DATE = "eventDate";
	public static final String EVENT_TYPE = "eventType";
	public static final String EVENT_AUTHORIZATION = "eventAuthorization";
	public static final String EVENT_DESCRIPTION = "eventDescription";
	public static final String REASON_DESCRIPTION = "reasonDescription";
	public static final String ATTACHMENT_TYPE = "attachmentType";
	public static final String CONTACT_TYPE = "contactType";
	public static final String CONTACT_PERSON = "contactPerson";
	/**
	 * The strings "true" and "false", stored in the noteClip attribute as text rather than as
	 * booleans.
	 */
	public static final String ENABLE = String.valueOf(true);
	public static final String DISABLE = String.valueOf(false);

	@Override
	public String getMemberId() {
		return getAttributeAsString(MEMBER_ID);
	}

	public void setMemberId(String memberId) {
		setAttribute(MEMBER_ID, memberId);
	}

	public Date getEncounterDate() {
		return getAttributeAsDate(ENCOUNTER_DATE);
	}

	public void setEncounterDate(Date encounterDate) {
		setAttribute(ENCOUNTER_DATE, encounterDate);
	}

	/**
	 * Always null, because the encounter date is held only as a Date attribute; the matching
	 * setter below discards its argument.
	 */
	@Override
	public String getEncounterDateAndTimeAsString() {
		return null;
	}

	public void setEncounterDateAndTimeAsString(String encounterDate) {

	}

	public String getNoteClip() {
		return getAttribute(NOTE_CLIP);
	}

	public void setNoteClip(String noteClip) {
		setAttribute(NOTE_CLIP, noteClip);
	}

	@Override
	public String getNoteType() {
		return getAttributeAsString(NOTE_TYPE);
	}

	public void setNoteType(String noteType) {
		setAttribute(NOTE_TYPE, noteType);
	}

	@Override
	public String getNoteText() {
		return getAttributeAsString(NOTE_TEXT);
	}

	public void setNoteText(String noteText) {
		setAttribute(NOTE_TEXT, noteText);
	}

	@Override
	public String getEnteredBy() {
		return getAttributeAsString(ENTERED_BY);
	}

	public void setEnteredBy(String enteredBy) {
		setAttribute(ENTERED_BY, enteredBy);
	}

	@Override
	public Integer getNoteSeq() {
		return getAttributeAsInt(NOTE_SEQ);
	}

	public void setNoteSeq(Integer noteSeq) {
		setAttribute(NOTE_SEQ, noteSeq);
	}

	/**
	 * A null DTO leaves the record with no attributes. Otherwise each value goes through its
	 * setter, so any conversion a setter applies also happens here. The date strings are parsed by
	 * CalendarUtil into Dates before storing.
	 */
	public NotesSummaryRecord(NotesSummaryResult dto) {
		if (null != dto) {
			setEncounterDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(dto
					.getEncounterDateAndTimeAsString()));
			setNoteSeq(dto.getNoteSeq());
			setNoteType(dto.getNoteType());
			setNoteText(dto.getNoteText());
			setEnteredBy(dto.getEnteredBy());
			setMemberId(dto.getMemberId());
			setCaseDescription(dto.getCaseDescription());
			setEventDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(dto
					.getEventDateAndTimeAsString()));
			setEventType(dto.getEventType());
			setEventAuthorization(dto.getEventAuthorization());
			setEventDescription(dto.getEventDescription());
			setReasonDescription(dto.getReasonDescription());
			setAttachmentType(dto.getAttachmentType());
			// Attachment type "F", ignoring case and surrounding spaces, marks a clip. For
			// example, " f " gives noteClip "true", while null or "P" gives "false".
			if (dto.getAttachmentType() != null && "F".equalsIgnoreCase(dto.getAttachmentType().trim())) {
				setNoteClip(ENABLE);
			} else {
				setNoteClip(DISABLE);
			}
			setContactType(dto.getContactType());
			setContactPerson(dto.getContactPerson());
			// This must run after the setters above because it reads the stored values back,
			// including the event type as adjusted by TerminologyHelper. It needs both a type and
			// a date. A null authorization or description appears as the text null. For example,
			// authorization A1, type T and description D give "A1 | <date> | T | D", with the date
			// formatted by CalendarUtil.
			if (getEventType() != null && getEventDate() != null) {
				setEventSummary(getEventAuthorization() + " | " + CalendarUtil.convertDateToMMddyyyyString(getEventDate())
						+ " | " + getEventType() + " | " + getEventDescription());
			}
			// Stored under the appealSummary key, which getAppealDescription reads back.
			this.setAppealDescription(dto.getAppealDescription());

		}
	}

	/**
	 * Starts with no attributes, for callers that fill the record through the setters.
	 */
	public NotesSummaryRecord() {

	}

	@Override
	public String getCaseDescription() {
		return getAttributeAsString(CASE_DESCRIPTION);
	}

	public void setCaseDescription(String caseDescription) {
		setAttribute(CASE_DESCRIPTION, caseDescription);
	}

	public Date getEventDate() {
		return getAttributeAsDate(EVENT_DATE);
	}

	public void setEventDate(Date eventDate) {
		setAttribute(EVENT_DATE, eventDate);
	}

	/**
	 * Always null, like the encounter date string; the event date is kept only as a Date
	 * attribute.
	 */
	@Override
	public String getEventDateAndTimeAsString() {
		return null;
	}

	public void setEventDateAndTimeAsString(String eventDateAndTimeAsString) {

	}

	@Override
	public String getEventType() {
		return getAttributeAsString(EVENT_TYPE);
	}

	/**
	 * Stores whatever TerminologyHelper returns, so getEventType may not return the argument
	 * exactly as given.
	 */
	public void setEventType(String eventType) {
		setAttribute(EVENT_TYPE, TerminologyHelper.adjustForTerminology(eventType));
	}

	@Override
	public String getEventAuthorization() {
		return getAttributeAsString(EVENT_AUTHORIZATION);
	}

	public void setEventAuthorization(String eventAuthorization) {
		setAttribute(EVENT_AUTHORIZATION, eventAuthorization);
	}

	@Override
	public String getEventDescription() {
		return getAttributeAsString(EVENT_DESCRIPTION);
	}

	public void setEventDescription(String eventDescription) {
		setAttribute(EVENT_DESCRIPTION, eventDescription);
	}

	@Override
	public String getReasonDescription() {
		return getAttributeAsString(REASON_DESCRIPTION);
	}

	public void setReasonDescription(String reasonDescription) {
		setAttribute(REASON_DESCRIPTION, reasonDescription);
	}

	@Override
	public String getAttachmentType() {
		return getAttributeAsString(ATTACHMENT_TYPE);
	}

	public void setAttachmentType(String attachmentType) {
		setAttribute(ATTACHMENT_TYPE, attachmentType);
	}

	@Override
	public String getContactType() {
		return getAttributeAsString(CONTACT_TYPE);
	}

	public void setContactType(String contactType) {
		setAttribute(CONTACT_TYPE, contactType);
	}

	@Override
	public String getContactPerson() {
		return getAttributeAsString(CONTACT_PERSON);
	}

	public void setContactPerson(String contactPerson) {
		setAttribute(CONTACT_PERSON, contactPerson);
	}

	public String getEventSummary() {
		return getAttributeAsString(EVENT_SUMMARY);
	}

	public void setEventSummary(String eventSummary) {
		setAttribute(EVENT_SUMMARY, eventSummary);
	}

	public void setAppealDescription(String appealDesc) {
		setAttribute(APPEAL_SUMMARY, appealDesc);

	}

	@Override
	public String getAppealDescription() {
		return getAttribute(APPEAL_SUMMARY);
	}

}
