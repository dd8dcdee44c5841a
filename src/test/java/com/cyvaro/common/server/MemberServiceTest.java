/*
 * Drives MemberBusinessServiceImpl one request at a time, the way the member chart's screens call
 * it, and checks each answer against seeded rows or against rows read back directly with
 * StandInDatabase.queryOne. Each test builds a fresh service through ServletTestSupport.signedIn,
 * or binds a session itself with ServletTestSupport.bind, so the signed-in user decides what the
 * service allows or refuses. All tests share one database whose rows they change. Any count
 * asserted for a member therefore assumes that no other test adds that kind of row for the same
 * member. The helpers at the end build the search, member-log reminder and private-field requests
 * that several tests reuse.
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
import com.cyvaro.common.shared.service.action.ActionType;
import com.cyvaro.common.shared.service.action.CreateMemberConditionRequest;
import com.cyvaro.common.shared.service.action.CreateMemberConsentRequest;
import com.cyvaro.common.shared.service.action.CreateMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateMemberCoverageRequest;
import com.cyvaro.common.shared.service.action.CreateMemberMedReconciliationRequest;
import com.cyvaro.common.shared.service.action.CreateMemberMedicationRequest;
import com.cyvaro.common.shared.service.action.CreateMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.CreateMemberProviderRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberMedicationRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.FollowMemberActionRequest;
import com.cyvaro.common.shared.service.action.GetBenefitGroupSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetBenefitsRequest;
import com.cyvaro.common.shared.service.action.GetMemberCareGapHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentRequest;
import com.cyvaro.common.shared.service.action.GetMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberDemographicsProfileResponse;
import com.cyvaro.common.shared.service.action.GetMemberHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberLockRequest;
import com.cyvaro.common.shared.service.action.GetMemberLogItemsListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberLogListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicationsRequest;
import com.cyvaro.common.shared.service.action.GetMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.GetMemberProgramsRequest;
import com.cyvaro.common.shared.service.action.GetMemberRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryClaimsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryConditionRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCoveragesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryDiagnosesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsRequest;
import com.cyvaro.common.shared.service.action.GetNavigationAuditRequest;
import com.cyvaro.common.shared.service.action.MemberAttachmentsRequest;
import com.cyvaro.common.shared.service.action.MemberSavingsPersistRequest;
import com.cyvaro.common.shared.service.action.MemberSavingsRequest;
import com.cyvaro.common.shared.service.action.NewMemberCreateRequest;
import com.cyvaro.common.shared.service.action.RemoveMemberProviderRequest;
import com.cyvaro.common.shared.service.action.SaveMemberDemographicsDataRequest;
import com.cyvaro.common.shared.service.action.SearchMemberRequest;
import com.cyvaro.common.shared.service.action.SearchMembersResponse;
import com.cyvaro.common.shared.service.action.UnlockMemberRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberConditionRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberConsentRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberCoverageRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPRequest;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentDTO;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberContactDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogMemberSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSummaryEventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.ConsentThresholdType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberMedicationType;
import com.smartgwt.client.types.TextMatchStyle;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The member service (MemberBusinessServiceImpl) down to the stand-in database (seed rows
 * of db/10-member.sql). The tests of the member chart's clinical, programs and management tabs
 * through the use-case processors are in ProgramServiceTest.
 */
public class MemberServiceTest
{
	/**
	 * Formats the reminder window sent by reminders() as two-digit month, two-digit day and
	 * four-digit year, the string form the log criteria take; for example March 5 of 2016 becomes
	 * 03/05/2016.
	 */
	private static final DateTimeFormatter MM_DD_YYYY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

