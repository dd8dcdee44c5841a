/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.notes.Note, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.util.ArrayList;

/**
 * A note written about a member.
 */
public interface Note
{
	ArrayList<NoteAttachmentDTO> getAttachmentList();
	String getMemberId();
	Integer getNoteSeq();
}
