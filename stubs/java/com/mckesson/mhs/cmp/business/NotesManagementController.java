/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.NotesManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.lookups.EncounterMethodLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EncounterTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteAppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteTemplateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.Note;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteAttachmentDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummarySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.NoteSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notes business controller on the stand-in database (see db/50-case.sql): a MEMBER_NOTE row per
 * note, NOTE_ASSESSMENT rows for the assessments linked to notes, the answers to the notes'
 * user-defined fields in UDF_ANSWER (UDF_TYPE 'NOTE') and the GLOSSARY of abbreviations.
 */
public class NotesManagementController implements NotesManagement {

	/** The columns a create or update writes, named after NoteDTO's properties. */
	private static final String[] COLUMNS = { "CASE_SEQ", "EVENT_SEQ", "APPEAL_SEQ", "ENCOUNTER_DATE", "NOTE_CONTACT_TYPE_ID", "CONTACT_PERSON_ID",
		"CONTACT_PERSON", "ENCOUNTER_PHONE", "ENCOUNTER_TYPE_ID", "ENCOUNTER_METHOD_ID", "CONFIDENTIAL", "NOTE_SOURCE", "NOTE_RICH_TEXT" };
	/** A note with the words of its codes, under the names of NotesSummaryResultDTO and NoteSearchSemanticType. */
	private static final String SELECT = "SELECT * FROM (SELECT N.*, N.NOTE_RICH_TEXT NOTE_TEXT, E.EVENT_DATE, ET.DESCRIPTION EVENT_TYPE,"
		+ " E.AUTHORIZATION_NUMBER EVENT_AUTHORIZATION, E.EVENT_DESCRIPTION, CONCAT_WS(' ', ET.DESCRIPTION, E.AUTHORIZATION_NUMBER,"
		+ " E.EVENT_DESCRIPTION) EVENT_SUMMARY, T.DESCRIPTION NOTE_TYPE,"
		+ " T.DESCRIPTION ENCOUNTER_TYPE, R.DESCRIPTION REASON_DESCRIPTION, R.DESCRIPTION ENCOUNTER_METHOD, K.DESCRIPTION CONTACT_TYPE,"
		+ " K.DESCRIPTION NOTE_CONTACT_TYPE, U.FIRST_NAME || ' ' || U.LAST_NAME ENTERED_BY, C.CASE_DESCRIPTION,"
		+ " (SELECT MAX(A.ATTACHMENT_TYPE) FROM NOTE_ATTACHMENT A WHERE A.NOTE_SEQ = N.NOTE_SEQ) ATTACHMENT_TYPE,"
		+ " 'Appeal ' || AP.APPEAL_SEQ || ' - ' || COALESCE(AT.DESCRIPTION, '') APPEAL_DESCRIPTION FROM MEMBER_NOTE N LEFT JOIN CASES C ON C.CASE_SEQ = N.CASE_SEQ"
		+ " LEFT JOIN EVENT E ON E.EVENT_SEQ = N.EVENT_SEQ LEFT JOIN EVENT_TYPE ET ON ET.EVENT_TYPE_CODE = E.EVENT_TYPE"
		+ " LEFT JOIN APPEAL AP ON AP.APPEAL_SEQ = N.APPEAL_SEQ LEFT JOIN EVENT_CODE AT ON AT.LIST_NAME = 'APPEAL_TYPE' AND AT.CODE = AP.APPEAL_TYPE"
		+ " LEFT JOIN CASE_CODE T ON T.LIST_NAME = 'ENCOUNTER_TYPE' AND T.CODE = N.ENCOUNTER_TYPE_ID"
		+ " LEFT JOIN CASE_CODE R ON R.LIST_NAME = 'ENCOUNTER_METHOD' AND R.CODE = N.ENCOUNTER_METHOD_ID"
		+ " LEFT JOIN CASE_CODE K ON K.LIST_NAME = 'NOTE_CONTACT_TYPE' AND K.CODE = N.NOTE_CONTACT_TYPE_ID"
		+ " LEFT JOIN USERS U ON U.USER_ID = N.NOTE_ENTERED_BY) N WHERE N.MEMBER_ID = ?";

