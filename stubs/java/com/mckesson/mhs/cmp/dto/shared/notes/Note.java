/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.notes.Note, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * Note.
 */
public class Note implements Serializable {
}
