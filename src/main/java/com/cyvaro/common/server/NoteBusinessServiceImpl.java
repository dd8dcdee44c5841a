/*
 * Serves note requests from the client. execute checks the session, records the call with
 * Instrumentation, runs RetryLogic, and then hands each supported Action type to its own handler.
 * The handlers build search criteria or a key object from the request and call
 * NotesManagementController, and in one case MemberManagementController, with the session's
 * UserProfile. They then copy the results into a response object. Each handler sends any exception
 * raised inside its try block to ExceptionManager.replace with ServiceException as the target
 * type, and an action of an unsupported type is logged and ends in a ServiceException.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.NoteBusinessService;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.CreateNoteRequest;
import com.cyvaro.common.shared.service.action.CreateNoteResponse;
import com.cyvaro.common.shared.service.action.GetGlossaryByAbbreviationRequest;
import com.cyvaro.common.shared.service.action.GetGlossaryByAbbreviationResponse;
import com.cyvaro.common.shared.service.action.GetNoteAndProfileRequest;
import com.cyvaro.common.shared.service.action.GetNoteAndProfileResponse;
import com.cyvaro.common.shared.service.action.GetNoteProfileRequest;
import com.cyvaro.common.shared.service.action.GetNoteProfileResponse;
import com.cyvaro.common.shared.service.action.GetNoteRequest;
import com.cyvaro.common.shared.service.action.GetNoteResponse;
import com.cyvaro.common.shared.service.action.GetNotesSummaryRequest;
import com.cyvaro.common.shared.service.action.GetNotesSummaryResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.common.shared.service.action.UpdateNoteRequest;
import com.cyvaro.common.shared.service.action.UpdateNoteResponse;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.NotesManagement;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummarySearchCriteriaDTO;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Notes service implementation
 */
public class NoteBusinessServiceImpl extends SecureRemoteServiceServlet implements NoteBusinessService {
	private final Logger _log = LoggerFactory.getLogger(getClass());