	/** The chart opens the member with the summary portlets, and audits the navigation. */
	@Test
	public void openChartWithSummary() throws Exception
	{
		// The audit query at the end expects the user bound by signedIn to have USER_ID 1.
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		GetMemberRequest get = new GetMemberRequest();
		get.setMemberId("M0001");
		MemberDTO member = service.execute(get).getMember();
		assertEquals("Walker", member.getLastName());
		assertEquals("IL", member.getState());
		assertEquals("Carter", member.getPcp().getLastName());
		assertTrue(member.isMemberCurrentProgramIsCaseManagement());

		GetMemberSummaryCoveragesRequest coverages = new GetMemberSummaryCoveragesRequest();
		coverages.setMemberId("M0001");
		// The same request is reused with only the coverage type switched, first for the current
		// coverages and then for the coverage history.
		coverages.setMemberCoverageType(MemberCoverageType.MEMBER_COVERAGE);
		assertEquals("Gold Plan", service.execute(coverages).getCoverages().get(0).getPlanDescription());
		coverages.setMemberCoverageType(MemberCoverageType.MEMBER_COVERAGE_HISTORY);
		assertEquals("PPO", service.execute(coverages).getCoverages().get(0).getId().getProductId());
		GetMemberSummaryDiagnosesRequest diagnoses = new GetMemberSummaryDiagnosesRequest();
		diagnoses.setMemberId("M0001");
		assertEquals("E11.9", service.execute(diagnoses).getDiagnoses().get(0).getCode());
		GetMemberSummaryConditionRequest conditions = new GetMemberSummaryConditionRequest();
		conditions.setMemberId("M0001");
		assertEquals("Diabetes", service.execute(conditions).getConditions().get(0).getConditionName());
		GetMemberSummaryClaimsRequest claims = new GetMemberSummaryClaimsRequest();
		// The criteria object is created here and then filled through its getter, so setMemberId
		// on the next line lands in the request's own criteria.
		claims.setSearchCriteria(new MemberClaimsSearchCriteriaDTO());
		claims.getSearchCriteria().setMemberId("M0001");
		assertEquals("RX-1002", service.execute(claims).getClaims().get(0).getClaimNumber());
		GetMemberSummaryEventsRequest events = new GetMemberSummaryEventsRequest();
		events.setMemberEventSearchCriteria(new MemberSummaryEventSearchCriteriaDTO());
		events.getMemberEventSearchCriteria().setMemberId("M0001");
		// Only a non-null event list is asserted, so the test does not depend on which events the
		// member has.
		assertNotNull(service.execute(events).getEvents().getEventList());

		// The audit response is not inspected; the row written to NAVIGATION_AUDIT is what proves
		// the audit happened.
		GetNavigationAuditRequest audit = new GetNavigationAuditRequest();
		audit.setMemberId("M0001");
		audit.setDetails("Opened the Summary tab");
		service.execute(audit);
		assertNotNull(StandInDatabase.queryOne("SELECT 1 FROM NAVIGATION_AUDIT WHERE MEMBER_ID = 'M0001' AND USER_ID = 1"
			+ " AND DETAILS = 'Opened the Summary tab'"));
	}

	/** The member is locked for the user, refused to another user, whose chart names the holder, and unlocked. */
	@Test
	public void lockAndUnlockMember() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		GetMemberLockRequest lock = new GetMemberLockRequest();
		lock.setMemberId("M0003");
		// The first user gets a lock keyed by the member id.
		assertEquals("M0003", service.execute(lock).getMemberLock().getKeyValue());
		// A second service instance, bound to another user's session, asks for the same lock; a
		// null lock means the member is held by the first user.
		MemberBusinessServiceImpl other = new MemberBusinessServiceImpl();
		ServletTestSupport.bind(other, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		assertNull(other.execute(lock).getMemberLock());

		UnlockMemberRequest unlock = new UnlockMemberRequest();
		unlock.setMemberId("M0003");
		// Once the first user unlocks, the second user's request succeeds and that user becomes
		// the holder, which GetMember then reports as the lock owner.
		assertTrue(service.execute(unlock).isUnlocked());
		assertNotNull(other.execute(lock).getMemberLock());
		GetMemberRequest get = new GetMemberRequest();
		get.setMemberId("M0003");
		assertEquals("Mary Lee", service.execute(get).getMember().getLockOwner().getFullName());
		// The second user unlocks at the end so that M0003 is not left locked for other tests on
		// the shared database.
		assertTrue(other.execute(unlock).isUnlocked());
	}

	/** The profile tab edits demographics, phones, addresses and other contacts. */
	@Test
	public void profileTab() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		GetMemberDemographicsProfileRequest get = new GetMemberDemographicsProfileRequest();
		get.setMemberId("M0002");
		// Asking for the profile returns the lookup lists along with the demographics; the
		// non-empty language list shows they were filled.
		get.setGetProfile(true);
		GetMemberDemographicsProfileResponse profile = service.execute(get);
		assertFalse(profile.getProfile().getLanguageList().isEmpty());
		MemberDemographicsDTO demographics = profile.getMemberDemographicsDTO();
		assertEquals("Garcia", demographics.getMemberLastName());
		// The changed preferred name is saved and echoed back in the response, which is what the
		// assertion reads.
		demographics.setMemberPreferredName("Bob");
		SaveMemberDemographicsDataRequest save = new SaveMemberDemographicsDataRequest();
		save.setDemographicsDTO(demographics);
		assertEquals("Bob", service.execute(save).getMemberDemographics().getMemberPreferredName());

		MemberPhoneDTO phone = new MemberPhoneDTO();
		phone.setMemberId("M0002");
		phone.setPhoneTypeId("WORK");
		phone.setPhone("3125550299");
		CreateMemberContactPhoneRequest addPhone = new CreateMemberContactPhoneRequest();
		addPhone.setMemberPhoneToAdd(phone);
		// Only the phone type code WORK is sent; the description "Work" in the response comes from
		// the service's lookup.
		assertEquals("Work", service.execute(addPhone).getAddedMemberContactPhone().getPhoneTypeDesc());
		GetMemberContactPhoneRequest phones = new GetMemberContactPhoneRequest();
		phones.setMemberId("M0002");
		// Two phones are the member's one seeded phone plus the one just added.
		assertEquals(2, service.execute(phones).getMemberContactPhoneList().size());

