/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.NoteEventLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A short summary of an event, offered when writing a note.
 */
public class NoteEventLookupDTO extends EventLookupSummaryDTO {
}
