/*
 * Response that carries one note DTO, set through setNote, alongside whatever state
 * AbstractResponse holds.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

import java.io.Serializable;

public class CreateNoteResponse extends AbstractResponse implements Serializable {
	


	private NoteDTO note;
	
	
	
	
	public NoteDTO getNote() {
		return note;
	}


	public void setNote(NoteDTO note) {
		this.note = note;
	}

	
	


	@Override
	public String toString() {
		// A null note prints as "note=null" rather than being left out.
		return "CreateNoteResponse [note=" + note + "]";
	}



}