	/**
	 * Registers this controller with the domain container.
	 */
	public void register() {
		DomainContainer.register(Collections.singletonList(this));
	}

	/**
	 * Adds the note of the member, entered by the user now; returns the stored note.
	 */
	public Note createNote(UserProfile userProfile, NoteDTO note) throws BusinessException {
		if (note.getMemberId() == null) {
			throw new BusinessException("A note needs a member");
		}
		chosenCodes(note);
		int noteSeq = (int) StandInBeans.insert("MEMBER_NOTE", note, COLUMNS, "MEMBER_ID", note.getMemberId(), "NOTE_ENTERED_BY", userProfile.getUserId(),
				"NOTE_ACCEPTANCE_DATE", new Date());
		note.setNoteSeq(noteSeq);
		return getNoteByNoteId(userProfile, note);
	}

	/**
	 * Stores the note's values; returns the stored note.
	 */
	public Note updateNote(UserProfile userProfile, NoteDTO note) throws BusinessException {
		chosenCodes(note);
		if (StandInBeans.update("MEMBER_NOTE", note, COLUMNS, "NOTE_SEQ = ? AND MEMBER_ID = ?", note.getNoteSeq(), note.getMemberId()) == 0) {
			throw new BusinessException("No note " + note.getNoteSeq() + " of member " + note.getMemberId());
		}
		return getNoteByNoteId(userProfile, note);
	}

	/**
	 * The note screen sends the codes it chose as encounterType, encounterMethod and noteContactType
	 * (a note read back has their words there) and reads them back as the ids.
	 */
	private static void chosenCodes(NoteDTO note) throws BusinessException {
		note.setEncounterTypeId(chosen("ENCOUNTER_TYPE", note.getEncounterType(), note.getEncounterTypeId()));
		note.setEncounterMethodId(chosen("ENCOUNTER_METHOD", note.getEncounterMethod(), note.getEncounterMethodId()));
		note.setNoteContactTypeId(chosen("NOTE_CONTACT_TYPE", note.getNoteContactType(), note.getNoteContactTypeId()));
	}

	private static String chosen(String list, String chosen, String stored) throws BusinessException {
		return chosen != null && StandInDatabase.queryOne("SELECT CODE FROM CASE_CODE WHERE LIST_NAME = ? AND CODE = ?", list, chosen) != null
				? chosen : stored;
	}

	/**
	 * Removes the note with its answers and assessment links.
	 */
	public void deleteMemberNote(UserProfile userProfile, NoteDTO note) throws BusinessException {
		StandInDatabase.update("DELETE FROM UDF_ANSWER WHERE UDF_TYPE = 'NOTE' AND MEMBER_ID = ? AND SEQ = ?", note.getMemberId(), note.getNoteSeq());
		StandInDatabase.update("DELETE FROM NOTE_ASSESSMENT WHERE MEMBER_ID = ? AND NOTE_SEQ = ?", note.getMemberId(), note.getNoteSeq());
		StandInDatabase.update("DELETE FROM MEMBER_NOTE WHERE MEMBER_ID = ? AND NOTE_SEQ = ?", note.getMemberId(), note.getNoteSeq());
	}

	public Note getNoteByNoteId(UserProfile userProfile, NoteDTO note) throws BusinessException {
		Map<String, Object> row = StandInDatabase.queryOne(SELECT + " AND N.NOTE_SEQ = ?", note.getMemberId(), note.getNoteSeq());
		if (row == null) {
			return null;
		}
		NoteDTO result = StandInBeans.fill(new NoteDTO(), row);
		result.setAttachmentList(new ArrayList<NoteAttachmentDTO>());
		for (Map<String, Object> attachment : StandInDatabase.query("SELECT * FROM NOTE_ATTACHMENT WHERE NOTE_SEQ = ? ORDER BY NOTE_ATTACHMENT_SEQ",
				result.getNoteSeq())) {
			NoteAttachmentDTO dto = StandInBeans.fill(new NoteAttachmentDTO(), attachment);
			dto.setNoteRepositoryIndentifier((String) attachment.get("REPOSITORY_IDENTIFIER"));
			// The note screen lists an attachment by its file name, which the upload stores as its description.
			dto.setNoteFullPath((String) attachment.get("DESCRIPTION"));
			result.getAttachmentList().add(dto);
		}
		return result;
	}

