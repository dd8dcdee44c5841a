/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.NoteAppealLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A short summary of an appeal, offered when writing a note.
 */
public class NoteAppealLookupDTO extends AppealLookupDTO {

    private String authNumber;

    public String getAuthNumber() {
        return authNumber;
    }

    public void setAuthNumber(String authNumber) {
        this.authNumber = authNumber;
    }
}
