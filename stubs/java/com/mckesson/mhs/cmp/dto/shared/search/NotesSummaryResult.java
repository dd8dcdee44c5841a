/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a search for a member's notes; the grid record implements it too.
 */
public interface NotesSummaryResult
{
	Integer getNoteSeq();

	String getMemberId();

	String getNoteType();

	String getNoteText();

	String getEnteredBy();

	String getEncounterDateAndTimeAsString();

	String getCaseDescription();

	String getEventDateAndTimeAsString();

	String getEventType();

	String getEventAuthorization();

	String getEventDescription();

	String getReasonDescription();

	String getAttachmentType();

	String getContactType();

	String getContactPerson();

	String getAppealDescription();
}
