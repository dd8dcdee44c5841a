/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.NoteEventLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * NoteEventLookupDTO.
 */
public class NoteEventLookupDTO implements Serializable {
}
