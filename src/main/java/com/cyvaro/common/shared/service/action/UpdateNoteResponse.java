package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

import java.io.Serializable;

/**
 * Action response object to do an "update" on an existing note.
 */
public class UpdateNoteResponse extends AbstractResponse implements Serializable {
	private NoteDTO note;


	/** Returns the updated Note details */
	public NoteDTO getNote() {
		return note;
	}

	/** Sets the updated Note details, after update
	 * @param note the updated note
	 */
	public void setNote(NoteDTO note) {
		this.note = note;
	}

	@Override
	public String toString() {
		// When note is null the output is just "UpdateNoteResponse []" and the field is omitted.
		return "UpdateNoteResponse [" + (note != null ? "note=" + note : "") + "]";
	}


}
