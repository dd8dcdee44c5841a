/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.NoteContactTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * NoteContactTypeLookupDTO.
 */
public class NoteContactTypeLookupDTO implements Serializable {
}
