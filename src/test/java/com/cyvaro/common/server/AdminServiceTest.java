/*
 * Checks the admin service against the rows held by StandInDatabase by sending it request objects
 * and asserting on the responses and on table rows. Each test makes its own
 * AdminBusinessServiceImpl. The test either binds it to a bare MockHttpSession with
 * ServletTestSupport.bind, or gets it from ServletTestSupport.signedIn already bound to a session
 * with a profile. Requests that need a profile run only on a signed-in service; the last test
 * shows that without one they end in a session time-out. Rows a test adds are removed again, one
 * through a finally block and one through the service's own lock removal.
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
import com.cyvaro.common.shared.service.action.GetActiveUsersSuggestionRequest;
import com.cyvaro.common.shared.service.action.GetActiveUsersSuggestionResponse;
import com.cyvaro.common.shared.service.action.GetDatabaseTimeRequest;
import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigRequest;
import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigResponse;
import com.cyvaro.common.shared.service.action.GetProgramListRequest;
import com.cyvaro.common.shared.service.action.GetReminderTypeListRequest;
import com.cyvaro.common.shared.service.action.GetRiskListRequest;
import com.cyvaro.common.shared.service.action.GetSystemAlertRequest;
import com.cyvaro.common.shared.service.action.GetUserActivityRequest;
import com.cyvaro.common.shared.service.action.GetUserActivityResponse;
import com.cyvaro.common.shared.service.action.RemoveLockRequest;
import com.cyvaro.common.shared.service.action.SearchUsersRequest;
import com.cyvaro.common.shared.service.action.SearchUsersResponse;
import com.cyvaro.common.shared.service.action.SessionUpdateRequest;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria.UserSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The admin service (AdminBusinessServiceImpl) down to the stand-in database: sign-in, settings,
 * user search, the admin lookups and each module's start.
 */
public class AdminServiceTest
{
	/** Module start: a seeded token signs in, giving that user's profile and the settings. */
	@Test
	public void signInWithTokenGivesProfileAndSettings() throws Exception
	{
		// A fresh session, so the profile that sign-in stores can be read back from it by
		// ServletTestSupport.profile below.
		MockHttpSession session = new MockHttpSession();
		AdminBusinessServiceImpl admin = new AdminBusinessServiceImpl();
		// Binding first lets the service find this session while it runs the request; the sign-in
		// writes the profile into it.
		ServletTestSupport.bind(admin, session);

		// One request both signs in with the token and returns the profile, the pre-render config
		// and the settings together.
		GetModulePreRenderConfigResponse response = admin.execute(new GetModulePreRenderConfigRequest(ServletTestSupport.MLEE_TOKEN));

		UserProfile profile = response.getUserProfile();
		assertEquals("mlee", profile.getUserName());
		assertEquals("Mary Lee", profile.getFullName());
		// The profile is expected to hold the MEMVW activity but not CASECREATE, and its security
		// properties are the single value 1.
		assertTrue(profile.userHasActivity(ActivityAbbreviationType.MEMVW));
		assertFalse(profile.userHasActivity(ActivityAbbreviationType.CASECREATE));
		assertEquals(Arrays.asList(1), profile.getSecurityPropertyList());
		// The same user must now be in the session, so later requests on this session count as
		// signed in.
		assertEquals(profile.getUserId(), ServletTestSupport.profile(session).getUserId());
		assertNull(response.getErrorText());
		assertEquals("mlee", response.getApplicationPreRenderConfig().getNameOfUserAttemptingAuthentication());
		// The client retries a call 3 times by default, and its callback time-out is 60000 ms, one
		// minute.
		assertEquals(3, response.getApplicationPreRenderConfig().getDefaultNumberOfRetries());
		assertEquals(60000L, response.getApplicationPreRenderConfig().getCallbackTimeout());

		ConfigSettingsDTO settings = response.getConfigSettings();
		assertEquals("2016", settings.getSystemConfiguration().getCptCopyrightYear());
		assertFalse(settings.getSystemConfiguration().getRequireClient());
		assertEquals("EVTCR", settings.getReminderConfiguration().getEventCreatedReminderType());
		assertEquals("R", settings.getCaseStatusConfiguration().getReopenStatus());
		assertEquals(Integer.valueOf(30), settings.getMemberConfiguration().getPharmacyRefillInDays());
		assertEquals(10, settings.getServiceLineItemLimit().getLineItemLimit());
		assertTrue(settings.getProviderConfiguration().getAutoSelectOnAll());
		assertTrue(settings.getFacilityConfiguration().getAutoSelectOnAll());
		// The ICD version setting is 10, and two code versions are offered.
		assertEquals(Integer.valueOf(10), settings.getICDCodeVersionSettingValue());
		assertEquals(2, settings.getICDCodeVersionList().size());
		// The appeal settings are a map keyed by EventType: an admission needs an authorization, a
		// QA event does not.
		assertTrue(settings.getEventAppealConfiguration().getEventTypeList().get(EventType.ADMISSION).isAuthorizationRequired());
		assertFalse(settings.getEventAppealConfiguration().getEventTypeList().get(EventType.QA_EVENT).isAuthorizationRequired());
		assertNotNull(settings.getRequiredFieldList());
		// Only the presence of the database time is checked here;
		// systemAlertAndDatabaseTimeWithoutSignIn checks its value.
		assertNotNull(settings.getCurrentDatabaseDateTime());
	}

