/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.NoteSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of notes can be sorted on.
 */
public enum NoteSearchSemanticType
{
	APPEAL_DESCRIPTION,
	ATTACHMENT_TYPE,
	CASE_DESCRIPTION,
	CONTACT_PERSON,
	CONTACT_TYPE,
	ENCOUNTER_DATE,
	ENTERED_BY,
	MEMBER_ID,
	NOTE_TEXT,
	NOTE_TYPE,
	REASON_DESCRIPTION
}
