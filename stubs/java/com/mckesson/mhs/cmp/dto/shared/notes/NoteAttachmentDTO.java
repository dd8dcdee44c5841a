/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.notes.NoteAttachmentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * Plain holder for a file attached to a note.
 */
public class NoteAttachmentDTO implements Serializable
{
	private String noteFullPath;
	private Integer noteAttachmentSeq;
	private String description;
	private String noteRepositoryIndentifier;
	private String attachmentType;
	private Integer noteSeq;
	private String memberId;

	public String getNoteFullPath()
	{
		return noteFullPath;
	}

	public void setNoteFullPath(String noteFullPath)
	{
		this.noteFullPath = noteFullPath;
	}

	public Integer getNoteAttachmentSeq()
	{
		return noteAttachmentSeq;
	}

	public void setNoteAttachmentSeq(Integer noteAttachmentSeq)
	{
		this.noteAttachmentSeq = noteAttachmentSeq;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getNoteRepositoryIndentifier()
	{
		return noteRepositoryIndentifier;
	}

	public void setNoteRepositoryIndentifier(String noteRepositoryIndentifier)
	{
		this.noteRepositoryIndentifier = noteRepositoryIndentifier;
	}

	public String getAttachmentType()
	{
		return attachmentType;
	}

	public void setAttachmentType(String attachmentType)
	{
		this.attachmentType = attachmentType;
	}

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
}
