package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;

import java.io.Serializable;

/**
 * Response object for a note object
 */
public class GetNoteAndProfileResponse extends AbstractResponse implements Serializable {

    /**
     * Either part may be null if it was never set.
     */
    private NoteDTO note;
    private NoteProfileDTO profile;

    /**
     * Returns the stored reference itself, so changes made to the result affect this response.
     */
    public NoteDTO getNote() { return note; }

    /**
     * Set the note object
     * @param note the note object
     */
    public void setNote(NoteDTO note) {
        this.note = note;
    }

    /**
     * @return the profile
     */
    public NoteProfileDTO getProfile()
    {
        return profile;
    }

    /**
     * Sets the profile object
     * @param noteProfile the note profile object
     */
    public void setProfile(NoteProfileDTO noteProfile)
    {
        this.profile = noteProfile;
    }

	@Override
	public String toString()
	{
		// Output depends on the toString of the note and profile types.
		return "GetNoteAndProfileResponse [note=" + note + ", profile=" + profile + "]";
	}
}
