/*
 * Checks the case, review, note and use-case services end to end by sending request objects to
 * execute and asserting on the responses and on rows read through StandInDatabase. Every service
 * comes from ServletTestSupport.signedIn, bound to a session with a profile. Some tests rebind the
 * same service object to a session signed in with MLEE_TOKEN to act as a second user. The private
 * helpers at the end build the requests. set fills by reflection fields that have no setter usable
 * outside a browser. Several tests create their own cases and notes, and the lock test deletes the
 * case locks it leaves.
 */
package com.cyvaro.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.CompleteReviewRequest;
import com.cyvaro.common.shared.service.action.CreateCaseRequest;
import com.cyvaro.common.shared.service.action.CreateNoteRequest;
import com.cyvaro.common.shared.service.action.CreateRelatedCaseRequest;
import com.cyvaro.common.shared.service.action.CreateReviewRequestRequest;
import com.cyvaro.common.shared.service.action.DeleteReviewRequest;
import com.cyvaro.common.shared.service.action.DetermineCaseTypeExistenceRequest;
import com.cyvaro.common.shared.service.action.ForwardReviewRequest;
import com.cyvaro.common.shared.service.action.GetCaseAndProfileRequest;
import com.cyvaro.common.shared.service.action.GetCaseAndProfileResponse;
import com.cyvaro.common.shared.service.action.GetCaseHistoryRequest;
import com.cyvaro.common.shared.service.action.GetCaseListForUserRequest;
import com.cyvaro.common.shared.service.action.GetCaseOpenReviewCountRequest;
import com.cyvaro.common.shared.service.action.GetCaseProfileRequest;
import com.cyvaro.common.shared.service.action.GetCaseRequest;
import com.cyvaro.common.shared.service.action.GetCasesNotRelatedToMemberRequest;
import com.cyvaro.common.shared.service.action.GetGlossaryByAbbreviationRequest;
import com.cyvaro.common.shared.service.action.GetMemberCasesRequest;
import com.cyvaro.common.shared.service.action.GetMemberCasesResponse;
import com.cyvaro.common.shared.service.action.GetNoteAndProfileRequest;
import com.cyvaro.common.shared.service.action.GetNoteAndProfileResponse;
import com.cyvaro.common.shared.service.action.GetNotesSummaryRequest;
import com.cyvaro.common.shared.service.action.GetNotesSummaryResponse;
import com.cyvaro.common.shared.service.action.GetReviewListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetReviewProfileRequest;
import com.cyvaro.common.shared.service.action.LoadNoteAssessmentsRequest;
import com.cyvaro.common.shared.service.action.RemoveRelatedCaseRequest;
import com.cyvaro.common.shared.service.action.ReopenCaseRequest;
import com.cyvaro.common.shared.service.action.UpdateCaseRequest;
import com.cyvaro.common.shared.service.action.UpdateNoteAssessmentsRequest;
import com.cyvaro.common.shared.service.action.UpdateNoteRequest;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ForwardReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.GenderType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The case, review and note services (CaseBusinessServiceImpl, ReviewBusinessServiceImpl,
 * NoteBusinessServiceImpl and the use-case processors of cases and notes) down to the stand-in
 * database. Members, cases and notes are those of
 * db/10-member.sql and 50-case.sql; each test makes the rows it changes.
 */
