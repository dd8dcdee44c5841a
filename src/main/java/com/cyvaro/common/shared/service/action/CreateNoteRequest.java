package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

import java.io.Serializable;

/**
 * Request to create a note, sent with the id of the user who enters it.
 */
public final class CreateNoteRequest implements Serializable, Action<CreateNoteResponse> {

	private NoteDTO note;
	/**
	 * This class has only a setter for the user id; it is sent to the server and printed by
	 * toString.
	 */
	private Integer userId;

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public NoteDTO getNote() {
		return note;
	}

	public void setNote(NoteDTO note) {
		this.note = note;
	}

	@Override
	public String toString() {
		// The note prints through its own toString.
		return "CreateNoteRequest [note=" + note + ", userId=" + userId + "]";
	}
}
