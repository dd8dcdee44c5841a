/*
 * Drives the event and appeal services end to end. Each test signs a fresh service in through
 * ServletTestSupport, builds request DTOs, calls execute, and checks what a later read returns.
 * The stored data outlives each service instance: listed reads it through a new member service.
 * Tests therefore look for the seq of the event they just created, or compare a count before and
 * after, though some still assume a position such as the first list entry. The helpers at the
 * bottom build the DTOs and wrap the lookups, and two of them fill requests by reflection.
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
import com.cyvaro.common.shared.service.action.AppealCreateRequest;
import com.cyvaro.common.shared.service.action.AppealGetProfileRequest;
import com.cyvaro.common.shared.service.action.AppealUpdateRequest;
import com.cyvaro.common.shared.service.action.CreateAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.CreateBirthEventRequest;
import com.cyvaro.common.shared.service.action.CreatePrenatalEventRequest;
import com.cyvaro.common.shared.service.action.CreateQAEventRequest;
import com.cyvaro.common.shared.service.action.CreateReferralEventRequest;
import com.cyvaro.common.shared.service.action.CreateServiceEventRequest;
import com.cyvaro.common.shared.service.action.ForwardEventListRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.GetAppealListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetAppealRelatedEventRequest;
import com.cyvaro.common.shared.service.action.GetAppealRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventRequest;
import com.cyvaro.common.shared.service.action.GetCountOfOpenAdmissionEventsForMemberRequest;
import com.cyvaro.common.shared.service.action.GetEventHistoryRequest;
import com.cyvaro.common.shared.service.action.GetEventsForUserRequest;
import com.cyvaro.common.shared.service.action.GetLineItemListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsRequest;
import com.cyvaro.common.shared.service.action.GetMemberServiceReferralAndAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetQAEventRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.GetRelatedPrenatalEventsRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.common.shared.service.action.GetTemporaryMemberIdRequest;
import com.cyvaro.common.shared.service.action.SearchAuthorizationRequest;
import com.cyvaro.common.shared.service.action.SearchAuthorizationResponse;
import com.cyvaro.common.shared.service.action.UpdateAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.UpdateBirthEventRequest;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventRequest;
import com.cyvaro.common.shared.service.action.UpdateQAEventRequest;
import com.cyvaro.common.shared.service.action.UpdateReferralEventRequest;
import com.cyvaro.common.shared.service.action.UpdateServiceEventRequest;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AppealSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSummaryEventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.StateType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The event service (EventBusinessServiceImpl) and the appeal service (AppealBusinessServiceImpl) down to
 * the stand-in database (db/20-event.sql).
 */
public class EventServiceTest
{
	/** An admission is created for a member, read back, updated, counted open, and closed. */
	@Test
	public void admissionCreatedReadUpdatedCountedAndClosed() throws Exception
	{
		// signedIn hands back the service it was given, ready to execute requests as a signed-in
		// user; requestWithoutProfileTimesOut shows the refusal when no profile is bound.
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		List<String> types = new ArrayList<String>();
		// Collects the admission type ids the profile offers, so the "EM" type that the admission
		// helper always sends is known to be valid before any event uses it.
		for (AdmissionTypeLookupDTO type : service.execute(new GetAdmissionEventProfileRequest()).getProfile().getAdmissionTypeList())
		{
			types.add(type.getId());
		}
		assertTrue(types.contains("EM"));
		// A baseline is taken first because other tests also create admissions for this member;
		// the later checks compare against open + 1 and open instead of fixed counts.
		int open = openAdmissions(service, "M0002");

		AdmissionEventDTO created = admission(service, "M0002", "Chest pain");
		assertNotNull(created.getEventSeq());
		// The authorization number is "ADM" followed by the event seq, so seq 42 gives "ADM42";
		// authorizationSearchByNumber searches by this value.
		assertEquals("ADM" + created.getEventSeq(), created.getAuthorizationNumber());
		assertEquals(open + 1, openAdmissions(service, "M0002"));

		// get fills the member id and event seq by reflection; the event is read back under the
		// member it was created for.
		AdmissionEventDTO read = service.execute(get(new GetAdmissionEventRequest(), "M0002", created.getEventSeq())).getAdmissionEvent();
		assertEquals("Chest pain", read.getEventDescription());
		assertEquals("EM", read.getAdmissionType());
		assertEquals("John Smith", read.getEventManagerName());
		// answer returns the first map value, and udf built a single-entry map, so this is the one
		// answer sent on create.
		assertEquals("REF-1", answer(read.getUserDefinedFields()));
		// The cast checks that the field read back is a text field, and its size must be positive.
		assertTrue(((TextFieldDTO) read.getUserDefinedFields().keySet().iterator().next()).getSize() > 0);

		read.setEventDescription("Chest pain, observation");
		read.setUserDefinedFields(udf("REF-2"));
		// The status travels inside an EventStatusLookupIdDTO on save but is read back as the
		// plain getEventStatusType string.
		read.setEventStatusLookupId(new EventStatusLookupIdDTO());
		read.getEventStatusLookupId().setEventStatus("APPR");
		// The diagnosis is sent as a bare code and comes back joined with its description as "code
		// | description", as the assertion below shows.
		read.setAdmissionDiagnosisCode1("I10");
		UpdateAdmissionEventRequest update = new UpdateAdmissionEventRequest();
		update.setAdmissionEvent(read);
		service.execute(update);
		read = service.execute(get(new GetAdmissionEventRequest(), "M0002", created.getEventSeq())).getAdmissionEvent();
		assertEquals("Chest pain, observation", read.getEventDescription());
		assertEquals("REF-2", answer(read.getUserDefinedFields()));
		assertEquals("APPR", read.getEventStatusType());
		assertEquals("I10 | Essential (primary) hypertension", read.getAdmissionDiagnosisCode1());
		// A second admission, for member M0001, checks that the member's PCP is also read back in
		// the "id | name" form.
		assertEquals("P0001 | Carter, Alice", service.execute(get(new GetAdmissionEventRequest(), "M0001",
			admission(service, "M0001", "Dehydration").getEventSeq())).getAdmissionEvent().getMemberPcp());

		// Setting management status "C" closes the event: the update's own response already
		// carries a close date, and the open count falls back to the baseline. The same request
		// object is reused with the refreshed DTO.
		read.setEventMgmtStatus("C");
		update.setAdmissionEvent(read);
		assertNotNull(service.execute(update).getAdmissionEvent().getDateClosed());
		assertEquals(open, openAdmissions(service, "M0002"));
	}

