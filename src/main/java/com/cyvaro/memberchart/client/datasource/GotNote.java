package com.cyvaro.memberchart.client.datasource;

import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

/**
 * Callback receiving a note.
 */
public interface GotNote {
	/**
	 * Called with the note once it has been obtained.
	 */
	public void gotNote(NoteDTO note);
}
