/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.NotesManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteAttachmentDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.util.Collections;
import java.util.Map;

/**
 * NotesManagementController.
 */
public class NotesManagementController {

	/**
	 * Registers this controller with the domain container.
	 */
	public void register() {
		DomainContainer.register(Collections.singletonList(this));
	}

	// Note attachments (NOTE_ATTACHMENT of db/80-document.sql), written for UploadService.

	/**
	 * Links a file stored in the document store to the note: the attachment of the given sequence
	 * gets the stored file, or without one (or with one the note does not have) a new attachment is
	 * added and its sequence set on the DTO. The file is also listed among the member's documents.
	 * Refused without a signed-in user.
	 */
	public void updateNoteRepositoryIdentifier(UserProfile userProfile, NoteAttachmentDTO attachment) throws BusinessException {
		if (userProfile == null) {
			throw new BusinessException("The user is not signed in.");
		}
		Map<String, Object> stored = attachment.getNoteAttachmentSeq() == null ? null : StandInDatabase.queryOne(
				"SELECT REPOSITORY_IDENTIFIER FROM NOTE_ATTACHMENT WHERE NOTE_ATTACHMENT_SEQ = ? AND NOTE_SEQ = ? AND MEMBER_ID = ?",
				attachment.getNoteAttachmentSeq(), attachment.getNoteSeq(), attachment.getMemberId());
		int listed = 0;
		if (stored == null) {
			attachment.setNoteAttachmentSeq((int) StandInDatabase.insert("INSERT INTO NOTE_ATTACHMENT (MEMBER_ID, NOTE_SEQ, DESCRIPTION, "
					+ "ATTACHMENT_TYPE, REPOSITORY_IDENTIFIER, CREATED_BY) VALUES (?, ?, ?, ?, ?, ?)", attachment.getMemberId(),
					attachment.getNoteSeq(), attachment.getDescription(), attachment.getAttachmentType(),
					attachment.getNoteRepositoryIndentifier(), userProfile.getUserId()));
		}
		else {
			StandInDatabase.update("UPDATE NOTE_ATTACHMENT SET DESCRIPTION = COALESCE(?, DESCRIPTION), ATTACHMENT_TYPE = ?, "
					+ "REPOSITORY_IDENTIFIER = ? WHERE NOTE_ATTACHMENT_SEQ = ?", attachment.getDescription(),
					attachment.getAttachmentType(), attachment.getNoteRepositoryIndentifier(), attachment.getNoteAttachmentSeq());
			if (stored.get("REPOSITORY_IDENTIFIER") != null) {
				listed = StandInDatabase.update("UPDATE MEMBER_ATTACHMENT SET REPOSITORY_IDENTIFIER = ?, ROW_CREATED = CURRENT_TIMESTAMP "
						+ "WHERE MEMBER_ID = ? AND REPOSITORY_IDENTIFIER = ?", attachment.getNoteRepositoryIndentifier(),
						attachment.getMemberId(), stored.get("REPOSITORY_IDENTIFIER"));
			}
		}
		if (listed == 0 && attachment.getNoteRepositoryIndentifier() != null) {
			StandInDatabase.insert("INSERT INTO MEMBER_ATTACHMENT (MEMBER_ID, DESCRIPTION, REPOSITORY_IDENTIFIER) VALUES (?, ?, ?)",
					attachment.getMemberId(), attachment.getDescription(), attachment.getNoteRepositoryIndentifier());
		}
	}
}