	/**
	 * Each handler creates its response object before doing any work and returns it, so a
	 * supported action yields a non-null response even when its work failed inside the try block;
	 * only an unsupported type reaches the error at the end.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends Response> T execute(Action<T> action) throws ServiceException {
		// return object
		T response = null;

		// needed for detecting a valid session
		validateSession();

		Instrumentation.callStart(getClass().getSimpleName() + ": " + action);

		// RetryLogic
		RetryLogic.examineRetry(action);

		// Dispatch is by the runtime type of the action, tested in this order; the first matching
		// instanceof test wins.
		if (action instanceof CreateNoteRequest)
			response = (T) executeCreateNote((CreateNoteRequest) action);
		else if (action instanceof GetNoteProfileRequest)
			response = (T) executeGetNoteProfile((GetNoteProfileRequest) action);
		else if (action instanceof GetNotesSummaryRequest)
			response = (T) executeGetNotesSummary((GetNotesSummaryRequest) action);
		else if (action instanceof GetNoteRequest)
			response = (T) executeGetNoteRequest((GetNoteRequest) action);
		else if (action instanceof GetGlossaryByAbbreviationRequest)
			response = (T) executeGetGlossaryByAbbreviation((GetGlossaryByAbbreviationRequest) action);
		else if (action instanceof UpdateNoteRequest)
			response = (T) executeUpdateNote((UpdateNoteRequest) action);
		else if (action instanceof GetNoteAndProfileRequest)
			response = (T) executeGetNoteAndProfile((GetNoteAndProfileRequest) action);

		// Response
		if (response != null) {
			Instrumentation.callEnd(getClass().getSimpleName(), response);

			return response;
		}
		_log.error("Action not Implemented: " + action.getClass().getName());
		throw new ServiceException("Action not Implemented");
	}

	/**
	 * With the delete flag set, the note is deleted and the response carries no note. Otherwise
	 * the note is updated, its user-defined fields are written from the incoming note using its
	 * member id and note sequence, and the stored answers are read back into the updated note.
	 */
	private UpdateNoteResponse executeUpdateNote(UpdateNoteRequest action) throws ServiceException {
		UpdateNoteResponse result = new UpdateNoteResponse();
		try {
			UserProfile userProfile = this.getUserProfile();

			NotesManagementController controller = new NotesManagementController();
			NoteDTO note = action.getNote();
			if (action.getDelete()) {
				controller.deleteMemberNote(userProfile, note);
			} else {
				NoteDTO noteResult = (NoteDTO) controller.updateNote(userProfile, note);
				// update note user defined fields
				controller.updateNoteUserDefinedFields(userProfile, note.getUserDefinedFields(), note.getMemberId(), note.getNoteSeq());
				// Reading back after the write gives the client the answers as stored, not as
				// sent.
				noteResult.setUserDefinedFields(controller.getMemberNotesUserDefinedAnswers(userProfile, note.getMemberId(), note.getNoteSeq()));
				result.setNote(noteResult);
			}
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
	}

	/**
	 * Loads the note profile for the member and then the note identified by member id and note
	 * sequence, and returns both in one response.
	 */
	private GetNoteAndProfileResponse executeGetNoteAndProfile(GetNoteAndProfileRequest action) throws ServiceException {
		GetNoteAndProfileResponse result = new GetNoteAndProfileResponse();

		try {
			MemberEventSearchCriteria criteria = new MemberEventSearchCriteriaDTO();
			criteria.setMemberId(action.getMemberId());

			// A NoteDTO holding only the note sequence and member id serves as the lookup key.
			NoteDTO note = new NoteDTO();
			note.setNoteSeq(action.getNoteSeq());
			note.setMemberId(action.getMemberId());

			UserProfile userProfile = this.getUserProfile();

			NotesManagementController controller = new NotesManagementController();
			result.setProfile((NoteProfileDTO) controller.getNoteProfile(userProfile, criteria));

			result.setNote((NoteDTO) controller.getNoteByNoteId(userProfile, note));

		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return result;
	}

	private GetGlossaryByAbbreviationResponse executeGetGlossaryByAbbreviation(GetGlossaryByAbbreviationRequest action) throws ServiceException {
		GetGlossaryByAbbreviationResponse response = new GetGlossaryByAbbreviationResponse();
		// Fetched outside the try block, so an exception here propagates directly instead of going
		// through ExceptionManager.
		UserProfile userProfile = this.getUserProfile();
		try {
			NotesManagementController controller = new NotesManagementController();
			GlossaryDTO glossary = controller.getGlossaryByAbbreviation(userProfile, action.getAbbreviation());
			response.setGlossary(glossary);
			// The requested abbreviation is returned alongside the glossary entry.
			response.setAbbreviation(action.getAbbreviation());
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	private GetNotesSummaryResponse executeGetNotesSummary(GetNotesSummaryRequest action) throws ServiceException {
		GetNotesSummaryResponse response = new GetNotesSummaryResponse();

		// As in the glossary handler, this lookup sits outside the try block.
		UserProfile userProfile = this.getUserProfile();

		try {
			NotesManagementController controller = new NotesManagementController();

			NotesSummarySearchCriteriaDTO searchCriteria = new NotesSummarySearchCriteriaDTO();

			// The client's row range becomes a start row and a row count; startRow 20 and endRow
			// 45 ask for 25 rows starting at row 20.
			searchCriteria.setStartRowNum(action.getStartRow());
			searchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());
			searchCriteria.setOrderByList(action.getSortBy());

			ArrayList<Filter> filters = action.getCriteria();

			// Field names are matched exactly and case-sensitively; unknown fields are ignored,
			// and a repeated field overwrites the earlier value.
			for (Filter f : filters) {
				if (f.getField().equals("encounterDate")) {
					// A new formatter is made for each date filter; the value must be in
					// month/day/four-digit-year form.
					DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
					try {
						searchCriteria.setEncounterDate(df.parse(f.getValue()));
					} catch (ParseException e) {
						// An unparseable date is only logged, and the search runs without an
						// encounter date.
						_log.error("Encounter Date in NoteSearch not formatted properly");
					}
				} else if (f.getField().equals("memberId")) {
					searchCriteria.setMemberId(f.getValue());
				} else if (f.getField().equals("caseDescription")) {
					searchCriteria.setCaseFilter(f.getValue());
				} else if (f.getField().equals("eventSummary")) {
					searchCriteria.setEventFilter(f.getValue());
				} else if (f.getField().equals("appealSummary")) {
					searchCriteria.setAppealFilter(f.getValue());
				} else if (f.getField().equals("reasonDescription")) {
					searchCriteria.setReasonFilter(f.getValue());
				} else if (f.getField().equals("attachmentType")) {
					searchCriteria.setAttachmentTypeFilter(f.getValue());
				} else if (f.getField().equals("contactType")) {
					searchCriteria.setContactTypeFilter(f.getValue());
				} else if (f.getField().equals("contactPerson")) {
					searchCriteria.setContactPersonFilter(f.getValue());
				} else if (f.getField().equals("noteType")) {
					searchCriteria.setNoteTypeFilter(f.getValue());
				} else if (f.getField().equals("noteText")) {
					searchCriteria.setNoteTextFilter(f.getValue());
				} else if (f.getField().equals("enteredBy")) {
					searchCriteria.setEnteredByFilter(f.getValue());
				}
			}
			NotesSummaryResultListDTO results = controller.getNoteSummaryResultListBySearchCriteria(userProfile, searchCriteria);

			// The total is taken from the result list's own count.
			response.setTotalResults(results.getResultCount());
			response.setSearchResults(results);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Creates the note, then writes user-defined fields taken from the note the controller
	 * returned, and reads the stored answers back into that note before returning it.
	 */
	private CreateNoteResponse executeCreateNote(CreateNoteRequest action) throws ServiceException {
		CreateNoteResponse response = new CreateNoteResponse();
		try {

			// create note
			UserProfile userProfile = this.getUserProfile();
			NotesManagement controller = new NotesManagementController();
			NoteDTO note = (NoteDTO) controller.createNote(userProfile, action.getNote());

			// update note user defined fields
			controller.updateNoteUserDefinedFields(userProfile, note.getUserDefinedFields(), note.getMemberId(), note.getNoteSeq());
			note.setUserDefinedFields(controller.getMemberNotesUserDefinedAnswers(userProfile, note.getMemberId(), note.getNoteSeq()));
			response.setNote(note);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Builds criteria holding only the member id and returns the note profile the controller finds
	 * for it.
	 */
	private GetNoteProfileResponse executeGetNoteProfile(GetNoteProfileRequest action) throws ServiceException {
		GetNoteProfileResponse result = new GetNoteProfileResponse();

		try {
			MemberEventSearchCriteria criteria = new MemberEventSearchCriteriaDTO();
			criteria.setMemberId(action.getMemberId());

			UserProfile userProfile = this.getUserProfile();

			NotesManagementController controller = new NotesManagementController();
			NoteProfileDTO profile = (NoteProfileDTO) controller.getNoteProfile(userProfile, criteria);

			result.setProfile(profile);

		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return result;
	}

	/**
	 * Public, unlike the other handlers. Loads the note by member id and note sequence, the member
	 * record for the same member id, and the note's user-defined answers, and returns note and
	 * member together.
	 */
	public GetNoteResponse executeGetNoteRequest(GetNoteRequest action) throws ServiceException {
		GetNoteResponse response = new GetNoteResponse();
		// The request here, and the loaded note further down, are logged at info level through
		// their toString output.
		_log.info("executeGetNoteRequest_1: " + action.toString());
		try {

			UserProfile userProfile = this.getUserProfile();
			NotesManagement controller = new NotesManagementController();
			NoteDTO note = new NoteDTO();
			note.setNoteSeq(action.getNoteSeq());
			note.setMemberId(action.getMemberId());
			
			NoteDTO result = (NoteDTO) controller.getNoteByNoteId(userProfile, note);
			
			//get member info from memberId
			MemberManagementController memberController = new MemberManagementController();
			MemberDTO member = (MemberDTO) memberController.getMemberByMemberId(userProfile, action.getMemberId());
			response.setMember(member);

			// Get user defined fields of the note using note sequence and memberId
			// and add result to note object before it sends to client

			result.setUserDefinedFields(controller.getMemberNotesUserDefinedAnswers(userProfile, action.getMemberId(), action.getNoteSeq()));
			
			_log.info("executeGetNoteRequest_3: " + result.toString());
			response.setNote(result);
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}
}
