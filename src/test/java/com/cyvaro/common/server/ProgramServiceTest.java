/*
 * Calls UseCaseServiceImpl directly, each test on a fresh instance bound to a signed-in session
 * through ServletTestSupport, and checks what program, assessment and member-chart requests read
 * from and write to the database. Enrolments go through the enrol helper and are then read back by
 * other requests (the member's Programs tab, details, editing, membership search), so one write is
 * checked across several reads. The enrolling tests use different member, program and start-date
 * combinations from one another, and program rows are found by code and start date, not by
 * position. Two tests check refusals: an unsigned session and an enrolment without a start date.
 */
package com.cyvaro.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvaro.common.shared.service.action.CreateMemberRiskLevelRequest;
import com.cyvaro.common.shared.service.action.GetMemberAlertListRequest;
import com.cyvaro.common.shared.service.action.GetMemberAlertListResponse;
import com.cyvaro.common.shared.service.action.GetMemberAssessmentsRequest;
import com.cyvaro.common.shared.service.action.GetMemberAssessmentsResponse;
import com.cyvaro.common.shared.service.action.GetMemberBarriersRequest;
import com.cyvaro.common.shared.service.action.GetMemberCareGapsRequest;
import com.cyvaro.common.shared.service.action.GetMemberClinicalVariablesRequest;
import com.cyvaro.common.shared.service.action.GetMemberGoalsRequest;
import com.cyvaro.common.shared.service.action.GetMemberInterventionRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicalClaimsRequest;
import com.cyvaro.common.shared.service.action.GetMemberRisksResponse;
import com.cyvaro.common.shared.service.action.SaveMemberClinicalVariableRequest;
import com.cyvaro.common.shared.service.action.SaveMemberClinicalVariableResponse;
import com.cyvaro.common.shared.service.action.program.AddEditProgramMemberRequest;
import com.cyvaro.common.shared.service.action.program.AddEditProgramMemberResponse;
import com.cyvaro.common.shared.service.action.program.AddMemberToProgramRequest;
import com.cyvaro.common.shared.service.action.program.AddMemberToProgramResponse;
import com.cyvaro.common.shared.service.action.program.AddProgramMemberStatusRequest;
import com.cyvaro.common.shared.service.action.program.AddProgramMemberStatusResponse;
import com.cyvaro.common.shared.service.action.program.FindProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ProgramMembershipRequest;
import com.cyvaro.common.shared.service.action.program.ReloadProgramRequest;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsResponse;
import com.cyvaro.common.shared.service.action.program.ShowProgramMemberDetailsRequest;
import com.cyvaro.common.shared.service.action.program.ShowProgramMemberDetailsResponse;
import com.cyvaro.common.shared.service.action.program.ShowProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ShowProgramsResponse;
import com.cyvaro.common.shared.service.action.program.UpdateProgramRequest;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberInterventionActivityDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.QueryField;
import com.mckesson.mhs.cmp.dto.shared.definition.SelectFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaimDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberRiskLevelDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The use-case service (UseCaseServiceImpl and its request processors) down to the stand-in database
 * for programs, assessments and the member chart's clinical and management tabs.
 * Members and seed rows are those of db/10-member.sql and 60-program.sql.
 */
public class ProgramServiceTest
{
	/** A clinical variable saved for a member comes back in the member's list. */
	@Test
	public void savedClinicalVariableIsListed() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		MemberClinicalVariableDTO weight = new MemberClinicalVariableDTO();
		weight.setMemberId("M0002");
		// The clinical variable is given by its number, 3, with the reading as text and its unit.
		weight.setClinicalVariable(3);
		weight.setClinicalData("182");
		weight.setClinicalUnit("lb");
		weight.setSourceCode("MEM");

		// The response carries both the saved row, with its generated sequence, and the member's
		// refreshed list.
		SaveMemberClinicalVariableResponse saved = service.execute(new SaveMemberClinicalVariableRequest("M0002", weight));

