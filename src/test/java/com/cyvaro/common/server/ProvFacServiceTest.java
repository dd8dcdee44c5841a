/*
 * Runs the provider and facility business service end to end: each test signs in a new service
 * instance, builds request objects, passes them to its execute overloads and checks the responses
 * against the seed rows. Writes go to the shared data and are then read back through the service,
 * so a create, update or delete is checked by what a later read lists, not only by the response.
 * The private helpers at the end build criteria lists, search, find, plan and combined
 * in-plan/risk-group requests, and read back phone and address lists. Reads such as the P0003
 * address count rely on each add being undone by its delete within the same test.
 */
package com.cyvaro.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.CreateFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateFacilityOtherContactRequest;
import com.cyvaro.common.shared.service.action.CreateNewProviderRequest;
import com.cyvaro.common.shared.service.action.CreateProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateProviderOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactAddressesRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactPhonesRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactRequest;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsInfoUpdateRequest;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetFacilityPlanListRequest;
import com.cyvaro.common.shared.service.action.GetFacilitySuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetMemberAllProvidersRequest;
import com.cyvaro.common.shared.service.action.GetMemberPCPRequest;
import com.cyvaro.common.shared.service.action.GetPlanListResponse;
import com.cyvaro.common.shared.service.action.GetProvFacSearchProfileRequest;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileResponse;
import com.cyvaro.common.shared.service.action.GetProviderContactAddressesRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactPhonesRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactRequest;
import com.cyvaro.common.shared.service.action.GetProviderDetailsInfoUpdateRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanInRiskGroupResponse;
import com.cyvaro.common.shared.service.action.GetProviderInPlanRequest;
import com.cyvaro.common.shared.service.action.GetProviderInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderPlanListRequest;
import com.cyvaro.common.shared.service.action.GetProviderSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetProviderSuggestionsResponse;
import com.cyvaro.common.shared.service.action.GetRiskGroupDescriptionRequest;
import com.cyvaro.common.shared.service.action.SaveMemberPCPHistoryRequest;
import com.cyvaro.common.shared.service.action.SearchFacilityRequest;
import com.cyvaro.common.shared.service.action.SearchProviderRequest;
import com.cyvaro.common.shared.service.action.SearchProviderResponse;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPHistoryRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPHistoryResponse;
import com.cyvaro.common.shared.service.action.UpdateProviderContactPhoneRequest;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.PlanHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSearcherSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The provider and facility service (ProvFacBusinessServiceImpl) down to the stand-in database (seed rows
 * of db/30-provfac.sql).
 */
