/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.notes.NoteProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * NoteProfile.
 */
public class NoteProfile implements Serializable {
}
