/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * NoteProfileDTO.
 */
public class NoteProfileDTO implements Serializable {
}
