/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.notes.NoteProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteAppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteEventLookupDTO;
import java.util.ArrayList;

/**
 * The code lists and settings that the note screen needs.
 */
public interface NoteProfile
{
	ArrayList<CaseLookupDTO> getCaseLookupList();
	ArrayList<NoteEventLookupDTO> getEvent();
	ArrayList<NoteAppealLookupDTO> getAppeal();
	String getAcceptDaysStandardNotes();
	String getAcceptTimeStandardNotes();
	ArrayList<NoteContactTypeLookupDTO> getType();
}