	/** Module start: a token no user holds gives no profile and says so; no token fails the login. */
	@Test
	public void signInWithWrongTokenGivesNoProfile() throws Exception
	{
		MockHttpSession session = new MockHttpSession();
		AdminBusinessServiceImpl admin = new AdminBusinessServiceImpl();
		ServletTestSupport.bind(admin, session);

		// An unknown token gives an error text instead of an exception, and leaves the session
		// without a profile.
		GetModulePreRenderConfigResponse response = admin.execute(new GetModulePreRenderConfigRequest("token-nobody"));
		assertNull(response.getUserProfile());
		assertEquals("The user for user token token-nobody is no longer valid.", response.getErrorText());
		assertNull(ServletTestSupport.profile(session));

		// An empty token takes a different path and gets the "failed" message. The empty token
		// between "token" and "failed" leaves two spaces in the text.
		response = admin.execute(new GetModulePreRenderConfigRequest(""));
		assertNull(response.getUserProfile());
		assertEquals("The login for user token  failed.", response.getErrorText());
	}

	/** The program, risk and reminder-type lists of the worklist builder. */
	@Test
	public void lookupListsAnswerFromTheDatabase() throws Exception
	{
		// signedIn hands back the service already bound to a session with a profile, which the
		// lookup requests need.
		AdminBusinessServiceImpl admin = ServletTestSupport.signedIn(new AdminBusinessServiceImpl());
		// Adds an inactive ("N") program with a known code, so the test can find a row whose
		// values it knows. The finally block deletes it even when an assertion fails.
		StandInDatabase.update("INSERT INTO PROGRAM (PROGRAM_CODE, DESCRIPTION, ACTIVE_CODE) VALUES (?, ?, ?)", "TEST47", "Asthma Program", "N");
		try
		{
			ArrayList<ProgramLookupDTO> programs = admin.execute(new GetProgramListRequest()).getProgramList();
			// The list is as long as the whole PROGRAM table, so the request returns every
			// program, inactive ones too.
			assertEquals(StandInDatabase.query("SELECT * FROM PROGRAM").size(), programs.size());
			ProgramLookupDTO added = null;
			// Keeps the last program whose id is TEST47. If none matches, added stays null and the
			// checks below fail.
			for (ProgramLookupDTO program : programs)
			{
				added = "TEST47".equals(program.getId()) ? program : added;
			}
			assertEquals("Asthma Program", added.getProgramDescription());
			assertEquals("N", added.getActiveCode());
		}
		finally
		{
			StandInDatabase.update("DELETE FROM PROGRAM WHERE PROGRAM_CODE = ?", "TEST47");
		}

		// The second entry of the risk list is expected to be Moderate. Its id is one pipe-joined
		// string.
		RiskLevelIdentifierDTO moderate = admin.execute(new GetRiskListRequest()).getRiskList().get(1);
		assertEquals("2|CM|CLIN", moderate.getId());
		assertEquals("Moderate", moderate.getRiskLevelIdentifierDescription());

		ReminderTypeLookupDTO intervention = null;
		// Same last-match search as for the programs, here for the reminder type INTV.
		for (ReminderTypeLookupDTO type : admin.execute(new GetReminderTypeListRequest()).getReminderTypeList())
		{
			intervention = "INTV".equals(type.getId()) ? type : intervention;
		}
		assertEquals("Y", intervention.getIsForIntervention());
	}

