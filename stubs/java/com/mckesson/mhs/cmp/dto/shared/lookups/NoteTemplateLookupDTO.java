/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.NoteTemplateLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * NoteTemplateLookupDTO.
 */
public class NoteTemplateLookupDTO implements Serializable {
}