	/**
	 * The choices of the note screen, with the member's cases.
	 */
	public NoteProfileDTO getNoteProfile(UserProfile userProfile, MemberEventSearchCriteria criteria) throws BusinessException {
		NoteProfileDTO profile = new NoteProfileDTO();
		profile.setType(new ArrayList<NoteContactTypeLookupDTO>());
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CASE_CODE WHERE LIST_NAME = 'NOTE_CONTACT_TYPE' ORDER BY DISPLAY_SEQ")) {
			NoteContactTypeLookupDTO type = CaseManagementController.lookup(new NoteContactTypeLookupDTO(), row.get("CODE"), row);
			type.setContactEnitityType((String) row.get("EXTRA"));
			profile.getType().add(type);
		}
		profile.setNoteType(CaseManagementController.codes("ENCOUNTER_TYPE", EncounterTypeLookupDTO.class));
		profile.setReason(CaseManagementController.codes("ENCOUNTER_METHOD", EncounterMethodLookupDTO.class));
		profile.setNoteTemplates(new HashMap<String, ArrayList<NoteTemplateLookupDTO>>());
		profile.setCaseLookupList(new CaseManagementController().getCaseLookupListForMember(userProfile, criteria.getMemberId()));
		profile.setEvent(new ArrayList<NoteEventLookupDTO>());
		for (Map<String, Object> row : StandInDatabase.query("SELECT E.*, CAST(E.EVENT_SEQ AS VARCHAR) ID, E.EVENT_DESCRIPTION EVENT_DESC, T.DESCRIPTION"
				+ " EVENT_TYPE_DESC, T.DESCRIPTION FROM EVENT E LEFT JOIN EVENT_TYPE T ON T.EVENT_TYPE_CODE = E.EVENT_TYPE WHERE E.MEMBER_ID = ?"
				+ " ORDER BY E.EVENT_DATE DESC", criteria.getMemberId())) {
			profile.getEvent().add(StandInBeans.fill(new NoteEventLookupDTO(), row));
		}
		profile.setAppeal(new ArrayList<NoteAppealLookupDTO>());
		for (Map<String, Object> row : StandInDatabase.query("SELECT A.*, CAST(A.APPEAL_SEQ AS VARCHAR) ID, E.AUTHORIZATION_NUMBER AUTH_NUMBER, 'Y' ACTIVE_CODE"
				+ " FROM APPEAL A LEFT JOIN EVENT E ON E.EVENT_SEQ = A.EVENT_SEQ WHERE A.MEMBER_ID = ? ORDER BY A.APPEAL_SEQ DESC", criteria.getMemberId())) {
			profile.getAppeal().add(StandInBeans.fill(new NoteAppealLookupDTO(), row));
		}
		return profile;
	}

	public Map<FieldDTO<?>, FieldValue> getMemberNotesUserDefinedAnswers(UserProfile userProfile, String memberId, Integer noteSeq) throws BusinessException {
		return UtilizationManagementController.answers(UDFType.NOTE, memberId, noteSeq);
	}

	public void updateNoteUserDefinedFields(UserProfile userProfile, Map<FieldDTO<?>, FieldValue> fields, String memberId, Integer noteSeq)
			throws BusinessException {
		UtilizationManagementController.saveAnswers(UDFType.NOTE, fields, memberId, noteSeq);
	}

	/**
	 * What an abbreviation stands for, or null when the glossary does not have it.
	 */
	public GlossaryDTO getGlossaryByAbbreviation(UserProfile userProfile, String abbreviation) throws BusinessException {
		Map<String, Object> row = StandInDatabase.queryOne("SELECT * FROM GLOSSARY WHERE UPPER(GLOSSARY_TERM) = UPPER(?)", abbreviation);
		return row == null ? null : StandInBeans.fill(new GlossaryDTO(), row);
	}

	/**
	 * One page of the member's notes the criteria select (encounter day; words of the case, event, appeal, reason,
	 * attachment type, contact type and person, note type, text and enterer), sorted as asked, newest
	 * first otherwise; with the count of all of them. Nothing without a member.
	 */
	public NotesSummaryResultListDTO getNoteSummaryResultListBySearchCriteria(UserProfile userProfile, NotesSummarySearchCriteriaDTO criteria)
			throws BusinessException {
		NotesSummaryResultListDTO result = new NotesSummaryResultListDTO();
		if (criteria.getMemberId() == null) {
			return result;
		}
		StringBuilder sql = new StringBuilder(SELECT);
		List<Object> params = new ArrayList<Object>(Arrays.<Object> asList(criteria.getMemberId()));
		if (criteria.getEncounterDate() != null) {
			sql.append(" AND CAST(N.ENCOUNTER_DATE AS DATE) = CAST(? AS DATE)");
			params.add(criteria.getEncounterDate());
		}
		String[][] filters = { { "CASE_DESCRIPTION", criteria.getCaseFilter() }, { "EVENT_SUMMARY", criteria.getEventFilter() },
				{ "APPEAL_DESCRIPTION", criteria.getAppealFilter() },
				{ "REASON_DESCRIPTION", criteria.getReasonFilter() }, { "ATTACHMENT_TYPE", criteria.getAttachmentTypeFilter() },
				{ "CONTACT_TYPE", criteria.getContactTypeFilter() }, { "CONTACT_PERSON", criteria.getContactPersonFilter() },
				{ "NOTE_TYPE", criteria.getNoteTypeFilter() }, { "NOTE_TEXT", criteria.getNoteTextFilter() }, { "ENTERED_BY", criteria.getEnteredByFilter() } };
		for (String[] filter : filters) {
			if (filter[1] != null && !filter[1].trim().isEmpty()) {
				sql.append(" AND UPPER(N.").append(filter[0]).append(") LIKE ?");
				params.add("%" + filter[1].trim().toUpperCase() + "%");
			}
		}
		sql.append(" ORDER BY ");
		for (OrderBySpecifier<NoteSearchSemanticType> order : criteria.getOrderByList() == null ? new ArrayList<OrderBySpecifier<NoteSearchSemanticType>>()
				: criteria.getOrderByList()) {
			sql.append("N.").append(order.getField().name()).append(order.getDirection() == OrderByDirectionType.DESCENDING ? " DESC, " : ", ");
		}
		List<Map<String, Object>> rows = StandInDatabase.query(sql.append("N.ENCOUNTER_DATE DESC, N.NOTE_SEQ DESC").toString(), params.toArray());
		int from = Math.min(Math.max(criteria.getStartRowNum(), 0), rows.size());
		int to = criteria.getMaxResults() > 0 ? Math.min(from + criteria.getMaxResults(), rows.size()) : rows.size();
		for (Map<String, Object> row : rows.subList(from, to)) {
			result.getSearchResultList().add(StandInBeans.fill(new NotesSummaryResultDTO(), row));
		}
		result.setResultCount(rows.size());
		return result;
	}

	/**
	 * The assessment links of the note: "ID", "AP", "DateAssigned" and, once unlinked, "DateUnAssigned".
	 */
	public ArrayList<MapBasedDTO> getNoteAssessmentList(UserProfile userProfile, String memberId, Integer noteSeq) throws BusinessException {
		ArrayList<MapBasedDTO> list = new ArrayList<MapBasedDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM NOTE_ASSESSMENT WHERE MEMBER_ID = ? AND NOTE_SEQ = ? ORDER BY ASSESSMENT_ID",
				memberId, noteSeq)) {
			MapBasedDTO dto = new MapBasedDTO();
			dto.setFieldValue("ID", (Integer) row.get("ASSESSMENT_ID"));
			dto.setFieldValue("AP", "Y".equals(row.get("AP")));
			dto.setFieldValue("DateAssigned", (Date) row.get("DATE_ASSIGNED"));
			dto.setFieldValue("DateUnAssigned", (Date) row.get("DATE_UNASSIGNED"));
			list.add(dto);
		}
		return list;
	}

	public MapBasedDTO updateNoteAssessment(UserProfile userProfile, String memberId, Integer noteSeq, Integer assessmentId, Boolean linked,
			boolean apAssessment) throws BusinessException {
		boolean link = Boolean.TRUE.equals(linked);
		StandInDatabase.update("MERGE INTO NOTE_ASSESSMENT (MEMBER_ID, NOTE_SEQ, ASSESSMENT_ID, LINKED, AP, DATE_ASSIGNED, DATE_UNASSIGNED)"
				+ " KEY (MEMBER_ID, NOTE_SEQ, ASSESSMENT_ID) VALUES (?, ?, ?, ?, ?, COALESCE((SELECT DATE_ASSIGNED FROM NOTE_ASSESSMENT WHERE MEMBER_ID = ?"
				+ " AND NOTE_SEQ = ? AND ASSESSMENT_ID = ? AND DATE_UNASSIGNED IS NULL), CURRENT_TIMESTAMP), ?)", memberId, noteSeq, assessmentId,
				link ? "Y" : "N", apAssessment ? "Y" : "N", memberId, noteSeq, assessmentId, link ? null : new Date());
		Map<String, Object> row = StandInDatabase.queryOne("SELECT LINKED FROM NOTE_ASSESSMENT WHERE MEMBER_ID = ? AND NOTE_SEQ = ? AND ASSESSMENT_ID = ?",
				memberId, noteSeq, assessmentId);
		MapBasedDTO result = new MapBasedDTO();
		result.setFieldValue("ID", assessmentId);
		result.setFieldValue("Linked", "Y".equals(row.get("LINKED")));
		return result;
	}

	/**
	 * Notes on the case that it now has another manager.
	 */
	public Note createCaseTransferredNote(UserProfile userProfile, CaseDTO caseDTO, UserProfile newManager, String originalManagerName)
			throws BusinessException {
		NoteDTO note = systemNote(caseDTO.getMemberId(), "Case " + caseDTO.getCaseSeq() + " was transferred from " + originalManagerName + " to "
				+ newManager.getFullName() + ".");
		note.setCaseSeq(caseDTO.getCaseSeq());
		return createNote(userProfile, note);
	}

	/**
	 * Notes on the event that it was forwarded to the user.
	 */
	public Note createEventForwardingNote(UserProfile userProfile, EventSearchResult event, UserProfile forwardTo) throws BusinessException {
		EventDTO dto = event.getEvent();
		NoteDTO note = systemNote(dto.getMemberId(), "Event " + dto.getEventSeq() + " was forwarded to " + forwardTo.getFullName() + ".");
		note.setEventSeq(dto.getEventSeq());
		note.setCaseSeq(dto.getCaseSeq());
		return createNote(userProfile, note);
	}

	/**
	 * Notes on what the review regards that it was forwarded, and to whom.
	 */
	public Note createNoteForForwardedReview(UserProfile userProfile, ReviewRequestDTO review) throws BusinessException {
		List<String> names = new ArrayList<String>();
		for (ReviewerDTO reviewer : review.getRecipients() == null ? new ArrayList<ReviewerDTO>() : review.getRecipients()) {
			names.add(reviewer.getDescription());
		}
		NoteDTO note = systemNote(review.getMemberID(), "Review " + review.getReviewSeq() + " was forwarded to " + String.join(", ", names) + "."
				+ (review.getRequestorComments() == null ? "" : " " + review.getRequestorComments()));
		note.setCaseSeq(review.getReviewCaseSeq());
		note.setEventSeq(review.getReviewEventSeq());
		return createNote(userProfile, note);
	}

	private static NoteDTO systemNote(String memberId, String text) {
		NoteDTO note = new NoteDTO();
		note.setMemberId(memberId);
		note.setEncounterDateAndTimeAsString(StandInBeans.format(new Date(), "Time"));
		note.setNoteSource("SYSTEM");
		note.setNoteRichText(text);
		return note;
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
