/*
 * Drives ReminderBusinessServiceImpl through its execute method, and UseCaseServiceImpl for the
 * reminder tab and the chart, for reminder lists and their create, update, forward, complete and
 * remove actions, saved worklist filters, the search builder and batch reminder generation. Each
 * test signs in through ServletTestSupport, makes its own rows with the create helper or a filter
 * request, and then reads them back through the same service. Switching user means binding a new
 * signed-in session to the same service instance, so both users reach the same database rows.
 * Lists are narrowed to one reminder by a unique subject passed as a filter item. Some results are
 * also checked with direct SQL through StandInDatabase.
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
import com.cyvaro.common.shared.service.action.CompleteReminderRequest;
import com.cyvaro.common.shared.service.action.CreateReminderGroupRequest;
import com.cyvaro.common.shared.service.action.CreateWorklistResultsSortFilterRequest;
import com.cyvaro.common.shared.service.action.CreateWorklistSearchFilterRequest;
import com.cyvaro.common.shared.service.action.ForwardReminderRequest;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderRequest;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderResponse;
import com.cyvaro.common.shared.service.action.GetReminderGroupListRequest;
import com.cyvaro.common.shared.service.action.GetReminderGroupMembersListRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.common.shared.service.action.GetRemindersForUserRequest;
import com.cyvaro.common.shared.service.action.GetRemindersForUserResponse;
import com.cyvaro.common.shared.service.action.GetWorklistFiltersForUserRequest;
import com.cyvaro.common.shared.service.action.GetWorklistRemindersForUserRequest;
import com.cyvaro.common.shared.service.action.GetWorklistRemindersForUserResponse;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterListRequest;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterRequest;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterListRequest;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterRequest;
import com.cyvaro.common.shared.service.action.RemoveReminderRequest;
import com.cyvaro.common.shared.service.action.UpdateReminderRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistFiltersForUserRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistResultsSortFilterRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistSearchFilterRequest;
import com.cyvaro.common.shared.service.action.WorklistReminderGenerationRequest;
import com.cyvaro.common.shared.service.action.WorklistReminderGenerationResponse;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderCountRequest;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderProfileRequest;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistResultsSortFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistSearchSavedFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ReminderSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistRecipientDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchGenerationDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The reminder service (ReminderBusinessServiceImpl) down to the stand-in database: reminders of
 * a user and their actions, the worklist, its saved filters, search builder and reminder
 * generation. Each test makes the rows it checks.
 */
public class ReminderServiceTest
{
	/**
	 * Counter shared by all tests, raised only through the synchronized next(), so filter names
	 * and subjects built from it differ between tests. It starts at 0, so the first call returns
	 * 1.
	 */
	private static int unique;