		MemberAddressDTO address = new MemberAddressDTO();
		address.setMemberId("M0002");
		address.setAddressTypeId("MAIL");
		address.setAddress1("PO Box 12");
		address.setCity("Chicago");
		CreateMemberContactAddressRequest addAddress = new CreateMemberContactAddressRequest();
		addAddress.setMemberAddressToAdd(address);
		// The DTO returned by the add, not the one built above, is handed to the delete, so the
		// delete works on the stored row.
		MemberAddressDTO added = service.execute(addAddress).getAddedMemberContactAddress();
		DeleteMemberContactAddressRequest removeAddress = new DeleteMemberContactAddressRequest();
		removeAddress.setMemberContactAddressToDelete(added);
		assertEquals("PO Box 12", service.execute(removeAddress).getDeletedMemberContactAddress().getAddress1());
		GetMemberContactAddressRequest addresses = new GetMemberContactAddressRequest();
		addresses.setMemberId("M0002");
		// One address remains, so adding and then deleting left the member's seeded address list
		// as it was.
		assertEquals(1, service.execute(addresses).getMemberContactAddressList().size());

		MemberOtherContactDTO contact = new MemberOtherContactDTO();
		contact.setMemberId("M0002");
		contact.setMemberContactType("SPOUSE");
		contact.setFirstName("Ana");
		contact.setLastName("Garcia");
		// The address lookup object must exist before the city can be set through its getter.
		contact.setAddress(new AddressLookupDTO());
		contact.getAddress().setCity("Chicago");
		CreateMemberOtherContactRequest addContact = new CreateMemberOtherContactRequest();
		addContact.setMemberOtherContactToAdd(contact);
		// The city read back from the stored contact shows that the nested address was saved with
		// the contact.
		MemberOtherContactDTO storedContact = service.execute(addContact).getAddedMemberOtherContact();
		assertEquals("Chicago", storedContact.getAddress().getCity());
		GetMemberOtherContactRequest contacts = new GetMemberOtherContactRequest();
		contacts.setMemberId("M0002");
		// Reading index 0 relies on the added contact being the member's only other contact; the
		// empty list after the delete confirms this.
		assertEquals("Ana", service.execute(contacts).getMemberOtherContactList().get(0).getFirstName());
		DeleteMemberOtherContactRequest removeContact = new DeleteMemberOtherContactRequest();
		removeContact.setMemberOtherContactToDelete(storedContact);
		service.execute(removeContact);
		assertTrue(service.execute(contacts).getMemberOtherContactList().isEmpty());
	}

	/** A coverage is added and changed, its benefit group found by name; the benefits of a coverage are listed. */
	@Test
	public void coverageAndBenefits() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		MemberCoverageLookupDTO coverage = new MemberCoverageLookupDTO();
		coverage.setId(new MemberCoverageLookupIdDTO());
		coverage.getId().setMemberId("M0003");
		coverage.getId().setCarrierId("ACME");
		coverage.getId().setProductId("PPO");
		coverage.getId().setPlanId("SILVER");
		coverage.getId().setGroupId("G200");
		// The coverage key is the member, carrier, product, plan, group, coverage type and
		// effective date set here; the update below reuses the same key.
		coverage.getId().setMemberCoverageType(MemberCoverageType.MEMBER_COVERAGE_OTHER);
		coverage.getId().setEffectiveDateAsString("01/01/2017");
		coverage.setPolicyNumber("ACM-1");
		CreateMemberCoverageRequest create = new CreateMemberCoverageRequest();
		create.setMemberCoverage(coverage);
		// Only the plan id SILVER is sent; the plan description comes from the service's lookup.
		assertEquals("Silver Plan", service.execute(create).getMemberCoverage().getPlanDescription());
		// The same DTO, with only the policy number changed, is sent as the update, so its key
		// matches the row just created.
		coverage.setPolicyNumber("ACM-2");
		UpdateMemberCoverageRequest update = new UpdateMemberCoverageRequest();
		update.setMemberCoverage(coverage);
		assertEquals("ACM-2", service.execute(update).getMemberCoverage().getPolicyNumber());
		GetMemberCoverageProfileRequest list = new GetMemberCoverageProfileRequest();
		list.setMemberId("M0003");
		// Two coverages are the member's seeded coverage plus the one added above.
		assertEquals(2, service.execute(list).getMemberCoverageLookupList().size());
		// The suggestion request passes a "search" filter of "Acme" with TextMatchStyle.SUBSTRING,
		// so a partial name is enough to find the benefit group.
		GetBenefitGroupSuggestionsRequest groups = new GetBenefitGroupSuggestionsRequest(0, 10, new ArrayList<Filter>(Arrays.<Filter>asList(
			new SimpleFilterItem("search", "Acme"))), null, TextMatchStyle.SUBSTRING, null);
		// Benefit group suggestions are served by a separate AdminBusinessServiceImpl, signed in
		// the same way.
		assertEquals("G100", ServletTestSupport.signedIn(new AdminBusinessServiceImpl()).execute(groups).getBenefitGroupList().get(0).getCode());

		GetBenefitsRequest benefits = new GetBenefitsRequest();
		benefits.setMemberId("M0001");
		benefits.setMemberBenefitPlan("GOLD");
		benefits.setMemberBenefitProduct("HMO");
		benefits.setMemberBenefitGroup("G100");
		ArrayList<String> categories = new ArrayList<String>();
		// The subcategory descriptions are collected in the order returned, so the assertion
		// checks order as well as content.
		for (BenefitsDTO benefit : service.execute(benefits).getBenefitsList())
		{
			categories.add(benefit.getBenefitSubcategoryDescription());
		}
		assertEquals(Arrays.asList("Medical admission", "Physical therapy"), categories);
		// "All", as the benefits screen sends it, lists the benefits of the member's current coverages.
		benefits.setAll("All");
		// With "All" set, the same request returns two rows, taken from the member's current
		// coverages rather than from the plan, product and group fields.
		assertEquals(2, service.execute(benefits).getBenefitsList().size());
	}

	/** A new PCP is assigned; a provider is linked to the member and removed again. */
	@Test
	public void pcpAndMemberProviders() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		// The constructor takes the member id, the provider string exactly as shown, and the
		// provider's first and last names; the response carries the member with the new PCP.
		assertEquals("Nguyen", service.execute(new UpdateMemberPCPRequest("M0002", "P0002|3", "Brian", "Nguyen")).getMember().getPcp()
			.getLastName());

		MemberProviderDTO provider = new MemberProviderDTO();
		provider.setMemberId("M0002");
		provider.setProviderId("P0003");
		CreateMemberProviderRequest create = new CreateMemberProviderRequest();
		create.setMemberProviderDTO(provider);
		// The sequence number assigned to the new member-provider link is the key used both for
		// the database check and for the removal.
		Integer seq = service.execute(create).getMemberProviderSeq();
		assertNotNull(StandInDatabase.queryOne("SELECT 1 FROM MEMBER_PROVIDER WHERE MEMBER_PROVIDER_SEQ = ? AND ACTIVE_CODE = 'Y'", seq));
		provider.setMemberProviderSeq(seq);
		RemoveMemberProviderRequest remove = new RemoveMemberProviderRequest();
		remove.setMemberProviderDTO(provider);
		service.execute(remove);
		// Only the absence of an active row is asserted, so the test holds whether removal deletes
		// the row or marks it inactive.
		assertNull(StandInDatabase.queryOne("SELECT 1 FROM MEMBER_PROVIDER WHERE MEMBER_PROVIDER_SEQ = ? AND ACTIVE_CODE = 'Y'", seq));
	}

	/** A consent is added and changed, with both steps in its history. */
	@Test
	public void consentIsAddedAndChanged() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		MemberConsentDTO consent = new MemberConsentDTO();
		consent.setMemberId("M0002");
		consent.setConsentCategoryCode("MH");
		consent.setConsentProvided(MemberConsentProvidedType.Pending);
		// The start date string carries a 12-hour time with AM or PM.
		consent.setConsentStartDateAsString("03/01/2016 09:30 AM");
		CreateMemberConsentRequest create = new CreateMemberConsentRequest();
		create.setMemberConsentToAdd(consent);
		assertEquals("Mental Health", service.execute(create).getAddedMemberConsent().getConsentCategoryName());
		GetMemberConsentProfileRequest profile = new GetMemberConsentProfileRequest();
		profile.setMemberId("M0002");
		// The first state entry of the consent profile is compared with the description of
		// ConsentThresholdType.WrittenShare rather than a literal string.
		assertEquals(ConsentThresholdType.WrittenShare.getDescription(), service.execute(profile).getMemberConsentProfile().getConsentByStateList()
			.get(0).getDescription());
		// The same DTO, with only the provided flag changed, is sent as the update.
		consent.setConsentProvided(MemberConsentProvidedType.Yes);
		UpdateMemberConsentRequest update = new UpdateMemberConsentRequest();
		update.setMemberConsentToUpdate(consent);
		assertEquals(MemberConsentProvidedType.Yes, service.execute(update).getUpdatedMemberConsent().getConsentProvided());

		GetMemberConsentRequest get = new GetMemberConsentRequest();
		get.setMemberId("M0002");
		// The add and the update leave a single consent, so the update changed the existing row
		// instead of adding a second one.
		assertEquals(1, service.execute(get).getConsents().getMemberConsentList().size());
		// The history lists the newest step first: "Updated" at index 0 and "Added" at index 1.
		assertEquals(Arrays.asList("Updated", "Added"), Arrays.asList(service.execute(memberOf(new GetMemberConsentHistoryRequest(), "memberId", "M0002"))
			.getMemberConsentHistoryList().get(0).getActionCode(), service.execute(memberOf(new GetMemberConsentHistoryRequest(), "memberId", "M0002"))
			.getMemberConsentHistoryList().get(1).getActionCode()));
		// The 24-hour form has two-digit hours and minutes and no AM or PM, for example 03/01/2016
		// 14:05.
		assertTrue(service.execute(memberOf(new GetMemberConsentHistoryRequest(), "memberId", "M0002")).getMemberConsentHistoryList().get(0)
			.getActionDateTime24AsString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
	}

	/** A condition is added from the chart's default source and confirmed as the medical history grid sends it. */
	@Test
	public void conditionIsAddedAndConfirmed() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		MemberConditionDTO condition = new MemberConditionDTO();
		condition.setMemberId("M0003");
		condition.setConditionCode("DEP");
		// The source code ZMEMBER is what the service turns into the source name "Entered by
		// user", as asserted after the update.
		condition.setSourceCode("ZMEMBER");
		condition.setDriverScoreAsString("1.5");
		CreateMemberConditionRequest create = new CreateMemberConditionRequest();
		create.setMemberConditionToAdd(condition);
		assertEquals("Depression", service.execute(create).getAddedMemberCondition().getConditionName());
		// "C" is the value the grid sends for a confirmed condition; the update response reports
		// it as getConfirmed() true.
		condition.setMemberConfirmed("C");
		UpdateMemberConditionRequest update = new UpdateMemberConditionRequest();
		update.setMemberConditionToUpdate(condition);
		MemberConditionDTO confirmed = service.execute(update).getUpdatedMemberCondition();
		assertTrue(confirmed.getConfirmed());
		assertEquals("Entered by user", confirmed.getSourceName());
		try
		{
			// Executing the original create request again adds the same condition code for the
			// same member, and the service refuses it with a ServiceException carrying the message
			// below.
			service.execute(create);
			fail("expected the duplicate condition to be refused");
		}
		catch (ServiceException e)
		{
			assertEquals("The member already has this condition", e.getMessage());
		}
	}

	/** A medication is added, listed, deleted; a reconciliation is recorded. */
	@Test
	public void medicationsAndReconciliation() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		MemberMedicationDTO medication = new MemberMedicationDTO();
		medication.setMemberId("M0003");
		medication.setMedicationName("Montelukast 5 mg");
		medication.setStartDateAsString("04/01/2016");
		CreateMemberMedicationRequest create = new CreateMemberMedicationRequest();
		create.setMemberMedicationToAdd(medication);
		MemberMedicationDTO added = service.execute(create).getAddedMemberMedication();
		// The start date comes back in the same MM/dd/yyyy form it was sent in.
		assertEquals("04/01/2016", added.getStartDateAsString());
		GetMemberMedicationsRequest list = new GetMemberMedicationsRequest();
		list.setMemberId("M0003");
		list.setMemberMedicationType(MemberMedicationType.MEMBER_MEDICATION);
		// An empty criteria list is set, and the end row is set to 50, so the count is not
		// narrowed by any filter or by a small page.
		list.setCriteria(new ArrayList<Filter>());
		list.setEndRow(50);
		// A total of two is the member's seeded medication plus the one just added; after the
		// delete it is back to one.
		assertEquals(2, service.execute(list).getTotalResults());
		DeleteMemberMedicationRequest delete = new DeleteMemberMedicationRequest();
		delete.setMemberMedicationToDelete(added);
		service.execute(delete);
		assertEquals(1, service.execute(list).getTotalResults());

		CreateMemberMedReconciliationRequest reconcile = new CreateMemberMedReconciliationRequest();
		reconcile.setMemberId("M0003");
		// The reconciliation time is sent with AM or PM and read back in 24-hour form, so 10:15 AM
		// becomes 10:15.
		reconcile.setReconciledDateTimeAsString("04/02/2016 10:15 AM");
		reconcile.setReconciliationComment("Reviewed inhaler use");
		service.execute(reconcile);
		GetMemberMedReconcRequest get = new GetMemberMedReconcRequest();
		get.setMemberId("M0003");
		assertEquals("Reviewed inhaler use", service.execute(get).getReconciliationComment());
		// A single history row shows this reconciliation was the member's first.
		assertEquals(1, service.execute(memberOf(new GetMemberMedReconcHistoryRequest(), "memberId", "M0003")).getMemberMedReconcHistoryList().size());
		assertEquals("04/02/2016 10:15", service.execute(memberOf(new GetMemberMedReconcHistoryRequest(), "memberId", "M0003"))
			.getMemberMedReconcHistoryList().get(0).getReconciliationDateTime24AsString());
	}

	/** The current medications list's show filter does not end the filters, so a name filter after it still applies. */
	@Test
	public void medicationFilterKeepsLaterFilters() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		GetMemberMedicationsRequest list = new GetMemberMedicationsRequest();
		list.setMemberId("M0001");
		list.setMemberMedicationType(MemberMedicationType.MEMBER_MEDICATION);
		// The show filter "ALL" comes first and the name filter after it; a total of zero shows
		// the name filter was still applied.
		list.setCriteria(new ArrayList<Filter>(Arrays.<Filter>asList(new SimpleFilterItem("medicationFilter", "ALL"),
				new SimpleFilterItem("medicationDescription", "Lisinopril"))));
		list.setEndRow(50);
		assertEquals(0, service.execute(list).getTotalResults());
	}

	/** The member's programs and care-gap history. */
	@Test
	public void programsAndCareGapHistory() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		GetMemberProgramsRequest programs = new GetMemberProgramsRequest();
		programs.setMemberId("M0001");
		assertEquals("Case Management", service.execute(programs).getPrograms().getMemberProgramList().get(0).getProgramName());
		// This request names its private field _memberId with an underscore, unlike the memberId
		// field of the consent and reconciliation history requests.
		assertEquals("Diabetic retinal eye exam", service.execute(memberOf(new GetMemberCareGapHistoryRequest(), "_memberId", "M0001"))
			.getMemberCareGapHistoryList().get(0).getCareGap());
	}

	/** A savings record is added to the member's savings list and deleted again. */
	@Test
	public void savingsRecordIsAddedAndDeleted() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		MemberSavingsPersistDTO savings = new MemberSavingsPersistDTO();
		savings.setMemberId("M0002");
		// The savings row is tied to case sequence 2 of the member.
		savings.setCaseSeq(2);
		savings.setSavingsTypeId("LOS");
		// A BigDecimal built from a string keeps exactly two decimal places, with none of the
		// rounding a double could add.
		savings.setEstimatedSavings(new BigDecimal("1500.00"));
		MemberSavingsPersistRequest persist = new MemberSavingsPersistRequest();
		persist.setSavingsDTO(savings);
		persist.setSaveType(ActionType.ADD);
		service.execute(persist);
		MemberSavingsRequest list = new MemberSavingsRequest();
		list.setCriteria(new MemberSavingsSearchCriteriaDTO());
		list.getCriteria().setMemberId("M0002");
		list.setEndRow(20);
		assertEquals("Reduced length of stay", service.execute(list).getSearchResults().get(0).getSavingsTypeDesc());
		// The key read from the listed row is copied into the same DTO, so the REMOVE sent through
		// the same request finds that row.
		savings.setCaseSavingsSeq(service.execute(list).getSearchResults().get(0).getCaseSavingsSeq());
		persist.setSaveType(ActionType.REMOVE);
		service.execute(persist);
		// The list is empty after the removal, so the member had no savings rows before this test.
		assertTrue(service.execute(list).getSearchResults().isEmpty());
	}

	/** The member's attachments, and the change history of the demographics. */
	@Test
	public void attachmentsAndHistory() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		MemberAttachmentsRequest attachments = new MemberAttachmentsRequest();
		attachments.setCriteria(new MemberAttachmentSearchCriteriaDTO());
		attachments.getCriteria().setMemberId("M0001");
		attachments.setEndRow(20);
		List<String> descriptions = new ArrayList<String>();
		for (MemberAttachmentDTO attachment : service.execute(attachments).getSearchResults())
		{
			descriptions.add(attachment.getMemberAttachmentDesc());
		}
		// The test checks membership rather than an index, so the order and number of the member's
		// attachments do not matter.
		assertTrue(descriptions.contains("Discharge summary"));

		GetMemberDemographicsProfileRequest get = new GetMemberDemographicsProfileRequest();
		get.setMemberId("M0003");
		// The profile lists are not asked for here; only the demographics are changed and saved.
		MemberDemographicsDTO demographics = service.execute(get).getMemberDemographicsDTO();
		demographics.setMemberEmail("emma.chen@example.com");
		SaveMemberDemographicsDataRequest save = new SaveMemberDemographicsDataRequest();
		save.setDemographicsDTO(demographics);
		service.execute(save);
		List<EventHistoryDTO> history = service.execute(memberOf(new GetMemberHistoryRequest(), "_memberId", "M0003")).getEventHistoryList();
		// A single history entry means that saving one changed field records one change; no other
		// test saves this member's demographics.
		assertEquals(1, history.size());
		assertEquals("emma.chen@example.com", history.get(0).getUpdatedValue());
		assertTrue(history.get(0).getModificationDateTime24AsString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
	}

	/** A member created on the new-member screen is found by the search and opened. */
	@Test
	public void newMemberIsFoundAndOpened() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		NewMemberDTO member = new NewMemberDTO();
		// A fixed member id is used, which is what lets the second create at the end be refused as
		// a duplicate.
		member.setMemberId("T9001");
		member.setFirstName("Nora");
		member.setLastName("Quist");
		member.setGender("F");
		member.setDateOfBirthAsString("05/06/1980");
		member.setContactInfo(new MemberContactDTO());
		member.getContactInfo().setCity("Peoria");
		member.getContactInfo().setStateId("IL");
		NewMemberCreateRequest create = new NewMemberCreateRequest();
		create.setNewMemberDTO(member);
		assertEquals("T9001", service.execute(create).getNewMemberDTO().getMemberId());

		// The name filter is given as last name, a comma, then the start of the first name, all in
		// lower case; exactly one match shows it matches without regard to case and by prefix.
		SearchMembersResponse found = service.execute(search(new SimpleFilterItem("name", "quist, no")));
		assertEquals(1, found.getTotalResults());
		MemberSearchResultDTO result = found.getSearchResults().get(0);
		assertEquals("Peoria", result.getCity());
		assertEquals("05/06/1980", result.getDateOfBirthAsString());
		GetMemberRequest get = new GetMemberRequest();
		get.setMemberId(result.getMemberId());
		// The new member is opened through the id the search returned, and it is flagged as
		// temporary with "Y".
		assertEquals("Y", service.execute(get).getMember().getIdTemporary());

		try
		{
			service.execute(create);
			fail("expected the duplicate member id to be refused");
		}
		catch (ServiceException e)
		{
			assertEquals("Duplicate member ID has been detected - please correct and try again.", e.getMessage());
		}
	}

	/** Criteria narrow the search; one page in the order asked comes back with the count of all matches. */
	@Test
	public void searchByCriteriaAndPage() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		// The state and benefit plan filters together match two members, with M0002 first in the
		// default order.
		SearchMembersResponse illinois = service.execute(search(new SimpleFilterItem("state", "IL"), new SimpleFilterItem("benefitPlan", "GOLD")));
		assertEquals(2, illinois.getTotalResults());
		assertEquals("M0002", illinois.getSearchResults().get(0).getMemberId());
		SearchMemberRequest page = search(new SimpleFilterItem("state", "IL"), new SimpleFilterItem("benefitPlan", "GOLD"));
		// Start row 1 skips the first match, so with two matches and an end row of 50 the page
		// holds one row: M0001 in the default order.
		page.setStartRow(1);
		assertEquals("M0001", service.execute(page).getSearchResults().get(0).getMemberId());
		assertEquals(1, service.execute(page).getSearchResults().size());
		OrderBySpecifier<MemberSearchSemanticType> byName = new OrderBySpecifier<MemberSearchSemanticType>();
		byName.setField(MemberSearchSemanticType.NAME);
		byName.setDirection(OrderByDirectionType.DESCENDING);
		// Sorting by name in descending order swaps the two, so the same page from row 1 now holds
		// M0002.
		page.setOrderByList(new ArrayList<OrderBySpecifier<MemberSearchSemanticType>>(Arrays.asList(byName)));
		assertEquals("M0002", service.execute(page).getSearchResults().get(0).getMemberId());
	}

	/** A search without criteria, or by status alone, finds nothing. */
	@Test
	public void searchWithoutCriteriaFindsNothing() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		// With no criteria the result list is null rather than empty, meaning the search was not
		// run.
		assertNull(service.execute(search()).getSearchResults());
		// A status filter alone counts as no criteria and also leaves the results null.
		assertNull(service.execute(search(new SimpleFilterItem("memberStatusType", "All"))).getSearchResults());
	}

	/** A followed member is in the member log with its items of each kind (its reminders the user's), and unfollowed. */
	@Test
	public void memberLogAndFollow() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		FollowMemberActionRequest follow = new FollowMemberActionRequest();
		follow.setMemberId("M0001");
		follow.setActionType(ActionType.ADD);
		assertTrue(service.execute(follow).getResultOfAction());
		GetMemberLogListBySearchCriteriaRequest log = new GetMemberLogListBySearchCriteriaRequest();
		// Empty log criteria list every member the user follows, in the order the service returns
		// them; M0002 is already followed before this test.
		log.setSearchCriteria(new MemberLogSearchCriteriaDTO());
		ArrayList<String> followed = new ArrayList<String>();
		for (MemberLogMemberSearchResultDTO member : service.execute(log).getMemberLogList())
		{
			followed.add(member.getMemberId());
		}
		assertEquals(Arrays.asList("M0002", "M0001"), followed);
		GetMemberLogItemsListBySearchCriteriaRequest items = new GetMemberLogItemsListBySearchCriteriaRequest();
		items.setSearchCriteria(new MemberLogItemSearchCriteriaDTO());
		items.getSearchCriteria().setMemberId("M0001");
		List<String> logged = new ArrayList<String>();
		for (MemberLogItemSearchResultDTO item : service.execute(items).getMemberLogItemsList())
		{
			logged.add(item.getType() + ": " + item.getItemDescription());
		}
		// containsAll is used because the member may have more log items than these three; each is
		// keyed by its type and description.
		assertTrue(logged.containsAll(Arrays.asList("assessments: Comprehensive Assessment", "cases: Care coordination after discharge",
			"reminders: Follow-up call after discharge")));
		// This reminder is on the same member but is not listed, since the log shows only the
		// signed-in user's reminders.
		assertFalse(logged.contains("reminders: Schedule assessment"));

		follow.setActionType(ActionType.REMOVE);
		assertTrue(service.execute(follow).getResultOfAction());
		// After the unfollow only the member followed beforehand remains in the log.
		assertEquals(1, service.execute(log).getMemberLogList().size());
	}

	/**
	 * The member log lists the user's active reminders of the chosen days, as the log sends them (a day wider on
	 * each side): a reminder due tomorrow, not on the day before or after it, and not a completed one.
	 */
	@Test
	public void memberLogListsActiveRemindersOfTheChosenDays() throws Exception
	{
		MemberBusinessServiceImpl service = ServletTestSupport.signedIn(new MemberBusinessServiceImpl());
		// With days = 1 the window runs from today to the day after tomorrow, and the reminder due
		// tomorrow is listed.
		assertTrue(reminders(service, "M0001", 1).contains("Follow-up call after discharge"));
		// With days = 0 the window runs from yesterday to tomorrow, yet the reminder is not
		// listed, so the service matches only the middle day and not the wider ends.
		assertFalse(reminders(service, "M0001", 0).contains("Follow-up call after discharge"));
		assertFalse(reminders(service, "M0001", 2).contains("Follow-up call after discharge"));
		// A window centred two days ago must not list this completed reminder of M0003.
		assertFalse(reminders(service, "M0003", -2).contains("Send welcome letter"));
	}

	/** A member of a security property the user lacks is not opened. */
	@Test
	public void memberOutsideTheUsersSecurityIsRefused() throws Exception
	{
		MemberBusinessServiceImpl service = new MemberBusinessServiceImpl();
		// This user is bound to a session of their own and lacks the security property M0003
		// requires, so GetMember is refused.
		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		GetMemberRequest get = new GetMemberRequest();
		get.setMemberId("M0003");
		try
		{
			service.execute(get);
			fail("expected the member to be refused");
		}
		catch (ServiceException e)
		{
			assertEquals("You do not have the security to view this member.", e.getMessage());
		}
	}

	/** Without a signed-in profile the service answers with a session time-out. */
	@Test
	public void requestWithoutSignInIsRefused() throws Exception
	{
		MemberBusinessServiceImpl service = new MemberBusinessServiceImpl();
		// A bare MockHttpSession holds no signed-in profile, so the request must fail with a
		// session time-out and not with a general error.
		ServletTestSupport.bind(service, new MockHttpSession());
		GetMemberRequest get = new GetMemberRequest();
		get.setMemberId("M0001");
		try
		{
			service.execute(get);
			fail("expected a session time-out");
		}
		catch (ServiceException e)
		{
			assertTrue(e.isSessionTimeoutException());
		}
	}

	/**
	 * The request with its member id set (these requests take it only in their client constructor).
	 */
	private static <R> R memberOf(R request, String field, String memberId) throws ReflectiveOperationException
	{
		// getDeclaredField sees only fields declared on the request's own class, so the name must
		// match that class exactly; a wrong name throws NoSuchFieldException, a
		// ReflectiveOperationException.
		Field declared = request.getClass().getDeclaredField(field);
		// The field is private, so access must be opened before it can be set.
		declared.setAccessible(true);
		declared.set(request, memberId);
		return request;
	}

	/** The subjects of the member's reminders in the log for the day so many days from today, sent as the member log sends it. */
	private static List<String> reminders(MemberBusinessServiceImpl service, String memberId, int days) throws ServiceException
	{
		GetMemberLogItemsListBySearchCriteriaRequest items = new GetMemberLogItemsListBySearchCriteriaRequest();
		items.setSearchCriteria(new MemberLogItemSearchCriteriaDTO());
		items.getSearchCriteria().setMemberId(memberId);
		// The log sends a window one day wider on each side; for days = 1 the start is today plus
		// 0 and the end is today plus 2.
		items.getSearchCriteria().setReminderStartDate(LocalDate.now().plusDays(days - 1).format(MM_DD_YYYY));
		items.getSearchCriteria().setReminderEndDate(LocalDate.now().plusDays(days + 1).format(MM_DD_YYYY));
		List<String> subjects = new ArrayList<String>();
		for (MemberLogItemSearchResultDTO item : service.execute(items).getMemberLogItemsList())
		{
			// Items of other types, such as assessments and cases, are skipped so that only
			// reminder subjects are returned.
			if ("reminders".equals(item.getType()))
			{
				subjects.add(item.getItemDescription());
			}
		}
		return subjects;
	}

	private static SearchMemberRequest search(Filter... filters)
	{
		SearchMemberRequest request = new SearchMemberRequest();
		// The filters are copied into a mutable ArrayList; with no filters the criteria are an
		// empty list, not null.
		request.setCriteria(new ArrayList<Filter>(Arrays.asList(filters)));
		// An end row of 50 is enough for every search in these tests to come back on one page.
		request.setEndRow(50);
		return request;
	}
}
