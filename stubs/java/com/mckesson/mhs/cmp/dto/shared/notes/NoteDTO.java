/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * NoteDTO.
 */
public class NoteDTO implements Serializable {
}
