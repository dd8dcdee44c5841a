/*
 * Stand-in for the outside business interface com.mckesson.mhs.cmp.business.NotesManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.notes.Note;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.util.Map;

/**
 * The notes business controller: notes of members (on a case, event or appeal or on the member),
 * their user-defined fields and the assessments linked to them.
 */
public interface NotesManagement
{
	Note createNote(UserProfile userProfile, NoteDTO note) throws BusinessException;

	NoteProfile getNoteProfile(UserProfile userProfile, MemberEventSearchCriteria criteria) throws BusinessException;

	/**
	 * The note of the DTO's member and sequence, or null when there is none.
	 */
	Note getNoteByNoteId(UserProfile userProfile, NoteDTO note) throws BusinessException;

	Map<FieldDTO<?>, FieldValue> getMemberNotesUserDefinedAnswers(UserProfile userProfile, String memberId, Integer noteSeq) throws BusinessException;

	void updateNoteUserDefinedFields(UserProfile userProfile, Map<FieldDTO<?>, FieldValue> fields, String memberId, Integer noteSeq) throws BusinessException;

	/**
	 * Links the assessment to the note or unlinks it; the record's "Linked" value is the stored link.
	 */
	MapBasedDTO updateNoteAssessment(UserProfile userProfile, String memberId, Integer noteSeq, Integer assessmentId, Boolean linked, boolean apAssessment)
		throws BusinessException;
}