public class ProvFacServiceTest
{
	/** The PCP tab lists the member's PCP history; choosing a new PCP ends the current one. */
	@Test
	public void memberPcpHistoryAndNewPcp() throws Exception
	{
		// The signed-in helper returns the service bound to a session that holds a profile; the
		// time-out test below shows what a call does without one.
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		// Entry 0 is the current PCP, which is why its end date is null.
		List<MemberPCPProfileDTO> history = pcps(service, "M0001");
		assertEquals("P0001", history.get(0).getProviderId());
		assertEquals("Carter, Alice", history.get(0).getDisplayName());
		assertNull(history.get(0).getEndDateAsString());
		assertEquals("North Medical Group", history.get(0).getRiskGroupDesc());
		GetRiskGroupDescriptionRequest riskGroup = new GetRiskGroupDescriptionRequest();
		riskGroup.setMemberId("M0001");
		// Provider ids here carry an address sequence after a pipe: "P0002|3" means provider P0002
		// at address sequence 3, while history rows report the bare "P0002".
		riskGroup.setProviderId("P0002|3");
		assertEquals("South Physicians IPA", service.execute(riskGroup).getRiskGroupDescription());

		// Start dates are month/day/year text with a 12-hour clock and an am/pm suffix; the same
		// text is read back unchanged below.
		SaveMemberPCPHistoryRequest first = new SaveMemberPCPHistoryRequest("M0103", "P0001|1", "PCP");
		first.setStartDateAsString("01/02/2024 09:00:00am");
		service.execute(first);
		// This update carries no end date, and the response reports no end date change; the first
		// PCP still ends once the second is saved, as the check on history entry 1 shows.
		UpdateMemberPCPHistoryResponse ended = service.execute(new UpdateMemberPCPHistoryRequest("M0103", "3", "PCP"));
		assertFalse(ended.isEndDateUpdated());
		SaveMemberPCPHistoryRequest second = new SaveMemberPCPHistoryRequest("M0103", "P0002|3", "PCP");
		second.setStartDateAsString("03/04/2024 02:30:00pm");
		service.execute(second);

		// Newest first: the second save is at index 0 and the first PCP, now ended, is at index 1.
		history = pcps(service, "M0103");
		assertEquals(2, history.size());
		assertEquals("P0002", history.get(0).getProviderId());
		assertEquals("03/04/2024 02:30:00pm", history.get(0).getStartDateAsString());
		assertNull(history.get(0).getEndDateAsString());
		assertEquals("P0001", history.get(1).getProviderId());
		assertTrue(history.get(1).getEndDateAsString() != null);

		// The entry is picked by member, bare provider id and start date text. The Date fields get
		// the current time, yet the stored end date equals the end date text, so the text fields
		// are what the update stores.
		UpdateMemberPCPHistoryRequest endDate = new UpdateMemberPCPHistoryRequest("M0103", "P0002", "Primary Care Physician");
		endDate.setStartDateAsString("03/04/2024 02:30:00pm");
		endDate.setEndDateAsString("12/31/2030 05:00:00pm");
		endDate.setEndDate(new java.util.Date());
		endDate.setStartDate(new java.util.Date());
		UpdateMemberPCPHistoryResponse updated = service.execute(endDate);
		assertTrue(updated.isEndDateUpdated());
		assertEquals("12/31/2030 05:00:00pm", updated.getUpdatedPCP().getEndDateAsString());
		// Reading the history again shows the new end date was stored, not only echoed in the
		// response.
		assertEquals("12/31/2030 05:00:00pm", pcps(service, "M0103").get(0).getEndDateAsString());
	}

	/** The providers tab lists the member's providers; the provider find suggests providers. */
	@Test
	public void memberProvidersAndProviderSuggestions() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		GetMemberAllProvidersRequest request = new GetMemberAllProvidersRequest();
		request.setMemberId("M0001");
		// Keeps the last row whose provider id is P0002, or null when the member has none.
		MemberProviderModelDTO nguyen = null;
		for (MemberProviderModelDTO provider : service.execute(request).getResult())
		{
			nguyen = "P0002".equals(provider.getProviderId()) ? provider : nguyen;
		}
		assertEquals("Nguyen, Brian", nguyen.getProviderDisplayName());
		assertEquals("Cardiology", nguyen.getSpecialty());
		// The provider is in the member's plan but not in the member's risk group.
		assertTrue(nguyen.getProviderInMemberPlan());
		assertFalse(nguyen.getProviderInMemberRiskGroup());

