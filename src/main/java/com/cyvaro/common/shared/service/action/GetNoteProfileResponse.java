package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;

import java.io.Serializable;

/**
 * Response object for a note profile.
 */
public final class GetNoteProfileResponse extends AbstractResponse implements Serializable {

    /**
     * Null until setProfile is called.
     */
    private NoteProfileDTO profile;

    /**
     * @return the profile
     */
    public NoteProfileDTO getProfile()
    {
        return profile;
    }

    /**
     * Sets the profile
     * @param profile note profile
     */
    public void setProfile(NoteProfileDTO profile)
    {
        this.profile = profile;
    }

	@Override
	public String toString()
	{
		// Output depends on NoteProfileDTO's toString.
		return "GetNoteProfileResponse [profile=" + profile + "]";
	}
}
