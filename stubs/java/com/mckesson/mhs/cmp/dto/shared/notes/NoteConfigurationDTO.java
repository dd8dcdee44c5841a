/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.notes.NoteConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * Plain holder for the note settings.
 */
public class NoteConfigurationDTO implements Serializable
{
	private boolean noteAuditLogEnabled;
	private Integer memberLogNoteLimit;
	private String noteTypes;

	public boolean isNoteAuditLogEnabled()
	{
		return noteAuditLogEnabled;
	}

	public void setNoteAuditLogEnabled(boolean noteAuditLogEnabled)
	{
		this.noteAuditLogEnabled = noteAuditLogEnabled;
	}

	public Integer getMemberLogNoteLimit()
	{
		return memberLogNoteLimit;
	}

	public void setMemberLogNoteLimit(Integer memberLogNoteLimit)
	{
		this.memberLogNoteLimit = memberLogNoteLimit;
	}

	public String getNoteTypes()
	{
		return noteTypes;
	}

	public void setNoteTypes(String noteTypes)
	{
		this.noteTypes = noteTypes;
	}
}