public class CaseServiceTest
{
	/** A case of another member related to M0001 is listed with the member's cases until removed. */
	@Test
	public void relatedCaseIsListedUntilRemoved() throws Exception
	{
		// The relation is made and removed through the use-case service, while the case service
		// answers the search for cases not related.
		UseCaseServiceImpl useCases = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		CaseBusinessServiceImpl cases = ServletTestSupport.signedIn(new CaseBusinessServiceImpl());
		RelatedCaseDTO related = new RelatedCaseDTO();
		related.setMemberId("M0001");
		// Relating M0001 to case 2 gives back the member who owns case 2, M0002.
		related.setRelatedCaseSeq(2);
		assertEquals("M0002", useCases.execute(new CreateRelatedCaseRequest(related)).getRelatedCase().getRelatedMemberId());

		// The member's own cases end with case 1, and the related cases start with case 2.
		GetMemberCasesResponse listed = useCases.execute(memberCases("M0001"));
		assertEquals(Integer.valueOf(1), listed.getCases().get(listed.getCases().size() - 1).getCaseSeq());
		assertEquals(Integer.valueOf(2), listed.getRelatedCases().get(0).getRelatedCaseSeq());
		// The notRelated filter takes a last name or a member id. Once related, case 2 is left out
		// of the search by name.
		assertFalse(notRelated(cases, "Garcia").contains(2));

		// After removal the related list is empty, and a search by member id finds case 2 again.
		useCases.execute(new RemoveRelatedCaseRequest(related));
		assertTrue(useCases.execute(memberCases("M0001")).getRelatedCases().isEmpty());
		assertTrue(notRelated(cases, "M0002").contains(2));
	}

	/** A user's cases are listed by the user's id alone, with no name or description to match. */
	@Test
	public void casesOfAUserAreListed() throws Exception
	{
		CaseBusinessServiceImpl service = ServletTestSupport.signedIn(new CaseBusinessServiceImpl());
		GetCaseListForUserRequest request = new GetCaseListForUserRequest();
		request.setEndRow(75);
		// Only the user filter is given, with rows up to 75. A case counts as the user's by the
		// user's id alone.
		request.setCriteria(new ArrayList<Filter>(Arrays.asList(new SimpleFilterItem("caseQueueUserId", "2"))));
		boolean listed = false;
		for (CaseSearchResultDTO found : service.execute(request).getSearchResults())
		{
			// The or-assignment keeps listed true once any row is case 2.
			listed |= Integer.valueOf(2).equals(found.getCaseSeq());
		}
		assertTrue(listed);
	}

	/** A case created, tied to a program, changed (with history), closed and reopened; the type check sees it. */
	@Test
	public void caseIsCreatedChangedClosedAndReopened() throws Exception
	{
		CaseBusinessServiceImpl service = ServletTestSupport.signedIn(new CaseBusinessServiceImpl());
		// create fills in the member, the type and case manager 1. The description "Pediatric" is
		// filled in by the service from the type.
		CaseDTO created = service.execute(create(new CaseDTO(), "M0003", "PED")).getCase();
		assertEquals("Pediatric", created.getCaseDescription());
		assertFalse(created.isCaseClosed());

		DetermineCaseTypeExistenceRequest viability = new DetermineCaseTypeExistenceRequest();
		viability.setMemberId("M0003");
		viability.setCaseType("PED");
		// For a 7-year-old girl the PED type exists now that the case was made, while MAT is not
		// fit for her.
		viability.setMemberAge(7);
		viability.setMemberGender(GenderType.FEMALE);
		assertTrue(service.execute(viability).getMemberCaseTypeViability().getCaseTypeExistsForMember());
		viability.setCaseType("MAT");
		assertFalse(service.execute(viability).getMemberCaseTypeViability().getCaseTypeIsOkForMember());

		GetCaseProfileRequest profile = new GetCaseProfileRequest();
		profile.setMemberId("M0003");
		profile.setCaseDate("05/01/2016");
		// The program id is a pipe-joined string of member, program code and start date. split
		// takes a regular expression, so the bar is escaped; a bare "|" would split between every
		// character.
		String[] program = service.execute(profile).getCaseProfile().getMemberProgramForCaseList().get(0).getId().split("\\|");
		ProgramMemberDTO association = new ProgramMemberDTO();
		association.setMemberId(program[0]);
		association.setProgramCode(program[1]);
		association.setStartDate(program[2]);
		created.getMemberProgramAssociatedList().add(association);
		// Status "C" with reason GOAL closes the case in the same update that adds the program
		// association and the plan.
		created.setCaseStatusId("C");
		created.setCloseReasonId("GOAL");
		created.setMedicalTreatmentPlan("Weekly calls");
		UpdateCaseRequest update = new UpdateCaseRequest();
		update.setCase(created);
		CaseDTO closed = service.execute(update).getCase();
		assertTrue(closed.isCaseClosed());
		assertEquals("Weekly calls", closed.getMedicalTreatmentPlan());
		// The reason id GOAL comes back with its description, "Goals met".
		assertEquals("Goals met", closed.getCloseReasonDesc());
		// The association keeps the start date that came from the profile's program id.
		assertEquals("04/01/2016", closed.getMemberProgramAssociatedList().get(0).getStartDate());
		GetCaseHistoryRequest history = new GetCaseHistoryRequest();
		history.setCaseSeq(created.getCaseSeq());
		set(history, "memberId", "M0003");
		// The create and the closing update must have left at least three history rows.
		assertTrue(service.execute(history).getCaseHistoryList().size() >= 3);
		// The first entry's time is in 24-hour form: two digits, slash, two digits, slash, four
		// digits, then hh:mm.
		assertTrue(service.execute(history).getCaseHistoryList().get(0).getModificationDateTime24AsString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));