	/** Users by name, in order and by page, with the count of all matches. */
	@Test
	public void searchUsers() throws Exception
	{
		AdminBusinessServiceImpl admin = ServletTestSupport.signedIn(new AdminBusinessServiceImpl());

		// "SMI" finds jsmith, so the name match ignores case and matches inside the name. Only one
		// user matches.
		SearchUsersResponse byName = admin.execute(search(0, 50, new SimpleFilterItem("username", "SMI")));
		assertEquals(Integer.valueOf(1), byName.getTotalResults());
		assertEquals("jsmith", byName.getSearchResultList().get(0).getUserName());
		// The user id comes back as the string "1".
		assertEquals("1", byName.getSearchResultList().get(0).getUserId());

		// Rows 0 to 1 ask for one row, while the active filter matches two users.
		SearchUsersRequest firstPage = search(0, 1, new SimpleFilterItem("active", "Y"));
		OrderBySpecifier<UserSearchField> order = new OrderBySpecifier<UserSearchField>();
		order.setField(UserSearchField.NAME);
		order.setDirection(OrderByDirectionType.DESCENDING);
		// Sorting by NAME descending puts mlee's row first.
		firstPage.setOrderByList(new ArrayList<OrderBySpecifier<UserSearchField>>(Arrays.asList(order)));
		SearchUsersResponse page = admin.execute(firstPage);
		// The total counts every match (2), not only the rows of the page (1).
		assertEquals(Integer.valueOf(2), page.getTotalResults());
		assertEquals(1, page.getSearchResultList().size());
		assertEquals("mlee", page.getSearchResultList().get(0).getUserName());

		// No match gives a total of 0 and an empty list, not a null list.
		SearchUsersResponse none = admin.execute(search(0, 50, new SimpleFilterItem("username", "nobody")));
		assertEquals(Integer.valueOf(0), none.getTotalResults());
		assertTrue(none.getSearchResultList().isEmpty());
	}

	/**
	 * Builds a paged search with one filter, wrapped in the ArrayList type that setCriteria takes.
	 */
	private static SearchUsersRequest search(int startRow, int endRow, Filter filter)
	{
		SearchUsersRequest request = new SearchUsersRequest();
		request.setStartRow(startRow);
		request.setEndRow(endRow);
		request.setCriteria(new ArrayList<Filter>(Arrays.asList(filter)));
		return request;
	}