	/** The event screens show the facility and providers read back as "id | name"; saving them so keeps the id. */
	@Test
	public void admissionFacilityAndProvidersReadWithTheirNames() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		// Only member, facility and admitting provider are set, with no description, type or
		// manager, so create accepts this minimal event.
		AdmissionEventDTO event = new AdmissionEventDTO();
		event.setMemberId("M0002");
		event.setFacilityId("F0001");
		event.setAdmittingProviderId("P0001");
		CreateAdmissionEventRequest create = new CreateAdmissionEventRequest();
		create.setAdmissionEvent(event);
		Integer eventSeq = service.execute(create).getAdmissionEvent().getEventSeq();

		AdmissionEventDTO read = service.execute(get(new GetAdmissionEventRequest(), "M0002", eventSeq)).getAdmissionEvent();
		// Ids sent bare come back joined with their names as "id | name".
		assertEquals("F0001 | Springfield General Hospital", read.getFacilityId());
		assertEquals("P0001 | Carter, Alice", read.getAdmittingProviderId());
		// A provider that was never set reads back as null, not as an empty joined value.
		assertNull(read.getAttendingProviderId());
		UpdateAdmissionEventRequest update = new UpdateAdmissionEventRequest();
		update.setAdmissionEvent(read);
		// The read DTO still holds the "id | name" display values; saving it unchanged must keep
		// the stored id, so the response shows the same joined value.
		assertEquals("P0001 | Carter, Alice", service.execute(update).getAdmissionEvent().getAdmittingProviderId());
	}

	/**
	 * The review lines of an admission come back numbered, so that its screen sends them again as edits; a
	 * line sent for deletion goes.
	 */
	@Test
	public void admissionReviewLinesNumberedAndDeleted() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AdmissionEventDTO read = admission(service, "M0002", "Pneumonia");
		// A days DTO with no seq counts as a new review line, which the service numbers on save.
		read.getAdmissionEventDaysList().add(new AdmissionEventDaysDTO());
		UpdateAdmissionEventRequest update = new UpdateAdmissionEventRequest();
		update.setAdmissionEvent(read);
		service.execute(update);
		read = service.execute(get(new GetAdmissionEventRequest(), "M0002", read.getEventSeq())).getAdmissionEvent();
		// The first line saved gets seq 1.
		assertEquals(Integer.valueOf(1), read.getAdmissionEventDaysList().get(0).getDaySeq());

		read.getAdmissionEventDaysList().get(0).setStateType(StateType.DELETE);
		read.getAdmissionEventDaysList().add(new AdmissionEventDaysDTO());
		update.setAdmissionEvent(read);
		service.execute(update);
		read = service.execute(get(new GetAdmissionEventRequest(), "M0002", read.getEventSeq())).getAdmissionEvent();
		assertEquals(1, read.getAdmissionEventDaysList().size());
		assertEquals(Integer.valueOf(2), read.getAdmissionEventDaysList().get(0).getDaySeq());
	}

	/** The chart's Events portlet lists an event's status and management status by their descriptions. */
	@Test
	public void eventsPortletShowsStatusDescriptions() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		// The admission is created with only a member and status "PEND", and no management status
		// is set.
		AdmissionEventDTO event = new AdmissionEventDTO();
		event.setMemberId("M0003");
		event.setEventStatusLookupId(new EventStatusLookupIdDTO());
		event.getEventStatusLookupId().setEventStatus("PEND");
		CreateAdmissionEventRequest create = new CreateAdmissionEventRequest();
		create.setAdmissionEvent(event);
		Integer eventSeq = service.execute(create).getAdmissionEvent().getEventSeq();

		// listed reads the event through the member service's Events list, not the event service.
		MemberSummaryEventDTO listed = listed("M0003", eventSeq);
		assertEquals("Pending", listed.getStatus());
		// No management status was sent on create, yet the list shows "Open", so a new event
		// starts open.
		assertEquals("Open", listed.getManagementStatus());
	}

	/** The status reasons of the event screens each belong to a status, which offers them when it is chosen. */
	@Test
	public void statusReasonsBelongToAStatus() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		// The reasons come from the service event profile. The first reason's id carries a status
		// code, which is how a reason is tied to its status; the test expects "DENY" first.
		List<EventStatusReasonLookupDTO> reasons = service.execute(new GetServiceEventProfileRequest()).getProfile()
			.getEventStatusReasonList();
		assertEquals("DENY", reasons.get(0).getId().getEventStatus());
	}

	/** A referral keeps its line items, numbered as they are added, and lists admissions to relate. */
	@Test
	public void referralWithLineItems() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AdmissionEventDTO admission = admission(service, "M0003", "Knee surgery");
		ReferralEventDTO referral = new ReferralEventDTO();
		referral.setMemberId("M0003");
		// Manager ccms id 1 is the same manager the admission helper sets.
		referral.setEventManagerCcmsId(1);
		referral.setReferralReason("SPEC");
		// lineItems builds a one-element list for the given procedure code.
		referral.setLineItemList(lineItems("97110"));
		CreateReferralEventRequest create = new CreateReferralEventRequest();
		create.setReferralEvent(referral);
		Integer eventSeq = service.execute(create).getReferralEvent().getEventSeq();

		ReferralEventDTO read = service.execute(get(new GetReferralEventRequest(), "M0003", eventSeq)).getReferralEvent();
		assertEquals("SPEC", read.getReferralReason());
		// A new item with no sequence is appended to the list read back; the existing item stays
		// because it is still in the list.
		read.getLineItemList().add(lineItems("97140").get(0));
		UpdateReferralEventRequest update = new UpdateReferralEventRequest();
		update.setReferralEvent(read);
		service.execute(update);

		List<LineItemDTO> items = lineItemsOf(service, "M0003", eventSeq);
		assertEquals(2, items.size());
		assertEquals("97140", items.get(1).getProcedureID());
		// Items are numbered in the order they are added, so the second item gets 2.
		assertEquals(Integer.valueOf(2), items.get(1).getEventServiceLineItemSequence());
		// The admission created at the start must appear among the admissions offered for relating
		// to M0003's events.
		assertTrue(admissionSeqs(service, "M0003").contains(admission.getEventSeq()));
	}

	/**
	 * A new referral's screen asks for its line items with sequence 0 before it is saved; the created event
	 * has no appeals nor reviews and is not read-only; a save without an active code or date keeps them and
	 * tells whether the event is under review.
	 */
	@Test
	public void referralSavedAsItsScreenSendsIt() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		// Seq 0 stands for the not-yet-saved event, and the lookup returns an empty list rather
		// than an error.
		assertTrue(lineItemsOf(service, "M0003", 0).isEmpty());
		ReferralEventDTO referral = new ReferralEventDTO();
		referral.setMemberId("M0003");
		CreateReferralEventRequest create = new CreateReferralEventRequest();
		create.setReferralEvent(referral);
		ReferralEventDTO created = service.execute(create).getReferralEvent();
		// assertEquals against Boolean.FALSE also rejects null, so these flags must be filled in
		// on create.
		assertEquals(Boolean.FALSE, created.getHasAppealForEvent());
		assertEquals(Boolean.FALSE, created.getHasReviewRequest());
		// The read-only marker is a "Y"/"N" string, not a Boolean.
		assertEquals("N", created.getEventReadOnly());

		// Active code and event date are cleared before the save; the read below shows the stored
		// "Y" and date were kept.
		created.setActiveCode(null);
		created.setEventDate(null);
		UpdateReferralEventRequest update = new UpdateReferralEventRequest();
		update.setReferralEvent(created);
		// The flag is nulled after the request holds the DTO, and the request holds the same
		// object, so the save sees null and must work the flag out again.
		created.setHasReviewRequest(null);
		assertEquals(Boolean.FALSE, service.execute(update).getReferralEvent().getHasReviewRequest());
		ReferralEventDTO read = service.execute(get(new GetReferralEventRequest(), "M0003", created.getEventSeq())).getReferralEvent();
		assertEquals("Y", read.getActiveCode());
		assertNotNull(read.getEventDate());
	}

	/** A service event with a line item is saved, read back and closed. */
	@Test
	public void serviceEventSavedAndClosed() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		ServiceEventDTO event = new ServiceEventDTO();
		event.setMemberId("M0001");
		event.setEventManagerCcmsId(1);
		// The service kind round-trips unchanged, as the read below checks.
		event.setServiceKind("DME");
		event.setLineItemList(lineItems("99213"));
		CreateServiceEventRequest create = new CreateServiceEventRequest();
		create.setServiceEvent(event);
		Integer eventSeq = service.execute(create).getServiceEvent().getEventSeq();

		ServiceEventDTO read = service.execute(get(new GetServiceEventRequest(), "M0001", eventSeq)).getServiceEvent();
		assertEquals("DME", read.getServiceKind());
		// Line items come from their own lookup, which adds the procedure description to each
		// procedure id.
		LineItemDTO item = lineItemsOf(service, "M0001", eventSeq).get(0);
		assertEquals("99213", item.getProcedureID());
		assertEquals("Office visit, established patient", item.getProcedure());
		// Closing takes management status "C" plus a close reason; the reason's description comes
		// back beside its code.
		read.setEventMgmtStatus("C");
		read.setCloseReason("DONE");
		UpdateServiceEventRequest update = new UpdateServiceEventRequest();
		update.setServiceEvent(read);
		service.execute(update);
		read = service.execute(get(new GetServiceEventRequest(), "M0001", eventSeq)).getServiceEvent();
		assertEquals("DONE", read.getCloseReason());
		assertEquals("Completed", read.getCloseReasonDesc());
		assertNotNull(read.getDateClosedAsString());
		// The Events list must show the same close-date string as the event read, so both services
		// format the date alike.
		assertEquals(read.getDateClosedAsString(), listed("M0001", eventSeq).getClosedDateAsString());
	}

	/** A prenatal event relates to an admission of the member and is deactivated. */
	@Test
	public void prenatalEventRelatedToAdmissionAndDeactivated() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AdmissionEventDTO admission = admission(service, "M0001", "Preterm labor");
		GetPrenatalEventProfileRequest profile = new GetPrenatalEventProfileRequest();
		profile.setMemberId("M0001");
		// The prenatal profile for this member reports discharge-date inclusion in LOS as
		// Boolean.FALSE, not null.
		assertEquals(Boolean.FALSE, service.execute(profile).getProfile().getIncludeDischargeDateinLOS());
		List<Integer> related = new ArrayList<Integer>();
		// The profile request is executed a second time; each call returns a fresh profile.
		for (RelatedAdmissionEventLookupDTO lookup : service.execute(profile).getProfile().getRelatedAdmissionEventsList())
		{
			related.add(lookup.getId());
		}
		assertTrue(related.contains(admission.getEventSeq()));

		// The prenatal helper ties the new event to the admission seq it is given.
		PrenatalEventDTO prenatal = prenatal(service, "M0001", admission.getEventSeq());
		PrenatalEventDTO read = service.execute(get(new GetPrenatalEventRequest(), "M0001", prenatal.getEventSeq())).getPrenatalEvent();
		assertEquals(admission.getEventSeq(), read.getRelatedAdmissionEventSeq());
		// The EDC date string set by the helper comes back in the same format, and the OB provider
		// comes back joined with its name.
		assertEquals("12/01/2025", read.getEdcDateAsString());
		assertEquals("P0001 | Carter, Alice", read.getObProvider());
		// Deactivating sends active code "N" and management status "I" in one save; only the
		// active code is checked afterwards.
		read.setActiveCode("N");
		read.setEventMgmtStatus("I");
		UpdatePrenatalEventRequest update = new UpdatePrenatalEventRequest();
		update.setPrenatalEvent(read);
		service.execute(update);
		assertEquals("N", service.execute(get(new GetPrenatalEventRequest(), "M0001", prenatal.getEventSeq())).getPrenatalEvent()
			.getActiveCode());
	}

	/** A birth gets a temporary member id, links the prenatal event, and is reopened. */
	@Test
	public void birthWithTemporaryMemberIdReopened() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		GetTemporaryMemberIdRequest temporary = new GetTemporaryMemberIdRequest();
		temporary.setMotherMemberId("M0003");
		// Temporary ids start with "T", and a second call returns a different id, so each call
		// issues a new one.
		String babyId = service.execute(temporary).getTemporaryMemberId();
		assertTrue(babyId.startsWith("T"));
		assertFalse(babyId.equals(service.execute(temporary).getTemporaryMemberId()));
		// A null admission seq makes a prenatal event related to no admission.
		PrenatalEventDTO prenatal = prenatal(service, "M0003", null);
		GetRelatedPrenatalEventsRequest prenatals = new GetRelatedPrenatalEventsRequest();
		prenatals.setMemberId("M0003");
		// This assumes the prenatal just created is the first entry the related list returns for
		// M0003.
		assertEquals(prenatal.getEventSeq(), service.execute(prenatals).getEventList().get(0).getEventSeq());
		assertEquals("P0001 | Carter, Alice", service.execute(prenatals).getEventList().get(0).getOBProvider());

		for (DeliveryTypeLookupDTO type : service.execute(new GetBirthEventProfileRequest()).getProfile().getDeliveryTypeList())
		{
			// isCaesarean returns a string: "Y" only for delivery type "CS", and "N" for every
			// other type.
			assertEquals("CS".equals(type.getId()) ? "Y" : "N", type.isCaesarean());
		}

		BirthEventDTO birth = new BirthEventDTO();
		birth.setMotherMemberId("M0003");
		birth.setBabyMemberId(babyId);
		birth.setEventManagerCcmsId(1);
		birth.setRelatedPrenatalEvent(prenatal.getEventSeq());
		// The birth is created already closed, so the read shows a close date and no event
		// assignments.
		birth.setEventMgmtStatus("C");
		CreateBirthEventRequest create = new CreateBirthEventRequest();
		create.setBirthEvent(birth);
		Integer eventSeq = service.execute(create).getBirthEvent().getEventSeq();

		BirthEventDTO read = service.execute(get(new GetBirthEventRequest(), "M0003", eventSeq)).getBirthEvent();
		assertEquals(babyId, read.getBabyMemberId());
		assertEquals(prenatal.getEventSeq(), read.getRelatedPrenatalEvent());
		assertNotNull(read.getDateClosed());
		assertTrue(read.getEventAssignmentList().isEmpty());
		// The reopen sends status "R" together with the reopen flag; the check is that the close
		// date is cleared afterwards.
		read.setEventMgmtStatus("R");
		UpdateBirthEventRequest reopen = new UpdateBirthEventRequest();
		reopen.setBirthEvent(read);
		reopen.setReopen(true);
		service.execute(reopen);
		assertNull(service.execute(get(new GetBirthEventRequest(), "M0003", eventSeq)).getBirthEvent().getDateClosed());
	}

	/** A QA event is linked to one of the member's service, referral and admission events. */
	@Test
	public void qaEventLinkedToAnotherEvent() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AdmissionEventDTO admission = admission(service, "M0001", "Fall on ward");
		GetMemberServiceReferralAndAdmissionEventsRequest events = new GetMemberServiceReferralAndAdmissionEventsRequest();
		events.setMemberId("M0001");
		// The loop keeps the last matching entry. If none matches, linked stays null and the
		// assertion below throws NullPointerException instead of failing.
		SummaryEventDTO linked = null;
		for (SummaryEventDTO event : service.execute(events).getEventList())
		{
			linked = admission.getEventSeq().equals(event.getEventSeq()) ? event : linked;
		}
		assertEquals("Admission", linked.getEventTypeDescription());

		QAEventDTO qa = new QAEventDTO();
		qa.setMemberId("M0001");
		qa.setEventManagerCcmsId(1);
		qa.setQaType("FALL");
		qa.setProviderId("P0001");
		// Seq and type are both copied from the summary entry, so the type code is the one the
		// service itself reported.
		qa.setRelatedEventSeq(linked.getEventSeq());
		qa.setRelatedEventSeqType(linked.getEventType());
		CreateQAEventRequest create = new CreateQAEventRequest();
		create.setQAEvent(qa);
		Integer eventSeq = service.execute(create).getQAEvent().getEventSeq();
		QAEventDTO read = service.execute(get(new GetQAEventRequest(), "M0001", eventSeq)).getQAEvent();
		assertEquals(admission.getEventSeq(), read.getRelatedEventSeq());
		// The provider id sent bare reads back as "id | name".
		assertEquals("P0001 | Carter, Alice", read.getProviderId());
		read.setQaOutcome("RES");
		UpdateQAEventRequest update = new UpdateQAEventRequest();
		update.setQAEvent(read);
		service.execute(update);
		assertEquals("RES", service.execute(get(new GetQAEventRequest(), "M0001", eventSeq)).getQAEvent().getQaOutcome());
	}

	/** The event history shows what a save changed and who changed it. */
	@Test
	public void eventHistoryShowsChanges() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AdmissionEventDTO admission = admission(service, "M0002", "Pneumonia");
		// The DTO returned by create is edited and saved directly, without being read back first.
		admission.setEventDescription("Pneumonia, transferred");
		UpdateAdmissionEventRequest update = new UpdateAdmissionEventRequest();
		update.setAdmissionEvent(admission);
		service.execute(update);

		// "ADM" is the admission type code, the same code the appeal below reports as its event
		// type.
		List<EventHistoryDTO> history = service.execute(history("ADM", admission.getEventSeq(), "M0002"))
			.getEventHistoryList();
		// The newest entry is expected first and records the changed column, the new value and the
		// manager's name; a size above one means the history holds more than this single change.
		EventHistoryDTO change = history.get(0);
		assertEquals("eventDescription", change.getColumnName());
		assertEquals("Pneumonia, transferred", change.getUpdatedValue());
		assertEquals("John Smith", change.getModifiedBy());
		assertTrue(history.size() > 1);
	}

	/** An appeal of an event is created with its answers, read back, updated and listed. */
	@Test
	public void appealCreatedUpdatedAndListed() throws Exception
	{
		EventBusinessServiceImpl events = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AppealBusinessServiceImpl service = ServletTestSupport.signedIn(new AppealBusinessServiceImpl());
		// The appeal profile is expected to list "CLIN" as its first type.
		assertEquals("CLIN", service.execute(new AppealGetProfileRequest()).getAppealProfile().getAppealTypeList().get(0).getId());
		AdmissionEventDTO admission = admission(events, "M0003", "Denied stay");
		GetAppealRelatedEventRequest related = new GetAppealRelatedEventRequest();
		related.setMemberId("M0003");
		boolean found = false;
		// The |= keeps found true once any entry matches the new admission.
		for (AppealRelatedEventDTO event : events.execute(related).getAppealRelatedEventList())
		{
			found |= admission.getEventSeq().equals(event.getEventSeq());
		}
		assertTrue(found);

		AppealDTO appeal = new AppealDTO();
		appeal.setMemberId("M0003");
		appeal.setEventSeq(admission.getEventSeq());
		appeal.setAppealType("CLIN");
		appeal.setAppealReason("LOS");
		appeal.setRequestedBy("Z1");
		// The summary keeps only the date part of this date-and-time string, as the last assertion
		// checks.
		appeal.setNotificationDateAndTimeAsString("03/04/2025 10:00 AM");
		appeal.setUserDefinedFields(udf("AP-1"));
		AppealCreateRequest create = new AppealCreateRequest();
		create.setDto(appeal);
		Integer appealSeq = service.execute(create).getDto().getAppealSeq();

		// The appeal is read by member, appeal seq and the seq of the event it concerns.
		AppealDTO read = service.execute(new GetAppealRequest("M0003", appealSeq, admission.getEventSeq(), 1)).getAppeal();
		assertEquals("LOS", read.getAppealReason());
		// The appeal's event type is taken from the event it concerns, here an admission.
		assertEquals("ADM", read.getEventType());
		assertEquals("AP-1", answer(read.getUserDefinedFields()));
		// The appeal is closed the same way as an event, with status "C" and a reason; the summary
		// then shows "Closed".
		read.setEventMgmtStatus("C");
		read.setCloseReason("DONE");
		AppealUpdateRequest update = new AppealUpdateRequest();
		update.setDto(read);
		service.execute(update);

		AppealSearchCriteriaDTO criteria = new AppealSearchCriteriaDTO();
		criteria.setMemberID("M0003");
		// The search is narrowed to this member and this new admission, so its only appeal is
		// expected first.
		criteria.setRegardingEventSeq(admission.getEventSeq());
		GetAppealListBySearchCriteriaRequest list = new GetAppealListBySearchCriteriaRequest();
		list.setSearchCriteria(criteria);
		AppealSummaryDTO summary = service.execute(list).getAppealList().get(0);
		assertEquals(appealSeq, summary.getAppealSeq());
		// Reason and requester type are stored as codes and listed by their descriptions.
		assertEquals("Length of stay", summary.getAppealReason());
		assertEquals("Member", summary.getRequesterTypeDesc());
		assertEquals("Closed", summary.getEventMgmtStatus());
		assertEquals("03/04/2025", summary.getNotificationDateAsString());
	}

	/** A user's events are listed; forwarded events move to the other user's list. */
	@Test
	public void eventsForUserForwarded() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AdmissionEventDTO admission = admission(service, "M0002", "Hip fracture");
		// The same last-match loop; found stays null if the user's list lacks the event.
		EventSearchResult found = null;
		for (EventSearchResultDTO result : eventsOf(service, "1"))
		{
			found = admission.getEventSeq().equals(result.getEvent().getEventSeq()) ? result : found;
		}
		assertEquals("John Smith", found.getManagerName());
		assertEquals("Open", found.getEventMgmtStatusDesc());

		ForwardEventListRequest forward = new ForwardEventListRequest();
		// The DTO results can be forwarded as EventSearchResult values, since the loop above
		// already assigned them to that type.
		forward.setEventList(new ArrayList<EventSearchResult>(Arrays.asList(found)));
		// After forwarding to user 2 the event shows in that user's queue and its manager changes,
		// as the read below checks.
		forward.setForwardTo(2);
		forward.setReminderSubject("Please follow up");
		service.execute(forward);
		List<Integer> seqs = new ArrayList<Integer>();
		for (EventSearchResultDTO result : eventsOf(service, "2"))
		{
			seqs.add(result.getEvent().getEventSeq());
		}
		assertTrue(seqs.contains(admission.getEventSeq()));
		assertEquals("Mary Lee", service.execute(get(new GetAdmissionEventRequest(), "M0002", admission.getEventSeq()))
			.getAdmissionEvent().getEventManagerName());
	}

	/** Authorizations are found by their number; a search with no criteria finds nothing. */
	@Test
	public void authorizationSearchByNumber() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AdmissionEventDTO admission = admission(service, "M0001", "Appendectomy");
		SearchAuthorizationRequest search = new SearchAuthorizationRequest();
		// The filter matches the authorization number, which is unique per event because it embeds
		// the seq.
		search.setCriteria(new ArrayList<Filter>(Arrays.asList(new SimpleFilterItem("authorizationId",
			admission.getAuthorizationNumber()))));
		// The end row caps the page; the total count is reported separately.
		search.setEndRow(10);
		SearchAuthorizationResponse response = service.execute(search);
		// Exactly one hit, since the number is unique per event.
		assertEquals(1, response.getTotalResults());
		assertEquals(admission.getEventSeq(), response.getSearchResults().get(0).getEventSeq());
		assertEquals("Walker, Alice", response.getSearchResults().get(0).getMemberName());
		// An empty criteria list returns a total of zero rather than every authorization.
		search.setCriteria(new ArrayList<Filter>());
		assertEquals(0, service.execute(search).getTotalResults());
	}

	/** Error path: without a signed-in profile the service refuses with a session time-out. */
	@Test
	public void requestWithoutProfileTimesOut() throws Exception
	{
		// The service is bound to a bare session with no signed-in profile, in place of signedIn.
		EventBusinessServiceImpl service = new EventBusinessServiceImpl();
		ServletTestSupport.bind(service, new MockHttpSession());
		try
		{
			// Any request would do; the count is simply the cheapest, and reaching fail means no
			// exception was thrown.
			openAdmissions(service, "M0001");
			fail("expected a session time-out");
		}
		catch (ServiceException e)
		{
			// isSessionTimeoutException tells this refusal apart from other service errors.
			assertTrue(e.isSessionTimeoutException());
		}
	}

	/** Error paths: another member's or an unknown event is refused; no member, no events to link. */
	@Test
	public void unknownEventsAreRefused() throws Exception
	{
		EventBusinessServiceImpl service = ServletTestSupport.signedIn(new EventBusinessServiceImpl());
		AdmissionEventDTO admission = admission(service, "M0001", "Syncope");
		try
		{
			// The event belongs to M0001, so asking for it under M0002 is refused with a "no such
			// event" message.
			service.execute(get(new GetAdmissionEventRequest(), "M0002", admission.getEventSeq()));
			fail("expected the event to be refused for another member");
		}
		catch (ServiceException e)
		{
			assertTrue(e.getMessage().contains("no such event"));
		}
		// Updates also name the event by member and seq, so changing only the member makes the
		// event unknown.
		admission.setMemberId("M0002");
		UpdateAdmissionEventRequest update = new UpdateAdmissionEventRequest();
		update.setAdmissionEvent(admission);
		try
		{
			service.execute(update);
			fail("expected the update to be refused");
		}
		catch (ServiceException e)
		{
			assertTrue(e.getMessage().contains("no Admission event"));
		}
		GetMemberServiceReferralAndAdmissionEventsRequest events = new GetMemberServiceReferralAndAdmissionEventsRequest();
		// An empty member id yields an empty list rather than an error.
		events.setMemberId("");
		assertTrue(service.execute(events).getEventList().isEmpty());
	}

	/**
	 * The request of a member's event, filled through its setters (the callback-id constructors need a
	 * browser).
	 */
	private static <R> R get(R request, String memberId, Integer eventSeq) throws ReflectiveOperationException
	{
		// Works for any request class with public setMemberId(String) and setEventSeq(Integer);
		// any other class fails with NoSuchMethodException. The same object comes back typed R, so
		// it can go straight to the matching execute overload.
		request.getClass().getMethod("setMemberId", String.class).invoke(request, memberId);
		request.getClass().getMethod("setEventSeq", Integer.class).invoke(request, eventSeq);
		return request;
	}

	/**
	 * The event history request, filled as its callback-id constructor would (it has no setters).
	 */
	private static GetEventHistoryRequest history(String type, Integer eventSeq, String memberId)
		throws ReflectiveOperationException
	{
		GetEventHistoryRequest request = new GetEventHistoryRequest();
		// Fields are found by their declared names, including "_eventSeq"; renaming one in the
		// request class makes getDeclaredField throw NoSuchFieldException.
		Object[][] fields = { { "type", type }, { "_eventSeq", eventSeq }, { "memberId", memberId } };
		for (Object[] field : fields)
		{
			Field declared = GetEventHistoryRequest.class.getDeclaredField((String) field[0]);
			// setAccessible lets the loop write fields that are not public.
			declared.setAccessible(true);
			declared.set(request, field[1]);
		}
		return request;
	}

	/**
	 * Creates an "EM" admission managed by ccms id 1, below the stop-loss threshold, answering the
	 * one user-defined field "REF-1". It returns the created DTO from the response, which carries
	 * the new seq and authorization number.
	 */
	private static AdmissionEventDTO admission(EventBusinessServiceImpl service, String memberId, String description)
		throws ServiceException
	{
		AdmissionEventDTO event = new AdmissionEventDTO();
		event.setMemberId(memberId);
		event.setEventDescription(description);
		event.setEventManagerCcmsId(1);
		event.setAdmissionType("EM");
		event.setIsAboveStopLossThreshold(false);
		event.setUserDefinedFields(udf("REF-1"));
		CreateAdmissionEventRequest create = new CreateAdmissionEventRequest();
		create.setAdmissionEvent(event);
		return service.execute(create).getAdmissionEvent();
	}

	/**
	 * A null admissionSeq leaves the prenatal event unrelated; the EDC date and OB provider are
	 * fixed so the tests can compare them on read.
	 */
	private static PrenatalEventDTO prenatal(EventBusinessServiceImpl service, String memberId, Integer admissionSeq)
		throws ServiceException
	{
		PrenatalEventDTO event = new PrenatalEventDTO();
		event.setMemberId(memberId);
		event.setEventManagerCcmsId(1);
		event.setEdcDateAsString("12/01/2025");
		event.setObProvider("P0001");
		event.setRelatedAdmissionEventSeq(admissionSeq);
		CreatePrenatalEventRequest create = new CreatePrenatalEventRequest();
		create.setPrenatalEvent(event);
		return service.execute(create).getPrenatalEvent();
	}

	/**
	 * Lists the active events queued for the given logged-in user id. The end row of 1000 keeps a
	 * fresh event from falling off the page when the queue already holds many.
	 */
	private static List<EventSearchResultDTO> eventsOf(EventBusinessServiceImpl service, String userId) throws ServiceException
	{
		GetEventsForUserRequest request = new GetEventsForUserRequest();
		request.setCriteria(new ArrayList<Filter>(Arrays.asList(new SimpleFilterItem("eventQueueLoggedInId", userId),
			new SimpleFilterItem("eventQueueActiveCode", "Y"))));
		request.setEndRow(1000);
		return service.execute(request).getSearchResults();
	}

	/** The member's event as the chart's Events list shows it. */
	private static MemberSummaryEventDTO listed(String memberId, Integer eventSeq) throws ServiceException
	{
		// A fresh signed-in member service is used because the Events list is served by the member
		// service, not the event service.
		GetMemberSummaryEventsRequest events = new GetMemberSummaryEventsRequest();
		events.setMemberEventSearchCriteria(new MemberSummaryEventSearchCriteriaDTO());
		events.getMemberEventSearchCriteria().setMemberId(memberId);
		for (MemberSummaryEventDTO listed : ServletTestSupport.signedIn(new MemberBusinessServiceImpl()).execute(events)
			.getEvents().getEventList())
		{
			if (eventSeq.equals(listed.getEventSeq()))
			{
				return listed;
			}
		}
		// fail always throws, and the return after it only satisfies the compiler.
		fail("The Events list does not list event " + eventSeq);
		return null;
	}

	/**
	 * Returns the member's open admission count, used before and after saves.
	 */
	private static int openAdmissions(EventBusinessServiceImpl service, String memberId) throws ServiceException
	{
		GetCountOfOpenAdmissionEventsForMemberRequest count = new GetCountOfOpenAdmissionEventsForMemberRequest();
		count.setMemberId(memberId);
		return service.execute(count).getNumberOfOpenAdmissionEventsForMember();
	}

	/**
	 * Collects the seqs of the admissions offered for relating to the member's events.
	 */
	private static List<Integer> admissionSeqs(EventBusinessServiceImpl service, String memberId) throws ServiceException
	{
		GetRelatedAdmissionEventsRequest request = new GetRelatedAdmissionEventsRequest();
		request.setMemberId(memberId);
		List<Integer> seqs = new ArrayList<Integer>();
		for (RelatedAdmissionEventLookupDTO lookup : service.execute(request).getEventList())
		{
			seqs.add(lookup.getId());
		}
		return seqs;
	}

	/**
	 * Accepts seq 0 for an event not yet saved and returns the service line results of the event's
	 * line item list.
	 */
	private static List<LineItemDTO> lineItemsOf(EventBusinessServiceImpl service, String memberId, Integer eventSeq)
		throws ServiceException
	{
		GetLineItemListBySearchCriteriaRequest request = new GetLineItemListBySearchCriteriaRequest();
		request.setMemberId(memberId);
		request.setEventSeq(eventSeq);
		return service.execute(request).getLineItemList().getServiceLineResultList();
	}

	/**
	 * One line item for the given procedure, with 6 units requested; a fresh list each call, so
	 * callers may append to it.
	 */
	private static ArrayList<LineItemDTO> lineItems(String procedure)
	{
		LineItemDTO item = new LineItemDTO();
		item.setProcedureID(procedure);
		item.setUnitsRequested(6);
		ArrayList<LineItemDTO> items = new ArrayList<LineItemDTO>();
		items.add(item);
		return items;
	}

	/**
	 * A single-entry ordered map keyed by the "externalReference" text field, so answer's first
	 * value is always this answer.
	 */
	private static Map<FieldDTO<?>, FieldValue> udf(String answer)
	{
		FieldValue value = new FieldValue();
		value.setValue(answer);
		Map<FieldDTO<?>, FieldValue> fields = new LinkedHashMap<FieldDTO<?>, FieldValue>();
		fields.put(new TextFieldDTO("externalReference", "External Reference"), value);
		return fields;
	}

	/**
	 * Returns the first value in iteration order; an empty map throws NoSuchElementException.
	 */
	private static Object answer(Map<FieldDTO<?>, FieldValue> fields)
	{
		return fields.values().iterator().next().getValue();
	}
}
