/*
 * Request that carries a note, the acting user's id and a delete flag; its Action type parameter
 * names UpdateNoteResponse as the reply.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

import java.io.Serializable;

public final class UpdateNoteRequest implements Serializable, Action<UpdateNoteResponse> {

	private NoteDTO note;
	private Integer userId;
	/**
	 * Defaults to false, but as a Boolean it also accepts null through setDelete, and unboxing a
	 * null value throws.
	 */
	private Boolean delete = false;

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return userId;
	}

	public NoteDTO getNote() {
		return note;
	}

	public void setNote(NoteDTO note) {
		this.note = note;
	}

	public Boolean getDelete() {
		return delete;
	}

	public void setDelete(Boolean delete) {
		this.delete = delete;
	}

	@Override
	public String toString() {
		return "UpdateNoteRequest [note=" + note + ", userId=" + userId + ", delete=" + delete + "]";
	}
}