	/** Active users to transfer to, and the chosen user's activities and security. */
	@Test
	public void activeUserSuggestionsAndUserActivity() throws Exception
	{
		AdminBusinessServiceImpl admin = ServletTestSupport.signedIn(new AdminBusinessServiceImpl());

		GetActiveUsersSuggestionRequest suggest = new GetActiveUsersSuggestionRequest();
		// Both filters apply together: "lee" among active users leaves only mlee.
		suggest.setCriteria(new ArrayList<Filter>(Arrays.<Filter>asList(new SimpleFilterItem("search", "lee"), new SimpleFilterItem("active", "Y"))));
		GetActiveUsersSuggestionResponse suggestions = admin.execute(suggest);
		assertEquals(1, suggestions.getTotalSuggestions());
		assertEquals("mlee", suggestions.getActiveUserSuggestions().get(0).getUserName());

		GetUserActivityRequest activityRequest = new GetUserActivityRequest();
		// The suggestion carries the user id as a string; the activity request needs it as an
		// Integer.
		activityRequest.setUserId(Integer.valueOf(suggestions.getActiveUserSuggestions().get(0).getUserId()));
		GetUserActivityResponse activity = admin.execute(activityRequest);
		assertTrue(activity.getActivityList().contains(ActivityAbbreviationType.REMADD));
		assertFalse(activity.getActivityList().contains(ActivityAbbreviationType.REMDLETE));
		assertEquals(Arrays.asList(1), activity.getSecurityPropertyList());
	}

	/** The system alert and the database time, which need no signed-in user. */
	@Test
	public void systemAlertAndDatabaseTimeWithoutSignIn() throws Exception
	{
		// Bound to a session that was never signed in, yet both requests below answer.
		AdminBusinessServiceImpl admin = new AdminBusinessServiceImpl();
		ServletTestSupport.bind(admin, new MockHttpSession());

		assertNotNull(admin.execute(new GetSystemAlertRequest()).getSystemAlertSettings());
		Date databaseTime = admin.execute(new GetDatabaseTimeRequest()).getDatabaseTime();
		// The database time must be within 60000 ms of the JVM clock, i.e. one minute either way.
		assertTrue(Math.abs(databaseTime.getTime() - System.currentTimeMillis()) < 60000);
	}

	/** The session keep-alive: the user's record lock is renewed, then removed. */
	@Test
	public void sessionUpdateRenewsAndRemoveLockRemovesTheUsersLock() throws Exception
	{
		AdminBusinessServiceImpl admin = ServletTestSupport.signedIn(new AdminBusinessServiceImpl());
		// A lock of user 1 dated 3600000 ms (one hour) ago. A renewal is then visible as a jump to
		// the present.
		StandInDatabase.update("INSERT INTO RECORD_LOCK (LOCK_OBJECT, LOCK_KEY, USER_ID, LOCK_TIME) VALUES (?, ?, ?, ?)", "MEMBER", "M-LOCK-TEST", 1,
				new Date(System.currentTimeMillis() - 3600000));

		admin.execute(new SessionUpdateRequest());
		Date renewed = (Date) StandInDatabase.queryOne("SELECT LOCK_TIME FROM RECORD_LOCK WHERE LOCK_KEY = ?", "M-LOCK-TEST").get("LOCK_TIME");
		// Renewed means LOCK_TIME now lies within the last minute.
		assertTrue(renewed.getTime() > System.currentTimeMillis() - 60000);

		RemoveLockRequest remove = new RemoveLockRequest();
		remove.setLockObject("MEMBER");
		remove.setLockKey("M-LOCK-TEST");
		// The lock is removed by its object and key; queryOne then finds no row and gives null.
		admin.execute(remove);
		assertNull(StandInDatabase.queryOne("SELECT * FROM RECORD_LOCK WHERE LOCK_KEY = ?", "M-LOCK-TEST"));
	}

	/** A request that needs a signed-in user is refused with a session time-out when there is none. */
	@Test
	public void requestWithoutProfileTimesOut() throws Exception
	{
		AdminBusinessServiceImpl admin = new AdminBusinessServiceImpl();
		ServletTestSupport.bind(admin, new MockHttpSession());
		try
		{
			// Program lists need a profile, so this must throw. fail() is reached only if it does
			// not, and its AssertionError is not caught below.
			admin.execute(new GetProgramListRequest());
			fail("expected a session time-out");
		}
		catch (ServiceException e)
		{
			// The ServiceException must be flagged as a session time-out, not as any other
			// failure.
			assertTrue(e.isSessionTimeoutException());
		}
	}
}