		ReopenCaseRequest reopen = new ReopenCaseRequest();
		reopen.setCase(closed);
		// Reopening sets status "R". The fresh read below shows that the stored case is open, not
		// only the returned copy.
		CaseDTO reopened = service.execute(reopen).getCase();
		assertEquals("R", reopened.getCaseStatusId());
		assertFalse(service.execute(get(created.getCaseSeq(), "M0003")).getCase().isCaseClosed());
	}

	/** A case made for another manager, as the case tab sends it, gives that manager a reminder. */
	@Test
	public void caseForAnotherManagerGivesHimAReminder() throws Exception
	{
		CaseBusinessServiceImpl service = ServletTestSupport.signedIn(new CaseBusinessServiceImpl());
		CreateCaseRequest request = create(new CaseDTO(), "M0003", "DM");
		// Case manager 2 in place of the 1 that create sets. The new case must then have a
		// REMINDER row for user 2.
		request.getCase().setPrimaryCaseManagerId(2);
		Integer caseSeq = service.execute(request).getCase().getCaseSeq();
		assertNotNull(StandInDatabase.queryOne("SELECT 1 FROM REMINDER WHERE CASE_SEQ = ? AND CCMS_ID = 2", caseSeq));
	}

	/**
	 * A case's primary provider comes back with its name and the address chosen, and its
	 * diagnosis with its description, as the provider field and the code boxes read them.
	 */
	@Test
	public void primaryProviderAndDiagnosisComeBackNamed() throws Exception
	{
		CaseBusinessServiceImpl service = ServletTestSupport.signedIn(new CaseBusinessServiceImpl());
		CreateCaseRequest request = create(new CaseDTO(), "M0003", "DM");
		request.getCase().setPrimaryProviderId("P0001");
		// The provider id and its address number are sent separately.
		request.getCase().setPrimaryProviderAddrSeq("1");
		request.getCase().setDiagnosis1("E11.9");
		CaseDTO created = service.execute(request).getCase();
		// The provider comes back as one pipe-joined string of id, name, chosen address and
		// address number. The diagnosis comes back as code and description.
		assertEquals("P0001 | Carter, Alice | 200 Oak Street, Suite 100, Springfield, IL 62701 | 1", created.getPrimaryProviderId());
		assertEquals("E11.9 | Type 2 diabetes mellitus without complications", created.getDiagnosis1());
	}

	/** The case tab opens with its profile, takes the case's lock, and a second user sees the lock. */
	@Test
	public void caseOpensWithProfileAndLock() throws Exception
	{
		CaseBusinessServiceImpl service = ServletTestSupport.signedIn(new CaseBusinessServiceImpl());
		GetCaseAndProfileRequest request = new GetCaseAndProfileRequest();
		request.setMemberId("M0002");
		request.setCaseSeq(2);
		// createLock makes the request take the case's lock, and the CASEVW permission is sent as
		// the tab sends it.
		request.setCreateLock(true);
		request.setSecurityPermissions(new String[] { "CASEVW" });
		GetCaseAndProfileResponse opened = service.execute(request);
		assertEquals("Diabetes education", opened.getCase().getCaseDescription());
		// One lock is held, and the profile offers two case managers and some case types.
		assertEquals(1, opened.getCase().getLockList().size());
		assertEquals(2, opened.getCaseProfile().getCaseManagerLookupList().size());
		assertFalse(opened.getCaseProfile().getCaseTypeLookupList().isEmpty());

		// Rebinding the same service object to a session signed in as mlee makes the next request
		// come from that user.
		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		GetCaseRequest second = get(2, "M0002");
		second.setCreateLock(true);
		// The lock stays with user 1, so mlee's request with createLock does not take it over.
		assertEquals(Integer.valueOf(1), service.execute(second).getCase().getLockOwner().getUserId());
		// Removes every CASE lock, so later tests do not find this one.
		StandInDatabase.update("DELETE FROM RECORD_LOCK WHERE LOCK_OBJECT = 'CASE'");
	}

	/** A user without the member's security property may not open the member's case. */
	@Test
	public void caseOfMemberUserMayNotSeeIsRefused() throws Exception
	{
		CaseBusinessServiceImpl service = ServletTestSupport.signedIn(new CaseBusinessServiceImpl());
		// The case is made on M0003 by the first user; mlee then tries to read it.
		Integer caseSeq = service.execute(create(new CaseDTO(), "M0003", "CM")).getCase().getCaseSeq();
		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		try
		{
			// mlee lacks M0003's security property, so the read throws a ServiceException with
			// that message. fail() lies outside the catch.
			service.execute(get(caseSeq, "M0003"));
			fail("expected the case to be refused");
		}
		catch (ServiceException e)
		{
			assertEquals("You do not have the security to view this member.", e.getMessage());
		}
	}

	/** A review of a case is requested, listed, forwarded, completed and deleted. */
	@Test
	public void reviewIsRequestedForwardedCompletedAndDeleted() throws Exception
	{
		ReviewBusinessServiceImpl service = ServletTestSupport.signedIn(new ReviewBusinessServiceImpl());
		GetReviewProfileRequest profileRequest = new GetReviewProfileRequest();
		profileRequest.setMemberId("M0001");
		ReviewRequestProfileDTO profile = service.execute(profileRequest).getReviewRequestProfile();
		// The second entry of the regarding list is case 1. Its id carries the case seq and the
		// review types allowed for it, here only "Z3".
		ReviewRegardingLookupDTO caseOne = profile.getReviewRegardingList().get(1);
		assertEquals(Integer.valueOf(1), caseOne.getId().getSeq());
		assertEquals(Arrays.asList("Z3"), caseOne.getId().getReviewTypes());

		ReviewRequestDTO request = new ReviewRequestDTO();
		request.setMemberID("M0001");
		request.setReviewRegarding(caseOne);
		request.setReviewType(profile.getReviewTypeList().get(1));
		request.setReviewReason(profile.getReviewReasonList().get(0));
		// The request time has no space before "am" and the due time has one; the request is
		// created with both.
		request.setRequestDatetimeAsString("03/01/2016 09:30am");
		request.setDueDatetimeAsString("03/04/2016 11:59 pm");
		request.setRequestorComments("Please review the plan");
		// The review goes to user 2, an internal reviewer.
		request.setRecipients(new ArrayList<ReviewerDTO>(Arrays.asList(reviewer(2))));
		CreateReviewRequestRequest create = new CreateReviewRequestRequest();
		create.setReviewRequest(request);
		ReviewRequestDTO created = service.execute(create).getReviewRequest();
		assertEquals(Integer.valueOf(1), created.getReviewCaseSeq());
		// Case 1 now has exactly one open review, as the case service counts it.
		assertEquals(Integer.valueOf(1), open(service, "M0001", 1));

		ForwardReviewDTO forward = new ForwardReviewDTO();
		forward.setMemberID("M0001");
		forward.setReviewSeq(created.getReviewSeq());
		forward.setForwardToRecipients(new ArrayList<ReviewerDTO>(Arrays.asList(reviewer(1))));
		ForwardReviewRequest forwardRequest = new ForwardReviewRequest();
		forwardRequest.setForwardReviewRequest(forward);
		// Forwarding makes user 1 the first recipient.
		assertEquals(Integer.valueOf(1), service.execute(forwardRequest).getReviewRequest().getRecipients().get(0).getId());
		// Forwarding also writes one member note on case 1 whose text starts with "Review <seq>
		// was forwarded". COUNT(*) comes back as some Number, hence the cast before intValue.
		assertEquals(1, ((Number) StandInDatabase.queryOne("SELECT COUNT(*) N FROM MEMBER_NOTE WHERE MEMBER_ID = 'M0001' AND CASE_SEQ = 1"
			+ " AND NOTE_RICH_TEXT LIKE ?", "Review " + created.getReviewSeq() + " was forwarded%").get("N")).intValue());

		// Takes the first open review of case 1 and completes it.
		ReviewDTO review = list(service, "Open").get(0);
		ReviewDecisionLookupDTO approved = new ReviewDecisionLookupDTO();
		// Only the decision id is sent; the service answers with its description, "Approved".
		approved.setId("APP");
		review.setDecision(approved);
		review.setReviewerComments("Plan is fine");
		CompleteReviewRequest complete = new CompleteReviewRequest();
		complete.setReview(review);
		assertEquals("Approved", service.execute(complete).getReview().getDecision().getDescription());
		// Once completed, the review leaves the "O" list and appears in the "C" list with the
		// reviewer's comments.
		assertTrue(list(service, "O").isEmpty());
		assertEquals("Plan is fine", list(service, "C").get(0).getReviewerComments());

		DeleteReviewRequest delete = new DeleteReviewRequest();
		delete.setMemberId("M0001");
		delete.setReviewSeq(created.getReviewSeq());
		service.execute(delete);
		// Deleting the review removes it from the completed list as well.
		assertTrue(list(service, "C").isEmpty());
	}

	/** A note created on a case is in the member's notes summary with its text; it can be edited and deleted. */
	@Test
	public void noteOnCaseIsInNotesSummary() throws Exception
	{
		NoteBusinessServiceImpl service = ServletTestSupport.signedIn(new NoteBusinessServiceImpl());
		NoteDTO note = new NoteDTO();
		note.setMemberId("M0002");
		note.setCaseSeq(2);
		// The encounter time is given in 12-hour form with am/pm, and the summary gives it back in
		// the same form.
		note.setEncounterDateAndTimeAsString("04/05/2016 02:15 pm");
		note.setEncounterType("FUP");
		note.setNoteContactType("MEM");
		note.setNoteRichText("Reviewed glucose log with member");
		CreateNoteRequest create = new CreateNoteRequest();
		create.setNote(note);
		NoteDTO created = service.execute(create).getNote();
		// The note is entered by the signed-in user, id 1.
		assertEquals(Integer.valueOf(1), created.getNoteEnteredBy());

		// Both filters apply: member M0002 and note text containing "glucose" find only the new
		// note.
		GetNotesSummaryResponse summary = summary(service, new SimpleFilterItem("memberId", "M0002"), new SimpleFilterItem("noteText", "glucose"));
		assertEquals(1, summary.getTotalResults());
		NotesSummaryResultDTO row = summary.getSearchResults().getSearchResultList().get(0);
		assertEquals("Reviewed glucose log with member", row.getNoteText());
		assertEquals("Diabetes education", row.getCaseDescription());
		// The encounter type FUP shows as "Follow-up" in the summary.
		assertEquals("Follow-up", row.getNoteType());
		assertEquals("04/05/2016 02:15 pm", row.getEncounterDateAndTimeAsString());

		GetNoteAndProfileResponse opened = service.execute(noteAndProfile("M0002", created.getNoteSeq()));
		// When the note is opened, contact type MEM shows as "Member" while the encounter type id
		// stays FUP.
		assertEquals("Member", opened.getNote().getNoteContactType());
		assertEquals("FUP", opened.getNote().getEncounterTypeId());
		// The note's profile offers case 2 first in its case list.
		assertEquals(Integer.valueOf(2), opened.getProfile().getCaseLookupList().get(0).getId());

		created.setNoteRichText("Reviewed glucose and BP log with member");
		UpdateNoteRequest update = new UpdateNoteRequest();
		update.setNote(created);
		// With delete false the update saves the new text. The same request with delete true then
		// removes the note, which brings the summary count back to 0.
		update.setDelete(false);
		assertEquals("Reviewed glucose and BP log with member", service.execute(update).getNote().getNoteRichText());
		update.setDelete(true);
		service.execute(update);
		assertEquals(0, summary(service, new SimpleFilterItem("memberId", "M0002"), new SimpleFilterItem("noteText", "glucose")).getTotalResults());
	}

	/** Glossary expansion, and an assessment linked to a note shows as linked. */
	@Test
	public void glossaryAndNoteAssessmentLink() throws Exception
	{
		NoteBusinessServiceImpl notes = ServletTestSupport.signedIn(new NoteBusinessServiceImpl());
		GetGlossaryByAbbreviationRequest glossary = new GetGlossaryByAbbreviationRequest();
		// The lower-case "pcp" is expanded, and an unknown abbreviation gives a null glossary
		// rather than an exception.
		glossary.setAbbreviation("pcp");
		assertEquals("primary care physician", notes.execute(glossary).getGlossary().getGlossaryExpandedTerm());
		glossary.setAbbreviation("XYZ");
		assertNull(notes.execute(glossary).getGlossary());

		UseCaseServiceImpl useCases = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		UpdateNoteAssessmentsRequest link = new UpdateNoteAssessmentsRequest();
		link.setMemberId("M0001");
		link.setNoteSeq(1);
		link.setAssessmentId(1);
		link.setLinked(true);
		// An empty changed record is sent; the response's record comes back with Linked set to
		// TRUE.
		link.setChangedRecord(new MapBasedDTO());
		assertEquals(Boolean.TRUE, useCases.execute(link).getUpdateRecord().getFieldValue("Linked"));
		LoadNoteAssessmentsRequest load = new LoadNoteAssessmentsRequest();
		load.setMemberId("M0001");
		load.setNoteSeq(1);
		for (MapBasedDTO assessment : useCases.execute(load).getAssessments())
		{
			// For each assessment of note 1, Linked must equal whether its ID is 1. Assessment 1
			// shows TRUE and every other one FALSE, not null.
			assertEquals(assessment.getFieldValueAsInteger("ID") == 1, assessment.getFieldValue("Linked"));
		}
	}

	/** A notes summary without a member finds nothing. */
	@Test
	public void notesSummaryWithoutMemberFindsNothing() throws Exception
	{
		NoteBusinessServiceImpl service = ServletTestSupport.signedIn(new NoteBusinessServiceImpl());
		// With no filters at all, not even a member, the summary finds no notes.
		assertEquals(0, summary(service).getTotalResults());
	}

	/** Without a signed-in profile the services answer with a session time-out. */
	@Test
	public void requestWithoutSignInIsRefused() throws Exception
	{
		CaseBusinessServiceImpl service = new CaseBusinessServiceImpl();
		ServletTestSupport.bind(service, new MockHttpSession());
		try
		{
			// Reading a case needs a profile, so this must throw. fail() is reached only if it
			// does not.
			service.execute(get(1, "M0001"));
			fail("expected a session time-out");
		}
		catch (ServiceException e)
		{
			// The ServiceException must be flagged as a session time-out.
			assertTrue(e.isSessionTimeoutException());
		}
	}

	/**
	 * Fills the given DTO with member, type and primary case manager 1, and wraps it in a create
	 * request. Callers may change the DTO afterwards, before executing.
	 */
	private static CreateCaseRequest create(CaseDTO caseDTO, String memberId, String caseType)
	{
		caseDTO.setMemberId(memberId);
		caseDTO.setCaseTypeId(caseType);
		caseDTO.setPrimaryCaseManagerId(1);
		CreateCaseRequest request = new CreateCaseRequest();
		request.setCase(caseDTO);
		return request;
	}

	/**
	 * memberId has no setter usable here, so set writes the field directly.
	 */
	private static GetMemberCasesRequest memberCases(String memberId) throws ReflectiveOperationException
	{
		return set(new GetMemberCasesRequest(), "memberId", memberId);
	}

	/**
	 * Sets a field that only a request's callback constructor takes (which asks GWT whether it runs
	 * in a browser), as deserialization would.
	 */
	private static <T> T set(T request, String name, Object value) throws ReflectiveOperationException
	{
		// getDeclaredField looks only at fields declared on the request's own class, not inherited
		// ones, and throws NoSuchFieldException when there is none.
		Field field = request.getClass().getDeclaredField(name);
		// The field is private, so access is opened before writing it.
		field.setAccessible(true);
		field.set(request, value);
		return request;
	}

	private static GetNoteAndProfileRequest noteAndProfile(String memberId, Integer noteSeq)
	{
		GetNoteAndProfileRequest request = new GetNoteAndProfileRequest();
		request.setMemberId(memberId);
		request.setNoteSeq(noteSeq);
		return request;
	}

	private static GetCaseRequest get(Integer caseSeq, String memberId)
	{
		GetCaseRequest request = new GetCaseRequest();
		request.setCaseSeq(caseSeq);
		request.setMemberId(memberId);
		return request;
	}

	/**
	 * Searches the cases not related to M0001, rows 0 to 50, with one last-name-or-id filter.
	 * Returns the found case seqs in the order of the results.
	 */
	private static ArrayList<Integer> notRelated(CaseBusinessServiceImpl service, String memberIdOrName) throws ServiceException
	{
		GetCasesNotRelatedToMemberRequest request = new GetCasesNotRelatedToMemberRequest();
		request.setMemberId("M0001");
		request.setStartRow(0);
		request.setEndRow(50);
		request.setCriteria(new ArrayList<Filter>(Arrays.<Filter> asList(new SimpleFilterItem("caseQueueMemberLastNameOrIdFilter", memberIdOrName))));
		ArrayList<Integer> caseSeqs = new ArrayList<Integer>();
		for (CaseSearchResultDTO found : service.execute(request).getSearchResults())
		{
			caseSeqs.add(found.getCaseSeq());
		}
		return caseSeqs;
	}

	private static ReviewerDTO reviewer(int userId)
	{
		ReviewerDTO reviewer = new ReviewerDTO();
		reviewer.setId(userId);
		reviewer.setIsExternalReviewer(false);
		return reviewer;
	}

	/**
	 * Asks a newly signed-in case service for the count of open reviews of the member's case.
	 */
	private static Integer open(ReviewBusinessServiceImpl service, String memberId, int caseSeq) throws ServiceException
	{
		CaseBusinessServiceImpl cases = ServletTestSupport.signedIn(new CaseBusinessServiceImpl());
		GetCaseOpenReviewCountRequest request = new GetCaseOpenReviewCountRequest();
		request.setMemberId(memberId);
		request.setCaseSeq(caseSeq);
		return cases.execute(request).getResult();
	}

	/**
	 * Lists the reviews of member M0001 on case 1 that have the one status given.
	 */
	private static ArrayList<ReviewDTO> list(ReviewBusinessServiceImpl service, String status) throws ServiceException
	{
		ReviewSearchCriteriaDTO criteria = new ReviewSearchCriteriaDTO();
		criteria.setMemberID("M0001");
		criteria.setRegardingCaseSeq(1);
		criteria.setStatusList(new String[] { status });
		GetReviewListBySearchCriteriaRequest request = new GetReviewListBySearchCriteriaRequest();
		request.setSearchCriteria(criteria);
		return service.execute(request).getReviewList();
	}

	/**
	 * Runs a notes summary for rows 0 to 50 with the filters given. With none, the criteria list
	 * is empty.
	 */
	private static GetNotesSummaryResponse summary(NoteBusinessServiceImpl service, Filter... filters) throws ServiceException
	{
		GetNotesSummaryRequest request = new GetNotesSummaryRequest();
		request.setStartRow(0);
		request.setEndRow(50);
		request.setCriteria(new ArrayList<Filter>(Arrays.asList(filters)));
		return service.execute(request);
	}
}
