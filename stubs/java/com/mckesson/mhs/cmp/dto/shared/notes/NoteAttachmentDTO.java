/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.notes.NoteAttachmentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * NoteAttachmentDTO.
 */
public class NoteAttachmentDTO implements Serializable {
}
