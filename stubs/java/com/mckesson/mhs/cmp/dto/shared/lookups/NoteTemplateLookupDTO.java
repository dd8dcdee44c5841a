/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.NoteTemplateLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A note template: its name and text.
 */
public class NoteTemplateLookupDTO extends LookupBaseDTO<String> {

    private String noteTemplateName;

    private String noteTemplateText;

    public String getNoteTemplateName() {
        return noteTemplateName;
    }

    public void setNoteTemplateName(String noteTemplateName) {
        this.noteTemplateName = noteTemplateName;
    }

    public String getNoteTemplateText() {
        return noteTemplateText;
    }

    public void setNoteTemplateText(String noteTemplateText) {
        this.noteTemplateText = noteTemplateText;
    }
}
