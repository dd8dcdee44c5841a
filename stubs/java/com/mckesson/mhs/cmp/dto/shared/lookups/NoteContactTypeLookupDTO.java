/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.NoteContactTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the note contact type code list, with the kind of entity contacted.
 */
public class NoteContactTypeLookupDTO extends LookupBaseDTO<String> {

    private String contactEnitityType;

    public String getContactEnitityType() {
        return contactEnitityType;
    }

    public void setContactEnitityType(String contactEnitityType) {
        this.contactEnitityType = contactEnitityType;
    }
}
