package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

import java.io.Serializable;

/**
 * Response object for a note object
 */
public final class GetNoteResponse extends AbstractResponse implements Serializable {

    /**
     * Both fields start as null until set.
     */
    private NoteDTO note;
    /**
     * Holds the member linked to the note, so a caller can show it without a second request.
     */
    private MemberDTO _member;

    /**
     * @return the note retrieved by get note
     */
    public NoteDTO getNote() {
        return note;
    }

    /**
     * Set the note object
     * @param note the note object
     */
    public void setNote(NoteDTO note) {
        this.note = note;
    }

    /**
     * @return the member associated with the note
     */
    public MemberDTO getMember() {
        return _member;
    }

    /**
     * Sets the member associated with the note.
     * @param member the member associated with the note.
     */
    public void setMember(MemberDTO member) {
        this._member = member;
    }


	@Override
	public String toString()
	{
		// Prints the whole member object through MemberDTO's toString.
		return "GetNoteResponse [note=" +  note + ", _member=" + _member + "]";
	}
}