		// The find text travels in a filter named "search"; this text matches two suggestions,
		// each carrying its address sequence as a string.
		GetProviderSuggestionsResponse carter = service.execute(suggestions(new SimpleFilterItem("search", "carter")));
		assertEquals(2, carter.getTotalSuggestions());
		assertEquals("1", carter.getProviderSuggestions().get(0).getAddressSeq());
		assertEquals("Family Practice", carter.getProviderSuggestions().get(0).getSpecialty());
		// With a memberID filter added to a different find text, no suggestion comes back.
		assertEquals(0, service.execute(suggestions(new SimpleFilterItem("memberID", "M0001"),
			new SimpleFilterItem("search", "klein"))).getTotalSuggestions());
	}

	/** The facility tab edits the details, phones, addresses and other contacts, and lists plans. */
	@Test
	public void facilityTab() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		// Collects the facility type ids the details profile offers, so the update below can use
		// one of them.
		List<String> types = new ArrayList<String>();
		for (FacilityTypeLookupDTO type : service.execute(new GetFacilityDetailsProfileRequest()).getFacilityDetailsProfileDTO()
			.getFacilityTypeList())
		{
			types.add(type.getId());
		}
		assertTrue(types.contains("URG"));

		// The update sends the editable fields only; the returned details are read from the stored
		// facility and so also carry its existing contact list.
		FacilityDetailsDTO details = new FacilityDetailsDTO();
		details.setFacilityId("F0003");
		details.setFacilityName("Downtown Urgent Care");
		details.setFacilityType("URG");
		details.setParticipatingFacility("Y");
		details.setFacilityRiskGroupDesc("Valley Health Partners");
		details.setFacilityComments("Open on weekends");
		GetFacilityDetailsInfoUpdateRequest update = new GetFacilityDetailsInfoUpdateRequest();
		update.setDto(details);
		FacilityDetailsDTO stored = service.execute(update).getDetailsInfo();
		assertEquals("Open on weekends", stored.getFacilityComments());
		assertEquals("Valley Health Partners", stored.getFacilityRiskGroupDesc());
		assertEquals("3095550700", stored.getFacilityContactInfoList().get(0).getContactPhone().getPhone());

		FacilityPhoneDTO phone = new FacilityPhoneDTO();
		phone.setFacilityId("F0003");
		phone.setPhoneTypeId("FAX");
		phone.setPhone("3095550799");
		// The DTO the create returns, not the one sent, is reused for the update and delete, since
		// it reflects the row the service stored.
		CreateFacilityContactPhoneRequest addPhone = new CreateFacilityContactPhoneRequest();
		addPhone.setFacilityPhoneToAdd(phone);
		FacilityPhoneDTO added = service.execute(addPhone).getAddedFacilityContactPhone();
		added.setPhone("3095550798");
		UpdateFacilityContactPhoneRequest changePhone = new UpdateFacilityContactPhoneRequest();
		changePhone.setFacilityPhoneToUpdate(added);
		assertEquals("3095550798", service.execute(changePhone).getFacilityUpdatedContactPhone().getPhone());
		// facilityPhones reads F0003's list back, so this checks the stored row rather than the
		// update's response.
		assertTrue(facilityPhones(service).contains("3095550798"));
		DeleteFacilityContactPhoneRequest removePhone = new DeleteFacilityContactPhoneRequest();
		removePhone.setFacilityContactPhoneToDelete(added);
		service.execute(removePhone);
		// After the delete the changed number no longer appears among F0003's phones.
		assertFalse(facilityPhones(service).contains("3095550798"));

		FacilityAddressDTO address = new FacilityAddressDTO();
		address.setFacilityId("F0003");
		address.setAddress1("2 Side Street");
		address.setCity("Peoria");
		address.setStateId("IL");
		CreateFacilityContactAddressRequest addAddress = new CreateFacilityContactAddressRequest();
		addAddress.setFacilityAddressToAdd(address);
		// The address sequence comes from the service; the loop below needs both that sequence and
		// the street to match, so an older address of the facility does not count.
		Integer addressSeq = service.execute(addAddress).getAddedFacilityContactAddress().getAddressSeq();
		boolean listed = false;
		for (FacilityAddressDTO each : service.execute(withId(new GetFacilityContactAddressesRequest(), "facilityId", "F0003"))
			.getFacilityContactAddressList())
		{
			// The or-assignment keeps listed true once any row has matched.
			listed |= addressSeq.equals(each.getAddressSeq()) && "2 Side Street".equals(each.getAddress1());
		}
		assertTrue(listed);

		FacilityOtherContactDTO contact = new FacilityOtherContactDTO();
		contact.setFacilityId("F0003");
		contact.setFacilityContactType("ADMIN");
		contact.setFirstName("Ina");
		contact.setLastName("Park");
		contact.setEmail("ipark@example.com");
		CreateFacilityOtherContactRequest addContact = new CreateFacilityOtherContactRequest();
		addContact.setFacilityOtherContactToAdd(contact);
		service.execute(addContact);
		GetFacilityContactRequest facilityContacts = new GetFacilityContactRequest();
		// The facility id goes into the request's member id field, and F0003's contacts come back.
		facilityContacts.setMemberId("F0003");
		List<FacilityOtherContactDTO> contacts = service.execute(facilityContacts).getFacilityContactList();
		// The new contact is expected to be the last one listed.
		assertEquals("Park", contacts.get(contacts.size() - 1).getLastName());

		// F0002 has one inactive plan, whose end date text is checked, and no active plan.
		GetPlanListResponse inactive = service.execute(facilityPlans("INACTIVE"));
		assertEquals(1, inactive.getTotalResults());
		assertEquals("12/31/2022", inactive.getSearchResults().get(0).getInplanEndDateAsString());
		assertEquals(0, service.execute(facilityPlans("ACTIVE")).getTotalResults());
	}

	/**
	 * The provider tab; a phone added through the service is listed for the provider and gone after its
	 * delete; addresses, other contacts, details and plans.
	 */
	@Test
	public void providerTab() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		ProviderPhoneDTO phone = new ProviderPhoneDTO();
		phone.setProviderId("P0003");
		phone.setPhoneTypeId("MOBILE");
		phone.setPhone("3095550399");
		CreateProviderContactPhoneRequest addPhone = new CreateProviderContactPhoneRequest();
		addPhone.setProviderPhoneToAdd(phone);
		// The create assigns the phone sequence, which was not set on the DTO sent.
		ProviderPhoneDTO added = service.execute(addPhone).getAddedProviderContactPhone();
		assertTrue(added.getPhoneSeq() != null);
		// Reading P0003's phones back shows the create was stored.
		assertTrue(providerPhones(service, "P0003").contains("3095550399"));
		// Only the comment changes; the update response returns the changed row.
		added.setPhoneComment("after hours");
		UpdateProviderContactPhoneRequest changePhone = new UpdateProviderContactPhoneRequest();
		changePhone.setProviderPhoneToUpdate(added);
		assertEquals("after hours", service.execute(changePhone).getUpdatedContactPhone().getPhoneComment());
		DeleteProviderContactPhoneRequest removePhone = new DeleteProviderContactPhoneRequest();
		removePhone.setProviderContactPhoneToDelete(added);
		service.execute(removePhone);
		assertFalse(providerPhones(service, "P0003").contains("3095550399"));

		ProviderAddressDTO address = new ProviderAddressDTO();
		address.setProviderId("P0003");
		address.setAddressTypeId("BILLING");
		address.setAddress1("PO Box 77");
		address.setCity("Peoria");
		address.setZip("61601");
		CreateProviderContactAddressRequest addAddress = new CreateProviderContactAddressRequest();
		addAddress.setProviderAddressToAdd(address);
		ProviderAddressDTO addedAddress = service.execute(addAddress).getAddedProviderContactAddress();
		// Two addresses after the add and one after the delete show P0003 had one before and that
		// the delete removed the added row.
		assertEquals(2, providerAddressCount(service));
		DeleteProviderContactAddressRequest removeAddress = new DeleteProviderContactAddressRequest();
		removeAddress.setProviderContactAddressToDelete(addedAddress);
		service.execute(removeAddress);
		assertEquals(1, providerAddressCount(service));

		ProviderOtherContactDTO contact = new ProviderOtherContactDTO();
		contact.setProviderId("P0003");
		contact.setProviderContactType("NURSE");
		contact.setFirstName("Lena");
		contact.setLastName("Moss");
		// The other contact carries its own phone DTO with no provider id set; the listed contact
		// returns that number.
		ProviderPhoneDTO contactPhone = new ProviderPhoneDTO();
		contactPhone.setPhoneTypeId("OFFICE");
		contactPhone.setPhone("3095550311");
		contact.setPhone(contactPhone);
		CreateProviderOtherContactRequest addContact = new CreateProviderOtherContactRequest();
		addContact.setProviderOtherContactToAdd(contact);
		service.execute(addContact);
		GetProviderContactRequest contacts = new GetProviderContactRequest();
		contacts.setProviderId("P0003");
		// The first contact in P0003's list is expected to be the one just added.
		ProviderOtherContactDTO listed = service.execute(contacts).getProviderContactList().get(0);
		assertEquals("Moss", listed.getLastName());
		assertEquals("3095550311", listed.getPhone().getPhone());

		ProviderDetailsDTO details = new ProviderDetailsDTO();
		details.setProviderId("P0004");
		details.setProviderFirstName("David");
		details.setProviderLastName("Klein");
		// Type, specialty and region are sent as codes; the stored details return the region as
		// its description, and the birth date text unchanged.
		details.setProviderType("DO");
		details.setProviderSpecialty("OBG");
		details.setProviderDOBAsString("06/21/1975");
		details.setProviderRegionId("E");
		details.setProviderComment("Accepts new patients");
		GetProviderDetailsInfoUpdateRequest update = new GetProviderDetailsInfoUpdateRequest();
		update.setDto(details);
		ProviderDetailsDTO stored = service.execute(update).getDetailsInfo();
		assertEquals("Accepts new patients", stored.getProviderComment());
		assertEquals("East", stored.getProviderRegion());
		assertEquals("06/21/1975", stored.getProviderDOBAsString());

		GetProviderPlanListRequest planRequest = new GetProviderPlanListRequest();
		// A planFilter of ALL returns both of P0001's plans, with the GOLD plan first.
		planRequest.setCriteria(criteria(new SimpleFilterItem("planFilter", "ALL")));
		planRequest.setId("P0001");
		List<PlanHistoryDTO> plans = service.execute(planRequest).getSearchResults();
		assertEquals(2, plans.size());
		assertEquals("GOLD", plans.get(0).getBenefitPlan());
		assertEquals("01/01/2020", plans.get(0).getInplanStartDateAsString());
	}

	/** The provider details window reads the provider and the choice lists together. */
	@Test
	public void providerDetailsWindow() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		GetProviderAndProviderDetailsProfileRequest request = new GetProviderAndProviderDetailsProfileRequest();
		request.setProviderId("P0002");
		GetProviderAndProviderDetailsProfileResponse response = service.execute(request);
		assertEquals("Nguyen", response.getProvider().getProviderLastName());
		// The provider's specialty comes back as its code, while the choice list holds
		// descriptions; both are read in one call.
		assertEquals("CARD", response.getProvider().getProviderSpecialty());
		assertEquals("South Physicians IPA", response.getProvider().getProviderRiskGroup());
		List<String> specialties = new ArrayList<String>();
		for (SpecialtyDTO specialty : response.getProviderDetailsProfileDTO().getProviderSpecialityList())
		{
			specialties.add(specialty.getDescription());
		}
		assertTrue(specialties.contains("Cardiology"));
	}

	/** The provider search tab fills its choices and searches, sorted as asked. */
	@Test
	public void providerSearch() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		GetProvFacSearchProfileRequest profileRequest = new GetProvFacSearchProfileRequest();
		// The flags ask for the provider lists; only the provider search profile is read.
		profileRequest.setRetrieveModeIsForProvider(true);
		profileRequest.setRetrieveModeIsForFacility(false);
		ProviderSearchProfileDTO profile = service.execute(profileRequest).getProviderSearchProfile();
		// Three risk groups, with the first client id checked as well.
		assertEquals(3, profile.getProviderRiskGroupList().size());
		assertEquals("ACME", profile.getProviderClientList().get(0).getId());
		List<String> states = new ArrayList<String>();
		for (StateLookupDTO state : profile.getProviderStateList())
		{
			states.add(state.getId());
		}
		assertTrue(states.contains("IL"));

		// A null order leaves the request's order list unset; filtering by specialty code finds
		// one provider.
		SearchProviderResponse cardiology = service.execute(searchProvider(null, new SimpleFilterItem("specialtyId", "CARD")));
		assertEquals(1, cardiology.getTotalResults());
		assertEquals("Nguyen, Brian", cardiology.getSearchResults().get(0).getDisplayName());

		// The providerName filter uses the "Last, First" form that search results show as display
		// names.
		ProviderSearchResultDTO carter = service.execute(searchProvider(null, new SimpleFilterItem("providerName",
			"Carter, Alice"))).getSearchResults().get(0);
		// The address mashup writes each address as street, city, state and zip, and joins the
		// addresses with a semicolon.
		assertEquals("200 Oak Street Suite 100, Springfield, IL 62701;PO Box 450, Springfield, IL 62705",
			carter.getAddressMashup());
		assertEquals("2175550101", carter.getProviderPhone());

		// Sorting by name in descending order puts P0003 before P0001 among the RG1 providers;
		// only the first two rows are compared.
		OrderBySpecifier<ProviderSearchSearcherSemanticType> byName = new OrderBySpecifier<ProviderSearchSearcherSemanticType>();
		byName.setField(ProviderSearchSearcherSemanticType.PROVIDER_NAME);
		byName.setDirection(OrderByDirectionType.DESCENDING);
		List<ProviderSearchResultDTO> inRiskGroup = service.execute(searchProvider(byName, new SimpleFilterItem("riskGroup",
			"RG1"))).getSearchResults();
		assertEquals(Arrays.asList("P0003", "P0001"), Arrays.asList(inRiskGroup.get(0).getProviderId(),
			inRiskGroup.get(1).getProviderId()));
	}

	/** The facility search by name and by city, and the facility find. */
	@Test
	public void facilitySearch() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		SearchFacilityRequest byName = new SearchFacilityRequest();
		// A lower-case part of a name is enough to return F0001 as the first row.
		byName.setCriteria(criteria(new SimpleFilterItem("facilityName", "spring")));
		FacilitySearchResultDTO hospital = service.execute(byName).getSearchResults().get(0);
		assertEquals("F0001", hospital.getFacilityId());
		// The type comes back as a description, and the addresses as one formatted string.
		assertEquals("Hospital", hospital.getType());
		assertEquals("800 Hospital Drive, Springfield, IL 62702", hospital.getAddresses());

		SearchFacilityRequest byCity = new SearchFacilityRequest();
		byCity.setCriteria(criteria(new SimpleFilterItem("facilityCity", "Chicago")));
		// The city filter finds F0002 first.
		assertEquals("F0002", service.execute(byCity).getSearchResults().get(0).getFacilityId());

		GetFacilitySuggestionsRequest find = new GetFacilitySuggestionsRequest();
		// The facility find takes the same end row and "search" filter as the provider find.
		find.setEndRow(10);
		find.setCriteria(criteria(new SimpleFilterItem("search", "nursing")));
		assertEquals("Lakeside Skilled Nursing", service.execute(find).getFacilitySuggestions().get(0).getDisplayName());
	}

	/** In plan and risk group: the provider's plans and the member's PCP risk group on the event date. */
	@Test
	public void providerInPlanAndRiskGroup() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		// Each line builds and runs a fresh combined request; P0001 is in the plan and in member
		// M0001's risk group on the event date, P0004 in neither.
		assertTrue(inPlanInRiskGroup(service, "P0001").getGetProviderInPlanResponse().getResult().getInPlanFlag());
		assertTrue(inPlanInRiskGroup(service, "P0001").getGetProviderInRiskGroupResponse().getResult().getInRiskGroup());
		assertFalse(inPlanInRiskGroup(service, "P0004").getGetProviderInPlanResponse().getResult().getInPlanFlag());
		assertFalse(inPlanInRiskGroup(service, "P0004").getGetProviderInRiskGroupResponse().getResult().getInRiskGroup());
	}

	/** Without a signed-in profile the service refuses with a session time-out. */
	@Test
	public void withoutSignInTheSessionTimesOut() throws Exception
	{
		ProvFacBusinessServiceImpl service = new ProvFacBusinessServiceImpl();
		// An empty mock session is bound, so the service has a session but no signed-in profile.
		ServletTestSupport.bind(service, new MockHttpSession());
		try
		{
			service.execute(withId(new GetProviderContactPhonesRequest(), "providerId", "P0001"));
			fail("expected a session time-out");
		}
		catch (ServiceException e)
		{
			// The exception marks itself as a session time-out, unlike other service failures.
			assertTrue(e.isSessionTimeoutException());
		}
	}

	/** Searches without criteria, and a provider find without a search text, return nothing. */
	@Test
	public void searchesWithoutCriteriaReturnNothing() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		// No filters gives an empty criteria list; the results may be null or empty but the total
		// is zero.
		SearchProviderResponse none = service.execute(searchProvider(null));
		assertEquals(0, none.getTotalResults());
		assertTrue(none.getSearchResults() == null || none.getSearchResults().isEmpty());
		// A two-letter find text returns no suggestions, where a longer one matched two providers
		// earlier.
		GetProviderSuggestionsResponse tooShort = service.execute(suggestions(new SimpleFilterItem("search", "ca")));
		assertEquals(0, tooShort.getTotalSuggestions());
		GetProviderPlanListRequest noPlanCriteria = new GetProviderPlanListRequest();
		// An empty criteria list without a planFilter returns no plans rather than all of them.
		noPlanCriteria.setCriteria(new ArrayList<Filter>());
		noPlanCriteria.setId("P0001");
		assertEquals(0, service.execute(noPlanCriteria).getTotalResults());
	}

	/** A PCP without a provider, and a new provider under a taken id, are refused with the reason. */
	@Test
	public void refusedInputIsReported() throws Exception
	{
		ProvFacBusinessServiceImpl service = ServletTestSupport.signedIn(new ProvFacBusinessServiceImpl());
		try
		{
			// A null provider id is refused, and the message names the missing field.
			service.execute(new SaveMemberPCPHistoryRequest("M0103", null, "PCP"));
			fail("expected the PCP to be refused");
		}
		catch (ServiceException e)
		{
			assertTrue(e.getMessage().contains("Provider id is required"));
		}
		// P0001 already exists in the seed rows, so creating it again fails with that exact
		// message.
		NewProviderDTO taken = new NewProviderDTO();
		taken.setProviderId("P0001");
		taken.setLastName("Other");
		CreateNewProviderRequest create = new CreateNewProviderRequest();
		create.setNewProvider(taken);
		try
		{
			service.execute(create);
			fail("expected a duplicate");
		}
		catch (ServiceException e)
		{
			assertEquals("Provider P0001 already exists", e.getMessage());
		}
	}

	/**
	 * Returns the member's PCP history as the service lists it, which the PCP test expects newest
	 * first.
	 */
	private static List<MemberPCPProfileDTO> pcps(ProvFacBusinessServiceImpl service, String memberId) throws ServiceException
	{
		GetMemberPCPRequest request = new GetMemberPCPRequest();
		request.setMemberId(memberId);
		return service.execute(request).getResult().getMemberPCPProfileList();
	}

	/**
	 * Returns only the numbers of the provider's phones, so tests can check with contains.
	 */
	private static List<String> providerPhones(ProvFacBusinessServiceImpl service, String providerId) throws ServiceException
	{
		List<String> phones = new ArrayList<String>();
		for (ProviderPhoneDTO phone : service.execute(withId(new GetProviderContactPhonesRequest(), "providerId", providerId))
			.getProviderContactPhoneList())
		{
			phones.add(phone.getPhone());
		}
		return phones;
	}

	/**
	 * Returns the numbers of F0003's phones, the facility the facility test edits.
	 */
	private static List<String> facilityPhones(ProvFacBusinessServiceImpl service) throws ServiceException
	{
		List<String> phones = new ArrayList<String>();
		for (FacilityPhoneDTO phone : service.execute(withId(new GetFacilityContactPhonesRequest(), "facilityId", "F0003"))
			.getFacilityContactPhoneList())
		{
			phones.add(phone.getPhone());
		}
		return phones;
	}

	/**
	 * A provider find request with an end row of 10 and the given filters as its criteria.
	 */
	private static GetProviderSuggestionsRequest suggestions(Filter... filters)
	{
		GetProviderSuggestionsRequest request = new GetProviderSuggestionsRequest();
		request.setEndRow(10);
		request.setCriteria(criteria(filters));
		return request;
	}

	/**
	 * A provider search request; when an order is given it becomes a one-element growable order
	 * list, otherwise no order list is set.
	 */
	private static SearchProviderRequest searchProvider(OrderBySpecifier<ProviderSearchSearcherSemanticType> order,
		Filter... filters)
	{
		SearchProviderRequest request = new SearchProviderRequest();
		request.setCriteria(criteria(filters));
		if (order != null)
		{
			request.setOrderByList(new ArrayList<OrderBySpecifier<ProviderSearchSearcherSemanticType>>(Arrays.asList(order)));
		}
		return request;
	}

	/**
	 * Builds one combined request: the in-plan part asks for the provider at address sequence 1
	 * under carrier ACME and plan GOLD, the risk group part for the bare provider id and member
	 * M0001, both on the same event date.
	 */
	private static GetProviderInPlanInRiskGroupResponse inPlanInRiskGroup(ProvFacBusinessServiceImpl service,
		String providerId) throws ServiceException
	{
		MemberCoverageLookupIdDTO coverage = new MemberCoverageLookupIdDTO();
		coverage.setCarrierId("ACME");
		coverage.setPlanId("GOLD");
		GetProviderInPlanRequest inPlan = new GetProviderInPlanRequest();
		inPlan.setLookupDTO(coverage);
		inPlan.setProviderId(providerId + "|1");
		inPlan.setEventDateAsString("06/01/2024");
		GetProviderInRiskGroupRequest inRiskGroup = new GetProviderInRiskGroupRequest();
		inRiskGroup.setMemberId("M0001");
		inRiskGroup.setProviderId(providerId);
		inRiskGroup.setEventDateAsString("06/01/2024");
		GetProviderInPlanInRiskGroupRequest request = new GetProviderInPlanInRiskGroupRequest();
		request.setGetProviderInPlanRequest(inPlan);
		request.setGetProviderInRiskGroupRequest(inRiskGroup);
		return service.execute(request);
	}

	/**
	 * Counts P0003's addresses, the provider the provider test edits.
	 */
	private static int providerAddressCount(ProvFacBusinessServiceImpl service) throws ServiceException
	{
		return service.execute(withId(new GetProviderContactAddressesRequest(), "providerId", "P0003"))
			.getProviderContactAddressList().size();
	}

	/**
	 * A plan list request for F0002 whose planFilter is the given status, such as ACTIVE or
	 * INACTIVE.
	 */
	private static GetFacilityPlanListRequest facilityPlans(String status)
	{
		GetFacilityPlanListRequest request = new GetFacilityPlanListRequest();
		request.setCriteria(criteria(new SimpleFilterItem("planFilter", status)));
		request.setId("F0002");
		return request;
	}

	/**
	 * The request with its id field set as its id constructor would, which also takes a callback id and so
	 * needs GWT's client side.
	 */
	private static <R> R withId(R request, String field, String id)
	{
		try
		{
			// getDeclaredField looks only at the request's own class, so the field must be
			// declared there; a missing field or a refused write ends as an IllegalStateException.
			Field idField = request.getClass().getDeclaredField(field);
			idField.setAccessible(true);
			idField.set(request, id);
			return request;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static ArrayList<Filter> criteria(Filter... filters)
	{
		// Copies the filters into a growable list, since Arrays.asList alone is fixed in size; no
		// filters give an empty list.
		return new ArrayList<Filter>(Arrays.asList(filters));
	}
}