		assertNotNull(saved.getSavedMemberClinicalVariable().getClinicalSeq());
		assertTrue(clinicalData(saved.getMemberClinicalVariables()).contains("182"));
		// Read again through a separate request to check the row was stored, not only echoed back
		// by the save.
		assertTrue(clinicalData(service.execute(new GetMemberClinicalVariablesRequest("M0002", 100)).getMemberClinicalVariablesList())
				.contains("182"));
	}

	/** The member's medical claims. */
	@Test
	public void medicalClaims() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		MemberClaimsSearchCriteriaDTO criteria = new MemberClaimsSearchCriteriaDTO();
		criteria.setMemberId("M0001");

		// Procedure codes are collected first so the asserts below do not depend on the order the
		// claims come back in.
		List<String> procedures = new ArrayList<String>();
		for (MemberMedicalClaimDTO claim : service.execute(new GetMemberMedicalClaimsRequest(criteria)).getMedicalClaims())
		{
			procedures.add(claim.getProcedureCode());
		}

		assertTrue(procedures.contains("99213"));
		assertTrue(procedures.contains("83036"));
	}

	/** A member enrolled from the Programs tab shows in the tab, in detail and for editing. */
	@Test
	public void enrolledProgramShowsOnTheMembersTab() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		// The enrol helper always sets REFERRAL_SOURCE to "Walking group", which the details check
		// below expects to read back.
		AddMemberToProgramResponse added = service.execute(enrol("M0002", "WELL", "07/01/2016", "7"));
		assertEquals("WELL", added.getProgramMember().getProgramCode());

		ShowMemberProgramsRequest show = new ShowMemberProgramsRequest();
		show.setMemberId("M0002");
		// The tab is asked for as if the member were locked by the current user.
		show.setMemberLockedByCurrentUser(Boolean.TRUE);
		ShowMemberProgramsResponse tab = service.execute(show);
		assertNotNull(find(tab.getMemberPrograms(), "WELL", "07/01/2016"));
		assertNotNull(tab.getMemberProgramsGridLayout());
		// The response also carries the active programs a member can be enrolled in, which must
		// not be empty.
		assertFalse(tab.getActivePrograms().isEmpty());

		ShowProgramMemberDetailsRequest details = new ShowProgramMemberDetailsRequest();
		details.setMemberId("M0002");
		details.setProgramCode("WELL");
		details.setStartDate("07/01/2016");
		ShowProgramMemberDetailsResponse detail = service.execute(details);
		// Freshly enrolled, the member has one status, the one the enrolment gave, so index 0 is
		// it.
		ProgramMemberStatusDTO status = detail.getProgramMemberDetail().getStatuses().get(0);
		assertEquals("7", status.getFieldValueAsString("PROGRAM_STATUS_ID"));
		assertEquals("Walking group", detail.getProgramMemberDetail().getFieldValueAsString("REFERRAL_SOURCE"));

		AddEditProgramMemberRequest edit = new AddEditProgramMemberRequest();
		edit.setMemberId("M0002");
		edit.setProgramCode("WELL");
		edit.setStartDate("07/01/2016");
		AddEditProgramMemberResponse editing = service.execute(edit);
		assertEquals(Integer.valueOf(7), editing.getProgramMemberDetail().getCurrentProgramStatusId());
		// WELL offers two statuses, and the Status field of the edit profile must list the same
		// two by itself.
		assertEquals(2, editing.getProgramStatusList().size());
		// the window's Status list holds the program's statuses by itself (the window keeps no PROGRAM_CODE beside it)
		assertEquals(2, ((SelectFieldDTO) editing.getProgramMemberStatusProfile().getField("PROGRAM_STATUS_ID")).getItems().size());
	}

	/** A status added for an enrolled member is saved as the enrolment's current one and comes back. */
	@Test
	public void addedProgramMemberStatusIsSaved() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		// Enrols with status 7 so the added status 8 below makes a second row.
		service.execute(enrol("M0003", "WELL", "09/01/2016", "7"));
		ProgramMemberStatusDTO discharged = new ProgramMemberStatusDTO();
		discharged.setFieldValue("PROGRAM_STATUS_ID", "8");
		discharged.setFieldValue("STATUS_REASON_ID", "10");
		AddProgramMemberStatusRequest add = new AddProgramMemberStatusRequest();
		add.setMemberId("M0003");
		add.setProgramCode("WELL");
		add.setNewStatus(discharged);

		AddProgramMemberStatusResponse added = service.execute(add);
		// The newest status comes first in the list, so index 0 is the one just added.
		assertEquals("8", added.getProgramMember().getStatuses().get(0).getFieldValueAsString("PROGRAM_STATUS_ID"));

		ShowProgramMemberDetailsRequest details = new ShowProgramMemberDetailsRequest();
		details.setMemberId("M0003");
		details.setProgramCode("WELL");
		details.setStartDate("09/01/2016");
		ShowProgramMemberDetailsResponse detail = service.execute(details);
		// Two rows: the status 7 from the enrolment and the status 8 added.
		assertEquals(2, detail.getProgramMemberDetail().getStatuses().size());
		assertEquals(Integer.valueOf(8), detail.getProgramMemberDetail().getCurrentProgramStatusId());
	}

	/** The management tab's alerts, barriers, goals, interventions, care gaps and risk levels. */
	@Test
	public void managementTab() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		GetMemberAlertListResponse alerts = service.execute(new GetMemberAlertListRequest("M0001"));
		// Two alerts under the first assessment of M0001's list.
		assertEquals(2, alerts.getMemberAlertList().getAssessmentList().get(0).getAlertList().size());

		MemberBarrierSearchCriteriaDTO barriers = new MemberBarrierSearchCriteriaDTO();
		barriers.setMemberID("M0001");
		MemberBarrierSearchResultDTO barrier = service.execute(new GetMemberBarriersRequest(barriers)).getBarriers().get(0);
		assertEquals("Lack of transportation", barrier.getBarrierDescription());
		// Dates come back as text in month/day/year order with 12-hour time and a lower-case am or
		// pm.
		assertEquals("05/20/2016 12:00 am", barrier.getLastActivityDateAsString());
		assertEquals("N", barrier.getSensitivity());
		assertEquals(2, service.execute(new GetMemberGoalsRequest("M0001")).getMemberGoalStatusList().size());
		// The goals request is sent twice; the second reads the end date of the goal at index 1.
		assertEquals("06/01/2016 12:00 am", service.execute(new GetMemberGoalsRequest("M0001")).getMemberGoalStatusList().get(1)
				.getMemberGoalEndDateAsString());
		MemberInterventionActivityDTO latest = service.execute(new GetMemberInterventionRequest("M0001"))
				.getInterventions().get(0);
		assertEquals("Arrange transport to visits", latest.getIntervention());
		assertEquals("Mary Lee", latest.getUser().getDescription());
		assertEquals("DM-EYE", service.execute(new GetMemberCareGapsRequest("M0001")).getCareGaps().get(0)
				.getCareGapCode());

		// M0003 gets a new risk level 2 with reason code CLIN; the response carries the member's
		// whole level history.
		MemberRiskLevelDTO risk = new MemberRiskLevelDTO();
		risk.setMemberId("M0003");
		risk.setRiskLevel(2);
		risk.setRiskReasonCode("CLIN");
		GetMemberRisksResponse risks = service.execute(new CreateMemberRiskLevelRequest(risk));
		// Index 0 of the history is the level just created.
		assertEquals(Integer.valueOf(2), risks.getRiskLevelHistoryResultList().getRiskLevelHistoryList().get(0).getRiskLevel());
		// the newest level is the current one (the risk profile grid shows it so)
		assertEquals("Y", risks.getRiskLevelHistoryResultList().getRiskLevelHistoryList().get(0).getActiveCode());
		// the Reason list offers the reasons of the change's direction (I, D) or of both (B)
		for (RiskLevelReasonLookupDTO reason : risks.getRiskLevelProfile().getRiskLevelReasonList())
		{
			assertTrue(reason.getRiskReasonType().matches("[BID]"));
		}
	}

	/** The assessments tab lists AP assessments, then IC3 ones, and the interviews. */
	@Test
	public void assessmentsTab() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		GetMemberAssessmentsRequest request = new GetMemberAssessmentsRequest("M0001");
		// IC3_AP asks for both AP and IC3 assessments in one list, and setWantInterviews(true)
		// asks for the interviews as well.
		request.setAssessmentContentType(AssessmentContentType.IC3_AP);
		request.setWantInterviews(true);

		GetMemberAssessmentsResponse response = service.execute(request);

		List<MemberAssessmentSummaryDTO> assessments = response.getAssessments();
		// Three assessments in all: index 0 is AP, the next two are IC3.
		assertEquals(3, assessments.size());
		assertEquals(AssessmentContentType.AP, assessments.get(0).getAssessmentContentType());
		assertEquals("Diabetes Module", assessments.get(1).getAssessmentName());
		assertEquals("John Smith", assessments.get(2).getCompletedByUser().getDescription());
		assertEquals(2, response.getInterviews().size());
	}

	/** The Programs module's first screen, and a program's setup reloaded. */
	@Test
	public void showAndReloadPrograms() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());

		ShowProgramsResponse shown = service.execute(new ShowProgramsRequest());
		// A null start date makes find match the CM row by code alone.
		assertNotNull(find(shown.getPrograms(), "CM", null));
		assertNotNull(shown.getProgramPickListLayout());
		assertNotNull(shown.getProgramMembersGridLayout());
		// The program member profile holds one user-defined field.
		assertEquals(1, shown.getProgramMemberProfile().getUserDefinedFields().size());

		ReloadProgramRequest reload = new ReloadProgramRequest();
		reload.setProgramCode("CM");
		ProgramDTO program = service.execute(reload).getProgram();
		assertEquals("Case Management", program.getName());
		assertEquals("200", program.getFieldValueAsString("PROGRAM_CAPACITY_TEXT"));
		// At least one active member, so any count from one up passes.
		assertTrue(program.getFieldValueAsInteger("ACTIVE_TOTAL") >= 1);
	}

	/** A member added to a program is listed by the program's member search and on the member's Programs tab. */
	@Test
	public void addedMemberIsListedByMembershipAndMemberPrograms() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		// For a DM enrolment with status 5 the response flags the member's current program as case
		// management.
		assertTrue(service.execute(enrol("M0003", "DM", "08/01/2016", "5")).getIsMemberCurrentProgramIsCaseManagement());

		MapBasedDTO search = new MapBasedDTO();
		search.setFieldValue("PROGRAM_CODE", "DM");
		search.setFieldValue("STATUS_ID_SEARCH", "5");
		List<MapBasedDTO> onWaitlist = membership(service, search);
		// Exactly one DM member has status 5, the one enrolled above.
		assertEquals(1, onWaitlist.size());
		assertEquals("M0003", onWaitlist.get(0).getFieldValueAsString("MEMBER_ID"));
		assertEquals("08/01/2016", onWaitlist.get(0).getFieldValueAsString("MEMBER_PROGRAM_START_DATE"));

		ShowMemberProgramsRequest show = new ShowMemberProgramsRequest();
		show.setMemberId("M0003");
		assertNotNull(find(service.execute(show).getMemberPrograms(), "DM", "08/01/2016"));

		// Searches programs by a single field, PROGRAM_CODE equal to DM.
		FindProgramsRequest findPrograms = new FindProgramsRequest();
		QueryField code = new QueryField();
		code.setName("PROGRAM_CODE");
		code.setValue("DM");
		findPrograms.addField(code);
		assertEquals("Disease Management", service.execute(findPrograms).getPrograms().get(0).getName());
	}

	/** Saved program changes are read back. */
	@Test
	public void updatedProgramIsReadBack() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		ReloadProgramRequest reload = new ReloadProgramRequest();
		reload.setProgramCode("WELL");
		ProgramDTO program = service.execute(reload).getProgram();
		// The capacity is set as a BigDecimal and read back below as an Integer, so the save must
		// accept the one and the reload return a value read as the other.
		program.setFieldValue("PROGRAM_CAPACITY", new java.math.BigDecimal("150"));
		program.setFieldValue("PROGRAM_DESCRIPTION", "Wellness coaching, prevention and fitness");
		UpdateProgramRequest update = new UpdateProgramRequest();
		update.setProgram(program);

		// The update's response carries the program as saved.
		assertEquals(Integer.valueOf(150), service.execute(update).getProgram().getFieldValueAsInteger("PROGRAM_CAPACITY"));
		// The same reload request is sent again, to read the description back after the update.
		assertEquals("Wellness coaching, prevention and fitness",
				service.execute(reload).getProgram().getFieldValueAsString("PROGRAM_DESCRIPTION"));
	}

	/** Without a signed-in profile the service answers with a session time-out. */
	@Test
	public void requestWithoutSignInIsRefused() throws Exception
	{
		UseCaseServiceImpl service = new UseCaseServiceImpl();
		// A new MockHttpSession holds no signed-in profile.
		ServletTestSupport.bind(service, new MockHttpSession());
		try
		{
			service.execute(new ShowProgramsRequest());
			fail("expected a session time-out");
		}
		catch (ServiceException e)
		{
			// The refusal is a ServiceException flagged as a session time-out rather than a plain
			// error.
			assertTrue(e.isSessionTimeoutException());
		}
	}

	/** A member search without a program finds nothing. */
	@Test
	public void membershipSearchWithoutProgramFindsNothing() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		// With no PROGRAM_CODE the request carries a null program code, and the search must return
		// an empty list, not fail.
		assertTrue(membership(service, new MapBasedDTO()).isEmpty());
	}

	/** An enrolment without a start date is refused with the reason. */
	@Test
	public void enrolmentWithoutStartDateIsRefused() throws Exception
	{
		UseCaseServiceImpl service = ServletTestSupport.signedIn(new UseCaseServiceImpl());
		try
		{
			// A null start date; the member and program are present.
			service.execute(enrol("M0001", "WELL", null, "7"));
			fail("expected the enrolment to be refused");
		}
		catch (ServiceException e)
		{
			assertEquals("A member, a program and a start date are required.", e.getMessage());
		}
	}

	/**
	 * Builds an enrolment of a non-primary member with the given status; the referral source is
	 * always "Walking group".
	 */
	private static AddMemberToProgramRequest enrol(String memberId, String programCode, String startDate, String statusId)
	{
		MapBasedDTO data = new MapBasedDTO();
		data.setFieldValue("MEMBER_ID", memberId);
		data.setFieldValue("PROGRAM_CODE", programCode);
		data.setFieldValue("MEMBER_PROGRAM_START_DATE", startDate);
		data.setFieldValue("IS_PRIMARY", "N");
		data.setFieldValue("PROGRAM_STATUS_ID", statusId);
		data.setFieldValue("REFERRAL_SOURCE", "Walking group");
		AddMemberToProgramRequest request = new AddMemberToProgramRequest();
		request.setData(data);
		return request;
	}

	private static List<MapBasedDTO> membership(UseCaseServiceImpl service, MapBasedDTO search) throws ServiceException
	{
		ProgramMembershipRequest request = new ProgramMembershipRequest();
		// The program code is taken from the search fields, so a search without PROGRAM_CODE sends
		// none.
		request.setProgramCode(search.getFieldValueAsString("PROGRAM_CODE"));
		request.setSearchParameters(search);
		return service.execute(request).getMembership();
	}

	/**
	 * Returns the first row with the program code and, when startDate is not null, that start
	 * date; null if none matches.
	 */
	private static <T extends MapBasedDTO> T find(List<T> rows, String programCode, String startDate)
	{
		for (T row : rows)
		{
			if (programCode.equals(row.getFieldValueAsString("PROGRAM_CODE"))
					&& (startDate == null || startDate.equals(row.getFieldValueAsString("MEMBER_PROGRAM_START_DATE"))))
			{
				return row;
			}
		}
		return null;
	}

	/**
	 * Collects each variable's clinical data as text, so tests can check for a reading with
	 * contains.
	 */
	private static List<String> clinicalData(List<MemberClinicalVariableDTO> variables)
	{
		List<String> result = new ArrayList<String>();
		for (MemberClinicalVariableDTO variable : variables)
		{
			result.add(variable.getClinicalData());
		}
		return result;
	}
}
