/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.NoteAppealLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * NoteAppealLookupDTO.
 */
public class NoteAppealLookupDTO implements Serializable {
}