	/** A reminder made for the members of a group shows in each one's list and opens in the reminder tab; an update changes it and drops one. */
	@Test
	public void createdReminderShowsForItsRecipientsAndUpdateChangesIt() throws Exception
	{
		// The service comes back bound to a signed-in session. Later bind calls swap that session
		// on this same instance rather than making a new service.
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		// Relies on the seeded data listing group "CM" first.
		assertEquals("CM", service.execute(new GetReminderGroupListRequest()).getReminderGroups().get(0).getId());
		GetReminderGroupMembersListRequest members = new GetReminderGroupMembersListRequest();
		members.setGroupId("CM");
		List<Integer> recipients = new ArrayList<Integer>();
		// Collects the ids of the group's case managers. The test expects exactly two, which
		// become the recipients of the new reminder.
		for (CaseManagerLookupDTO member : service.execute(members).getCaseManagers())
		{
			recipients.add(member.getId());
		}
		assertEquals(2, recipients.size());
		// The recipient ids go in as varargs, and create pairs each one with the group id "CM".
		ReminderDTO created = create(service, "GEN", "Created", "CM", recipients.toArray(new Integer[0]));
		// Compared as sets, because the order in which recipient ids come back is not fixed.
		assertEquals(new HashSet<Integer>(recipients), new HashSet<Integer>(created.getRecipientIdsList()));
		GetReminderProfileRequest tab = new GetReminderProfileRequest();
		tab.setMemberId("M0001");
		tab.setUserId(1);
		tab.setReminderSeq(created.getReminderSeq());
		// The tab is read through a separately signed-in UseCaseServiceImpl, asking for recipient
		// user 1's copy of the new reminder.
		GetReminderProfileResponse opened = ServletTestSupport.signedIn(new UseCaseServiceImpl()).execute(tab);
		assertEquals(created.getReminderSubject(), opened.getReminder().getReminderSubject());
		// The profile's priority list must start with the "High" entry, the same ordering the
		// search builder test expects.
		assertEquals("High", opened.getReminderProfile().getReminderPriorityList().get(0).getDescription());
		assertEquals(1, list(service, "ACTIVE", created.getReminderSubject()).getTotalResults());
		// Now signed in as the other user; the same reminder must show in their active list, since
		// they were the second recipient.
		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		assertEquals(1, list(service, "ACTIVE", created.getReminderSubject()).getTotalResults());

		// Signs back in with the first token so the update runs as the reminder's creator.
		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.JSMITH_TOKEN));
		String subject = created.getReminderSubject() + " changed";
		created.setReminderSubject(subject);
		// Narrows the recipients to user 1 alone, with the group list kept the same length, one
		// group id per recipient, as create builds it.
		created.setRecipientIdsList(new ArrayList<Integer>(Arrays.asList(1)));
		created.setGroupIds(new ArrayList<String>(Arrays.asList("CM")));
		UpdateReminderRequest update = new UpdateReminderRequest();
		update.setReminderEvent(created);
		update.setIsUserRecipient(true);
		ReminderDTO updated = service.execute(update).getReminder();
		assertEquals(subject, updated.getReminderSubject());
		assertEquals(Arrays.asList(1), updated.getRecipientIdsList());
		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		// The dropped user finds nothing even with status "ALL", so the update removed their copy
		// rather than completing it.
		assertEquals(0, list(service, "ALL", subject).getTotalResults());
	}

	/** A due time as the reminder tab sends it ("hh:mma") is kept. */
	@Test
	public void dueTimeIsKept() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		ReminderDTO created = create(service, "GEN", "Due time", null, 1);
		// Lowercase "pm" with no space before it. The check below expects it read back as "11:30
		// PM", so the time is parsed rather than stored as typed.
		created.setReminderDateAndTimeAsString("12/20/2030 11:30pm");
		UpdateReminderRequest update = new UpdateReminderRequest();
		update.setReminderEvent(created);
		update.setIsUserRecipient(true);
		assertEquals("12/20/2030 11:30 PM", service.execute(update).getReminder().getReminderDateAndTimeAsString());
	}

	/** Forwarding gives mlee the reminder and, when asked, completes jsmith's own. */
	@Test
	public void forwardedReminderShowsForTheOtherUser() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		ReminderDTO created = create(service, "GEN", "Forward", null, 1);
		ForwardReminderRequest forward = new ForwardReminderRequest();
		// Forwarding takes a search-result row, not a ReminderDTO, so the row is fetched from the
		// active list by its unique subject.
		forward.setReminder(list(service, "ACTIVE", created.getReminderSubject()).getSearchResults().get(0));
		forward.setForwardToList(new ArrayList<Integer>(Arrays.asList(2)));
		// With this flag set, the sender's own copy is completed, which the next line checks
		// through the completed list.
		forward.setMarkReminderComplete(true);
		assertNotNull(service.execute(forward).getReminder());
		assertEquals(1, list(service, "COMPLETED", created.getReminderSubject()).getTotalResults());

		// The forwarded copy is checked as the other user, whose row must carry the sender's name
		// in forwardedBy and a forwarded value.
		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		ReminderSearchResultDTO forwarded = list(service, "ACTIVE", created.getReminderSubject()).getSearchResults().get(0);
		assertEquals("John Smith", forwarded.getForwardedBy());
		assertNotNull(forwarded.getForwarded());
	}

	/** A deleted reminder is gone from every list. */
	@Test
	public void removedReminderIsGone() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		ReminderDTO created = create(service, "GEN", "Remove", null, 1);
		// Removal is addressed only by the reminder sequence number.
		service.execute(new RemoveReminderRequest(created.getReminderSeq()));
		assertEquals(0, list(service, "ALL", created.getReminderSubject()).getTotalResults());
		// Reads the REMINDER table directly to show the row is deleted, not just hidden from every
		// list.
		assertNull(StandInDatabase.queryOne("SELECT * FROM REMINDER WHERE REMINDER_SEQ = ?", created.getReminderSeq()));
	}

	/** A reminder of an intervention type is in the worklist, not the general list, and completing moves it to the completed ones. */
	@Test
	public void worklistReminderIsCompleted() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		// Type "INTV" makes this reminder land in the worklist.
		ReminderDTO created = create(service, "INTV", "Worklist", null, 1);
		GetWorklistRemindersForUserResponse worklist = worklist(service, "ACTIVE", created.getReminderSubject());
		assertEquals(1, worklist.getTotalResults());
		assertEquals(created.getReminderSeq(), worklist.getSearchResults().get(0).getReminderSeq());
		// Even the general list with status "ALL" does not show an intervention reminder.
		assertEquals(0, list(service, "ALL", created.getReminderSubject()).getTotalResults());

		CompleteReminderRequest complete = new CompleteReminderRequest();
		// The general list alone would not return this reminder, so ReminderListType.Both is used
		// to get the row that the complete request needs.
		complete.setReminder(list(service, "ACTIVE", created.getReminderSubject(), ReminderListType.Both).getSearchResults().get(0));
		service.execute(complete);
		assertEquals(0, worklist(service, "ACTIVE", created.getReminderSubject()).getTotalResults());
		assertEquals(1, worklist(service, "COMPLETED", created.getReminderSubject()).getTotalResults());
	}

	/** A saved result sort/filter is listed, read back and updated. */
	@Test
	public void worklistResultsSortFilterIsSavedAndUpdated() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		WorklistResultsSortFilterDTO filter = new WorklistResultsSortFilterDTO();
		// next() keeps the name distinct from filters saved by other tests, so the lookup below
		// matches only this one.
		filter.setFilterName("Sort " + next());
		filter.setActiveCode("Y");
		filter.setFilterByPriorityValue("High");
		filter.setSortByDueDateDirection("DESC");
		WorklistResultsSortFilterDTO saved = service.execute(new CreateWorklistResultsSortFilterRequest(filter)).getWorklistResultsSortFilter();

		boolean listed = false;
		for (WorklistResultsSortFilterLookupDTO lookup : service.execute(new GetWorklistResultsSavedSortFilterListRequest()).getWorklistResultsSortFilterLookupList())
		{
			// The flag collects over the whole list with |=. A hit needs both the saved id and the
			// filter name to match.
			listed |= lookup.getId().equals(saved.getFilterId()) && lookup.getDescription().equals(filter.getFilterName());
		}
		assertTrue(listed);

		// Clears the priority filter and adds a priority sort while leaving the due-date sort
		// alone. The checks below show the update stores all three fields as sent.
		saved.setFilterByPriorityValue(null);
		saved.setSortByPriorityDirection("ASC");
		service.execute(new UpdateWorklistResultsSortFilterRequest(saved));
		GetWorklistResultsSavedSortFilterRequest get = new GetWorklistResultsSavedSortFilterRequest();
		get.setFilterId(saved.getFilterId());
		WorklistResultsSortFilterDTO read = service.execute(get).getWorklistResultsSortFilter();
		assertNull(read.getFilterByPriorityValue());
		assertEquals("ASC", read.getSortByPriorityDirection());
		// The untouched due-date direction survives the update.
		assertEquals("DESC", read.getSortByDueDateDirection());
	}

	/** jsmith sees his own filters and mlee's shared one; sharing one of his shows it to mlee. */
	@Test
	public void manageOwnAndSharedFilters() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		WorklistSearchFilterDTO filter = new WorklistSearchFilterDTO();
		filter.setFilterName("Shared " + next());
		// An empty criteria object is attached; this test is only about owning and sharing the
		// filter.
		filter.setWorklistSearchBuilderCriteriaDTO(new WorklistSearchBuilderCriteriaDTO());
		CreateWorklistSearchFilterRequest create = new CreateWorklistSearchFilterRequest();
		create.setWorklistSearchFilter(filter);
		Integer filterId = service.execute(create).getWorklistSearchFilter().getFilterId();
		// shared=false searches the signed-in user's own filters. The new one must be flagged as a
		// search filter.
		WorklistManageFiltersDTO own = find(service, false, filterId);
		assertTrue(own.getSearchFilter());
		// Relies on seeded filter 3 being shared by the other user; the last test uses the same
		// row.
		assertNotNull(find(service, true, 3));

		// The row is sent back with no user id and a new name; afterwards the other user must find
		// it among shared filters under that name.
		own.setUserId(null);
		own.setFilterName(filter.getFilterName() + " renamed");
		UpdateWorklistFiltersForUserRequest update = new UpdateWorklistFiltersForUserRequest();
		update.setWorklistFilterToUpdate(own);
		service.execute(update);

		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		assertEquals(filter.getFilterName() + " renamed", find(service, true, filterId).getFilterName());
	}

	/** The search builder offers the code lists, and its count is the number of members it finds. */
	@Test
	public void searchBuilderProfileAndCount() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		// getProfile is cast down to the search builder profile to reach its code lists.
		WorklistSearchBuilderProfileDTO profile = (WorklistSearchBuilderProfileDTO) service.execute(new WorklistSearchBuilderProfileRequest()).getProfile();
		assertEquals("High", profile.getReminderPriorityList().get(0).getDescription());
		// The first intervention reminder type must be "INTV", the type the worklist tests create.
		assertEquals("INTV", profile.getInterventionReminderTypeList().get(0).getId());
		assertFalse(profile.getProgramList().isEmpty());

		WorklistSearchBuilderCountRequest count = new WorklistSearchBuilderCountRequest();
		count.setWorklistSearchBuilderCriteria(programCriteria(new WorklistSearchBuilderCriteriaDTO()));
		// The expected count comes from direct SQL over the program's distinct members, so the
		// service count must agree with the data rather than a fixed number.
		assertEquals(membersInProgram("CM"), service.execute(count).getCount().intValue());
	}

	/** A saved search filter is listed and read back with its criteria, and can be updated. */
	@Test
	public void worklistSearchFilterIsSavedAndUpdated() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		WorklistSearchBuilderCriteriaDTO criteria = programCriteria(new WorklistSearchBuilderCriteriaDTO());
		// The read-back check expects these two exclusions in the same order they were added.
		criteria.addExclusionReminderType("CALL");
		criteria.addExclusionReminderType("GEN");
		WorklistSearchFilterDTO filter = new WorklistSearchFilterDTO();
		filter.setFilterName("Search " + next());
		filter.setWorklistSearchBuilderCriteriaDTO(criteria);
		CreateWorklistSearchFilterRequest create = new CreateWorklistSearchFilterRequest();
		create.setWorklistSearchFilter(filter);
		Integer filterId = service.execute(create).getWorklistSearchFilter().getFilterId();

		boolean listed = false;
		for (WorklistSearchSavedFilterLookupDTO lookup : service.execute(new GetWorklistSearchSavedFilterListRequest()).getWorklistSearchFilterLookupList())
		{
			listed |= lookup.getId().equals(filterId);
		}
		assertTrue(listed);
		WorklistSearchFilterDTO read = service.execute(new GetWorklistSearchSavedFilterRequest(filterId)).getWorklistSearchFilter();
		assertEquals("CM", read.getWorklistSearchBuilderCriteriaDTO().getInclusionProgram());
		assertEquals(Arrays.asList("CALL", "GEN"), read.getWorklistSearchBuilderCriteriaDTO().getExclusionReminderTypeList());

		// The DTO that was read back is edited and sent back as the update, so it carries its own
		// filter id.
		read.getWorklistSearchBuilderCriteriaDTO().setInclusionProgram("DM");
		service.execute(new UpdateWorklistSearchFilterRequest(read));
		assertEquals("DM", service.execute(new GetWorklistSearchSavedFilterRequest(filterId)).getWorklistSearchFilter()
				.getWorklistSearchBuilderCriteriaDTO().getInclusionProgram());
	}

	/** Generation makes as many reminders as the count it reports, in the recipient's worklist. */
	@Test
	public void generationCreatesAsManyRemindersAsItReports() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		// programCriteria returns the same object it was given, so casting back to the generation
		// type cannot fail.
		WorklistSearchGenerationDTO generation = (WorklistSearchGenerationDTO) programCriteria(new WorklistSearchGenerationDTO());
		// The unique subject lets the recipient's worklist be counted for this batch alone.
		String subject = "Generated " + next();
		generation.setGenerationReminderSubject(subject);
		generation.setGenerationReminderType("INTV");
		generation.setGenerationReminderPriority("H ");
		generation.setGenerationDueDateEndAsString("12/31/2030");
		generation.setGenerationBatchSize(10);
		WorklistRecipientDTO recipient = new WorklistRecipientDTO();
		recipient.setUserId(2);
		// A single recipient, user 2, whose worklist is read after switching to the other token.
		generation.setGenerationReminderRecipientList(new ArrayList<WorklistRecipientDTO>(Arrays.asList(recipient)));
		WorklistReminderGenerationRequest request = new WorklistReminderGenerationRequest();
		request.setSearchGeneration(generation);

		WorklistReminderGenerationResponse response = service.execute(request);
		// One reminder per distinct member in program "CM", as counted directly in the database.
		assertEquals(membersInProgram("CM"), response.getRemindersCreatedCount().intValue());
		// Direct SQL counts the REMINDER rows tagged with the reported batch id, which must equal
		// the reported count.
		assertEquals(response.getRemindersCreatedCount().intValue(), ((Number) StandInDatabase.queryOne(
				"SELECT COUNT(*) AS N FROM REMINDER WHERE WORKLIST_BATCH_ID = ?", Integer.valueOf(response.getBatchId())).get("N")).intValue());
		ServletTestSupport.bind(service, ServletTestSupport.signIn(ServletTestSupport.MLEE_TOKEN));
		// As the recipient, every generated reminder shows in the active worklist under the batch
		// subject.
		assertEquals(response.getRemindersCreatedCount().intValue(), worklist(service, "ACTIVE", subject).getTotalResults());
	}

	/** The reminders by status, of one member, sorted by subject, and a page of them. */
	@Test
	public void remindersByStatusFilteredSortedAndPaged() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		// Total with no subject filter. Adding the active and completed totals must give it, so
		// those two statuses cover every reminder.
		int all = list(service, "ALL", null).getTotalResults();
		assertEquals(all, list(service, "ACTIVE", null).getTotalResults() + list(service, "COMPLETED", null).getTotalResults());

		GetRemindersForUserRequest request = request("ALL", null);
		// request() leaves its criteria list editable, so the member filter is appended after it
		// is built.
		request.getCriteria().add(new SimpleFilterItem("myWorkRemindersMemberId", "M0001"));
		OrderBySpecifier<ReminderSearchSemanticType> order = new OrderBySpecifier<ReminderSearchSemanticType>();
		order.setField(ReminderSearchSemanticType.SUBJECT);
		order.setDirection(OrderByDirectionType.DESCENDING);
		request.setOrderByList(new ArrayList<OrderBySpecifier<ReminderSearchSemanticType>>(Arrays.asList(order)));
		List<ReminderSearchResultDTO> sorted = service.execute(request).getSearchResults();
		for (int i = 0; i < sorted.size(); i++)
		{
			assertEquals("M0001", sorted.get(i).getMemberId());
			// Descending order: each subject must not sort after the one before it, using
			// String.compareTo, which is case-sensitive. Index 0 has nothing to compare against.
			assertTrue(i == 0 || sorted.get(i - 1).getSubject().compareTo(sorted.get(i).getSubject()) >= 0);
		}

		GetRemindersForUserRequest firstPage = request("ALL", null);
		firstPage.setUsePaging(true);
		// Paging on with end row 1 must return exactly one row.
		firstPage.setEndRow(1);
		GetRemindersForUserResponse page = service.execute(firstPage);
		assertEquals(1, page.getSearchResults().size());
		// The total still counts every match, not the page size. It uses >= because rows may be
		// made after "all" was counted.
		assertTrue(page.getTotalResults() >= all);
	}

	/** A reminder opens with its member in the chart, and once completed shows only among the completed ones. */
	@Test
	public void completedReminderShowsOnlyAmongCompleted() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		ReminderDTO created = create(service, "GEN", "Complete", null, 1);
		ReminderSearchResultDTO row = list(service, "ACTIVE", created.getReminderSubject()).getSearchResults().get(0);
		GetMemberAndReminderRequest edit = new GetMemberAndReminderRequest();
		edit.setMemberId(row.getMemberId());
		// The chart request uses the row's ccmsId as the user id.
		edit.setUserId(row.getCcmsId());
		edit.setReminderSeq(row.getReminderSeq());
		GetMemberAndReminderResponse chart = ServletTestSupport.signedIn(new UseCaseServiceImpl()).execute(edit);
		assertEquals("M0001", chart.getMember().getMemberId());
		assertEquals(created.getReminderSubject(), chart.getReminder().getReminderSubject());

		CompleteReminderRequest complete = new CompleteReminderRequest();
		complete.setReminder(row);
		service.execute(complete);

		assertEquals(0, list(service, "ACTIVE", created.getReminderSubject()).getTotalResults());
		GetRemindersForUserResponse completed = list(service, "COMPLETED", created.getReminderSubject());
		assertEquals(1, completed.getTotalResults());
		// The completed row names the user who completed it.
		assertEquals("John Smith", completed.getSearchResults().get(0).getCompletedBy());
	}

	/** Error path: without a signed-in profile the service refuses with a session time-out. */
	@Test
	public void requestWithoutProfileTimesOut() throws Exception
	{
		ReminderBusinessServiceImpl service = new ReminderBusinessServiceImpl();
		// The session is bound but empty, with no signed-in profile.
		ServletTestSupport.bind(service, new MockHttpSession());
		try
		{
			// Any list request will do; the profile check must refuse it before the search runs.
			service.execute(request("ACTIVE", null));
			fail("expected a session time-out");
		}
		catch (ServiceException e)
		{
			// The refusal must be marked as a session time-out, not just any ServiceException.
			assertTrue(e.isSessionTimeoutException());
		}
	}

	/** Error paths: a list naming no user and a search builder count with no criteria find nothing. */
	@Test
	public void searchesWithoutCriteriaFindNothing() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		GetRemindersForUserRequest request = new GetRemindersForUserRequest();
		// Empty criteria: no status, no subject and no useLoggedInUserId, so no user is named.
		request.setCriteria(new ArrayList<Filter>());
		assertEquals(0, service.execute(request).getTotalResults());
		WorklistSearchBuilderCountRequest count = new WorklistSearchBuilderCountRequest();
		// An empty builder criteria counts zero members, not every member.
		count.setWorklistSearchBuilderCriteria(new WorklistSearchBuilderCriteriaDTO());
		assertEquals(0, service.execute(count).getCount().intValue());
	}

	/** Error path: another user's filter cannot be changed. */
	@Test
	public void anotherUsersFilterCannotBeChanged() throws Exception
	{
		ReminderBusinessServiceImpl service = ServletTestSupport.signedIn(new ReminderBusinessServiceImpl());
		WorklistManageFiltersDTO filter = new WorklistManageFiltersDTO();
		// Filter 3 is the seeded one owned by the other user. The request tries to deactivate it.
		filter.setFilterId(3);
		filter.setFilterName("Taken");
		filter.setActiveCode("N");
		UpdateWorklistFiltersForUserRequest update = new UpdateWorklistFiltersForUserRequest();
		update.setWorklistFilterToUpdate(filter);
		try
		{
			service.execute(update);
			fail("expected the update to be refused");
		}
		catch (ServiceException e)
		{
			// After the refusal, direct SQL shows the row is still active.
			assertEquals("Y", StandInDatabase.queryOne("SELECT ACTIVE_CODE FROM WORKLIST_FILTER WHERE FILTER_ID = 3").get("ACTIVE_CODE"));
		}
	}

	/**
	 * Synchronized so that two callers never get the same value from the increment.
	 */
	private static synchronized int next()
	{
		return ++unique;
	}

	/**
	 * Creates one reminder for member M0001 with a fixed due date in 2030 and returns the reminder
	 * as the service saved it, including its sequence number. System.nanoTime is added to the
	 * subject so subject-filtered lists find only this reminder. groupIds is built with nCopies so
	 * it has one entry per recipient, each the given group id, or null when groupId is null.
	 */
	private static ReminderDTO create(ReminderBusinessServiceImpl service, String type, String subject, String groupId, Integer... recipients)
			throws ServiceException
	{
		ReminderDTO reminder = new ReminderDTO();
		reminder.setAssociatedMemberId("M0001");
		reminder.setReminderType(type);
		reminder.setReminderPriority("M ");
		reminder.setReminderSubject(subject + " " + System.nanoTime());
		reminder.setReminderDateAndTimeAsString("12/31/2030 09:30 AM");
		reminder.setRecipientIdsList(new ArrayList<Integer>(Arrays.asList(recipients)));
		reminder.setGroupIds(new ArrayList<String>(Collections.nCopies(recipients.length, groupId)));
		CreateReminderGroupRequest request = new CreateReminderGroupRequest();
		request.setReminderEvent(reminder);
		return service.execute(request).getReminder();
	}

	/**
	 * Any extra filters come first, then the status and the useLoggedInUserId flag, so every list
	 * is limited to the signed-in user's reminders.
	 */
	private static ArrayList<Filter> filters(String status, Filter... more)
	{
		ArrayList<Filter> filters = new ArrayList<Filter>(Arrays.asList(more));
		filters.add(new SimpleFilterItem("myWorkRemindersFilter", status));
		filters.add(new SimpleFilterItem("useLoggedInUserId", "true"));
		return filters;
	}

	/**
	 * A null subject adds no subject filter, which lets the totals cover every reminder of the
	 * user. The list type defaults to general reminders.
	 */
	private static GetRemindersForUserRequest request(String status, String subject)
	{
		GetRemindersForUserRequest request = new GetRemindersForUserRequest();
		request.setCriteria(subject == null ? filters(status) : filters(status, new SimpleFilterItem("myWorkRemindersSubject", subject)));
		request.setReminderListType(ReminderListType.GeneralReminders);
		return request;
	}

	/**
	 * Shorthand for the general reminder list only; intervention reminders are left out.
	 */
	private static GetRemindersForUserResponse list(ReminderBusinessServiceImpl service, String status, String subject) throws ServiceException
	{
		return list(service, status, subject, ReminderListType.GeneralReminders);
	}

	/**
	 * Builds the request with request(), then replaces its list type, for example with
	 * ReminderListType.Both.
	 */
	private static GetRemindersForUserResponse list(ReminderBusinessServiceImpl service, String status, String subject, ReminderListType type)
			throws ServiceException
	{
		GetRemindersForUserRequest request = request(status, subject);
		request.setReminderListType(type);
		return service.execute(request);
	}

	/**
	 * The worklist uses its own filter names for status and subject; callers always pass a
	 * subject.
	 */
	private static GetWorklistRemindersForUserResponse worklist(ReminderBusinessServiceImpl service, String status, String subject) throws ServiceException
	{
		ArrayList<Filter> filters = new ArrayList<Filter>();
		filters.add(new SimpleFilterItem("worklistRemindersFilter", status));
		filters.add(new SimpleFilterItem("useLoggedInUserId", "true"));
		filters.add(new SimpleFilterItem("worklistReminderSubject", subject));
		GetWorklistRemindersForUserRequest request = new GetWorklistRemindersForUserRequest();
		request.setCriteria(filters);
		return service.execute(request);
	}

	/**
	 * Linear search of the user's own or shared filters for one id. It returns null when the id is
	 * absent, which is what the assertNotNull checks rely on.
	 */
	private static WorklistManageFiltersDTO find(ReminderBusinessServiceImpl service, boolean shared, Integer filterId) throws ServiceException
	{
		GetWorklistFiltersForUserRequest request = new GetWorklistFiltersForUserRequest();
		request.setSharedFilters(shared);
		for (WorklistManageFiltersDTO filter : service.execute(request).getWorklistFilters().getWorklistManageFiltersList())
		{
			if (filter.getFilterId().equals(filterId))
			{
				return filter;
			}
		}
		return null;
	}

	/**
	 * Sets program "CM" on the object given and returns that same object, so a
	 * WorklistSearchGenerationDTO passes through unchanged in type.
	 */
	private static WorklistSearchBuilderCriteriaDTO programCriteria(WorklistSearchBuilderCriteriaDTO criteria)
	{
		criteria.setInclusionProgram("CM");
		return criteria;
	}

	/**
	 * DISTINCT counts a member once even if it has more than one PROGRAM_MEMBER row for the
	 * program.
	 */
	private static int membersInProgram(String program) throws Exception
	{
		List<?> rows = StandInDatabase.query("SELECT DISTINCT M.MEMBER_ID FROM MEMBER M JOIN PROGRAM_MEMBER P ON P.MEMBER_ID = M.MEMBER_ID WHERE P.PROGRAM_CODE = ?", program);
		return rows.size();
	}
}
