/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.AdminManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.management.CcmsConfigurationService;
import com.mckesson.mhs.cmp.domain.services.LookupDomainService;
import com.mckesson.mhs.cmp.domain.services.user.UserConfigurationDomainService;
import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.config.EventConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.config.LineItemLimitDTO;
import com.mckesson.mhs.cmp.dto.shared.config.ReminderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.config.StatusConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.config.SystemAlertDTO;
import com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.CaseConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.FacilityConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.MemberConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.TerminologyDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentCategoryLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultList;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The admin business controller on the stand-in database. Sign-in is a table of users (USERS), each
 * with a token, a name, its activities and its security properties; the configuration is the rows of
 * CONFIG_SETTING and the lists beside it (see db/00-admin.sql).
 */
public class AdminManagementController implements AdminManagement
{
	private static final Logger LOG = LoggerFactory.getLogger(AdminManagementController.class);

	/**
	 * Registers this controller with the domain container.
	 */
	public void register()
	{
		DomainContainer.register(Collections.singletonList(this));
	}

	public UserProfile authenticateToken(String userToken) throws BusinessException
	{
		if (userToken == null || userToken.trim().isEmpty())
		{
			throw new BusinessException("No user token was given");
		}
		return activeUser("USER_TOKEN", userToken);
	}

	/**
	 * The flag is taken as the callers pass it; the stand-in signs in the same either way.
	 */
	public UserProfile login(String userName, String remoteAddress, boolean flag) throws BusinessException
	{
		UserProfile profile = activeUser("USER_NAME", userName);
		LOG.info("Sign-in of {} from {}: {}", userName, remoteAddress, profile == null ? "refused" : "accepted");
		return profile;
	}

	private UserProfile activeUser(String column, String value) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT USER_ID FROM USERS WHERE " + column + " = ? AND ACTIVE_CODE = 'Y'", value);
		return row == null ? null : users().getUserProfileById((Integer) row.get("USER_ID"));
	}

	public UserProfile getBasicUserProfileById(UserProfile userProfile, Integer userId) throws BusinessException
	{
		return users().getUserProfileById(userId);
	}

	public ArrayList<Integer> getSecurityPropertyListForUser(Integer userId) throws BusinessException
	{
		return users().getCCMSUserSecurityProperties(userId);
	}

	public ArrayList<ActivityAbbreviationType> getActivityListForUser(Integer userId) throws BusinessException
	{
		return users().getUserActivityOnlyList(userId);
	}

	/**
	 * The settings keep the report's database URL and password in plain, so the value is returned as
	 * it is given.
	 */
	public String getBirtReportId(String userName, String value)
	{
		return value;
	}

	public ConfigSettingsDTO initializeConfigurationSettings() throws BusinessException
	{
		CcmsConfigurationService config = config();
		ConfigSettingsDTO settings = config.fill(new ConfigSettingsDTO(), "configSettings");
		settings.setSystemConfiguration(getSystemConfiguration());
		settings.setEventAppealConfiguration(getEventAppealConfiguration());
		settings.setMemberConfiguration(getMemberConfiguration());
		settings.setReminderConfiguration(config.fill(new ReminderConfigurationDTO(), "reminderConfiguration"));
		settings.setProviderConfiguration(config.fill(new ProviderConfigurationDTO(), "providerConfiguration"));
		settings.setFacilityConfiguration(config.fill(new FacilityConfigurationDTO(), "facilityConfiguration"));
		settings.setCaseConfiguration(config.fill(new CaseConfigurationDTO(), "caseConfiguration"));
		settings.setEventConfiguration(config.fill(new EventConfigDTO(), "eventConfiguration"));
		settings.setNoteConfiguration(config.fill(new NoteConfigurationDTO(), "noteConfiguration"));
		settings.setEventStatusConfiguration(config.fill(new StatusConfigDTO(), "eventStatusConfiguration"));
		settings.setCaseStatusConfiguration(config.fill(new StatusConfigDTO(), "caseStatusConfiguration"));
		settings.setReferralLineItemLimit(config.fill(new LineItemLimitDTO(), "referralLineItemLimit"));
		settings.setServiceLineItemLimit(config.fill(new LineItemLimitDTO(), "serviceLineItemLimit"));
		settings.setCurrentDatabaseDateTime(getDatabaseTime());

		ArrayList<TerminologyDTO> terms = new ArrayList<TerminologyDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT TERM_KEY, DESCRIPTION FROM TERMINOLOGY ORDER BY TERM_KEY"))
		{
			TerminologyDTO term = new TerminologyDTO();
			term.setKey((String) row.get("TERM_KEY"));
			term.setDescription((String) row.get("DESCRIPTION"));
			terms.add(term);
		}
		settings.setTerminologyList(terms);

		HashMap<ScreenType, ArrayList<RequiredFieldDTO>> required = new HashMap<ScreenType, ArrayList<RequiredFieldDTO>>();
		HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredAtClosing = new HashMap<ScreenType, ArrayList<RequiredFieldDTO>>();
		HashMap<ScreenType, ArrayList<ProtectedFieldDTO>> protectedFields = new HashMap<ScreenType, ArrayList<ProtectedFieldDTO>>();
		HashMap<ScreenType, ArrayList<EventLabelDTO>> labels = new HashMap<ScreenType, ArrayList<EventLabelDTO>>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM SCREEN_FIELD ORDER BY SCREEN_TYPE, FIELD_NAME"))
		{
			ScreenType screen = ScreenType.valueOf((String) row.get("SCREEN_TYPE"));
			String setting = (String) row.get("SETTING");
			String field = (String) row.get("FIELD_NAME");
			if ("LABEL".equals(setting))
			{
				EventLabelDTO label = new EventLabelDTO();
				label.setScreenName(screen.name());
				label.setSectionName((String) row.get("SECTION_NAME"));
				label.setFieldName(field);
				label.setLabelName((String) row.get("LABEL_NAME"));
				label.setOriginalLabel((String) row.get("ORIGINAL_LABEL"));
				label.setHidden("Y".equals(row.get("HIDDEN")));
				label.setUserField("Y".equals(row.get("USER_FIELD")));
				add(labels, screen, label);
			}
			else if ("PROTECTED".equals(setting))
			{
				ProtectedFieldDTO protectedField = new ProtectedFieldDTO();
				protectedField.setFieldName(field);
				add(protectedFields, screen, protectedField);
			}
			else
			{
				RequiredFieldDTO requiredField = new RequiredFieldDTO();
				requiredField.setFieldName(field);
				add("REQUIRED".equals(setting) ? required : requiredAtClosing, screen, requiredField);
			}
		}
		settings.setRequiredFieldList(required);
		settings.setRequiredFieldListAtEventClosing(requiredAtClosing);
		settings.setProtectedFieldList(protectedFields);
		settings.setEventLabelList(labels);

		ArrayList<EventTypeLookupDTO> eventTypes = new ArrayList<EventTypeLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM EVENT_TYPE ORDER BY DESCRIPTION"))
		{
			EventTypeLookupDTO eventType = new EventTypeLookupDTO();
			eventType.setId((String) row.get("EVENT_TYPE_CODE"));
			eventType.setDescription((String) row.get("DESCRIPTION"));
			eventType.setActiveCode((String) row.get("ACTIVE_CODE"));
			eventTypes.add(eventType);
		}
		settings.setEventTypeList(eventTypes);

		ArrayList<ICDVersionDTO> icdVersions = new ArrayList<ICDVersionDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT VERSION, DESCRIPTION FROM ICD_VERSION ORDER BY VERSION"))
		{
			ICDVersionDTO icdVersion = new ICDVersionDTO();
			icdVersion.setVersion((Integer) row.get("VERSION"));
			icdVersion.setVersionDescription((String) row.get("DESCRIPTION"));
			icdVersions.add(icdVersion);
		}
		settings.setICDCodeVersionList(icdVersions);

		ArrayList<ConsentCategoryLookupDTO> categories = new ArrayList<ConsentCategoryLookupDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT * FROM CONSENT_CATEGORY ORDER BY DESCRIPTION"))
		{
			ConsentCategoryLookupDTO category = new ConsentCategoryLookupDTO();
			category.setId((String) row.get("CATEGORY_ID"));
			category.setDescription((String) row.get("DESCRIPTION"));
			category.setActiveCode((String) row.get("ACTIVE_CODE"));
			categories.add(category);
		}
		MemberConsentProfileDTO consentProfile = new MemberConsentProfileDTO();
		consentProfile.setConsentCategoryList(categories);
		settings.setConsentProfileDTO(consentProfile);
		return settings;
	}

	private static <T> void add(HashMap<ScreenType, ArrayList<T>> map, ScreenType screen, T item)
	{
		if (!map.containsKey(screen))
		{
			map.put(screen, new ArrayList<T>());
		}
		map.get(screen).add(item);
	}

	/**
	 * Says whether the database can be reached.
	 */
	public ApplicationPreRenderConfigDTO getApplicationPreRenderConfig()
	{
		ApplicationPreRenderConfigDTO config = new ApplicationPreRenderConfigDTO();
		try (Connection connection = StandInDatabase.connection())
		{
			config.setDbConnection(true);
		}
		catch (SQLException e)
		{
			config.setDatabaseConnectionErrorMessage("The database cannot be reached: " + e.getMessage());
		}
		return config;
	}

	public SystemConfigDTO getSystemConfiguration() throws BusinessException
	{
		return config().fill(new SystemConfigDTO(), "systemConfiguration");
	}

	public SystemAlertDTO getSystemAlertSettings() throws BusinessException
	{
		return config().fill(new SystemAlertDTO(), "systemAlert");
	}

	public MemberConfigurationDTO getMemberConfiguration() throws BusinessException
	{
		return config().fill(new MemberConfigurationDTO(), "memberConfiguration");
	}

	/**
	 * The event and appeal settings, with whether each event type needs an authorization.
	 */
	public EventAppealConfigurationDTO getEventAppealConfiguration() throws BusinessException
	{
		EventAppealConfigurationDTO config = config().fill(new EventAppealConfigurationDTO(), "eventAppealConfiguration");
		HashMap<EventType, EventTypeDTO> eventTypes = new HashMap<EventType, EventTypeDTO>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT EVENT_TYPE_CODE, AUTHORIZATION_REQUIRED FROM EVENT_TYPE"))
		{
			EventTypeDTO eventType = new EventTypeDTO();
			eventType.setAuthorizationRequired("Y".equals(row.get("AUTHORIZATION_REQUIRED")));
			eventTypes.put(EventType.getByKey((String) row.get("EVENT_TYPE_CODE")), eventType);
		}
		config.setEventTypeList(eventTypes);
		return config;
	}

	public Date getDatabaseTime() throws BusinessException
	{
		return (Date) StandInDatabase.queryOne("SELECT CURRENT_TIMESTAMP AS NOW").get("NOW");
	}

	/**
	 * The users whose name or user name holds the criteria's name (any case), with its id and active
	 * flag, in the criteria's order and page (no maximum: all rows), with the count of all matches.
	 */
	public UserSearchResultList getUserListBySearchCriteria(UserProfile userProfile, UserSearchCriteria criteria) throws BusinessException
	{
		StringBuilder where = new StringBuilder(" FROM USERS WHERE 1 = 1");
		List<Object> params = new ArrayList<Object>();
		if (criteria.getName() != null && !criteria.getName().trim().isEmpty())
		{
			where.append(" AND (LOWER(USER_NAME) LIKE ? OR LOWER(FIRST_NAME || ' ' || LAST_NAME) LIKE ?)");
			String name = "%" + criteria.getName().trim().toLowerCase() + "%";
			params.add(name);
			params.add(name);
		}
		if (criteria.getCcmsId() != null)
		{
			where.append(" AND USER_ID = ?");
			params.add(criteria.getCcmsId());
		}
		if (criteria.getActiveFlag() != null && !criteria.getActiveFlag().isEmpty())
		{
			where.append(" AND ACTIVE_CODE = ?");
			params.add(criteria.getActiveFlag());
		}
		UserSearchResultList result = new UserSearchResultList();
		result.setResultCount(((Number) StandInDatabase.queryOne("SELECT COUNT(*) AS N" + where, params.toArray()).get("N")).intValue());

		StringBuilder order = new StringBuilder();
		for (OrderBySpecifier<UserSearchCriteria.UserSearchField> orderBy : criteria.getOrderByList())
		{
			if (orderBy.getField() != null)
			{
				order.append(order.length() == 0 ? " ORDER BY " : ", ")
						.append(orderBy.getField() == UserSearchCriteria.UserSearchField.CCMS_ID ? "USER_ID"
								: orderBy.getField() == UserSearchCriteria.UserSearchField.ACTIVE_FLAG ? "ACTIVE_CODE" : "USER_NAME")
						.append(orderBy.getDirection() == OrderByDirectionType.DESCENDING ? " DESC" : "");
			}
		}
		where.append(order.length() == 0 ? " ORDER BY USER_NAME" : order).append(" LIMIT ? OFFSET ?");
		params.add(criteria.getMaxResults() > 0 ? criteria.getMaxResults() : Integer.MAX_VALUE);
		params.add(criteria.getStartRowNum());
		for (Map<String, Object> row : StandInDatabase.query("SELECT USER_ID, USER_NAME, ACTIVE_CODE" + where, params.toArray()))
		{
			UserSearchResultDTO user = new UserSearchResultDTO();
			user.setUserId(String.valueOf(row.get("USER_ID")));
			user.setUserName((String) row.get("USER_NAME"));
			user.setActive((String) row.get("ACTIVE_CODE"));
			result.getSearchResultList().add(user);
		}
		return result;
	}

	public ArrayList<EventManagerLookupDTO> getCcmsUsersBySearchCriteria(UserActivitySearchCriteriaDTO criteria)
	{
		StringBuilder sql = new StringBuilder("SELECT USER_ID, FIRST_NAME || ' ' || LAST_NAME AS NAME, ACTIVE_CODE FROM USERS U WHERE 1 = 1");
		List<Object> params = new ArrayList<Object>();
		if (criteria.getActiveCode() != null)
		{
			sql.append(" AND ACTIVE_CODE = ?");
			params.add(criteria.getActiveCode());
		}
		if (criteria.getActivityCodesToValidateForUser() != null)
		{
			for (String activity : criteria.getActivityCodesToValidateForUser())
			{
				sql.append(" AND EXISTS (SELECT 1 FROM USER_ACTIVITY A WHERE A.USER_ID = U.USER_ID AND A.ACTIVITY_CODE = ?)");
				params.add(activity);
			}
		}
		List<Map<String, Object>> rows;
		try
		{
			rows = StandInDatabase.query(sql.append(" ORDER BY LAST_NAME, FIRST_NAME").toString(), params.toArray());
		}
		catch (BusinessException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
		ArrayList<EventManagerLookupDTO> users = new ArrayList<EventManagerLookupDTO>();
		for (Map<String, Object> row : rows)
		{
			EventManagerLookupDTO user = new EventManagerLookupDTO();
			user.setId((Integer) row.get("USER_ID"));
			user.setDescription((String) row.get("NAME"));
			user.setActiveCode((String) row.get("ACTIVE_CODE"));
			users.add(user);
		}
		return users;
	}

	/**
	 * The authorizations still left to the remote database for the event type, or null when none are
	 * reserved for it.
	 */
	public Integer getCurrentNumberOfReservedAuthorizationsForRemoteEvent(String eventTypeKey, Integer databaseId) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT AUTHORIZATIONS_LEFT FROM RESERVED_AUTHORIZATION WHERE DATABASE_ID = ? AND EVENT_TYPE_CODE = ?",
				databaseId, eventTypeKey);
		return row == null ? null : (Integer) row.get("AUTHORIZATIONS_LEFT");
	}

	/**
	 * The active user-defined fields of members, in display order.
	 */
	public List<FieldDTO<?>> getMemberUserDefinedFields(UserProfile userProfile) throws BusinessException
	{
		return new ArrayList<FieldDTO<?>>(getMemberUserDefinedAnswers(userProfile, null).keySet());
	}

	/**
	 * Each active user-defined field of members with the member's answer (a null value where the
	 * member has none).
	 */
	public Map<FieldDTO<?>, FieldValue> getMemberUserDefinedAnswers(UserProfile userProfile, String memberId) throws BusinessException
	{
		Map<FieldDTO<?>, FieldValue> answers = new LinkedHashMap<FieldDTO<?>, FieldValue>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT F.FIELD_NAME, F.LABEL, F.DISPLAY_SEQ, F.REQUIRED, A.ANSWER FROM USER_DEFINED_FIELD F"
				+ " LEFT JOIN UDF_ANSWER A ON A.UDF_TYPE = F.UDF_TYPE AND A.FIELD_NAME = F.FIELD_NAME AND A.MEMBER_ID = ? AND A.SEQ = 0"
				+ " WHERE F.UDF_TYPE = 'MEMBER' AND F.ACTIVE_CODE = 'Y' ORDER BY F.DISPLAY_SEQ", memberId))
		{
			TextFieldDTO field = new TextFieldDTO((String) row.get("FIELD_NAME"), (String) row.get("LABEL"));
			// A size of 0 would let nothing be typed; the answers are one line of text.
			field.setSize(255);
			field.setSequence((Integer) row.get("DISPLAY_SEQ"));
			field.setRequired("Y".equals(row.get("REQUIRED")));
			FieldValue value = new FieldValue();
			value.setValue((String) row.get("ANSWER"));
			answers.put(field, value);
		}
		return answers;
	}

	/**
	 * Removes the user's lock on the record.
	 */
	public void removeLock(UserProfile userProfile, String lockObject, String lockKey) throws BusinessException
	{
		StandInDatabase.update("DELETE FROM RECORD_LOCK WHERE LOCK_OBJECT = ? AND LOCK_KEY = ? AND USER_ID = ?", lockObject, lockKey, userProfile.getUserId());
	}

	/**
	 * Opens the stand-in database (which creates and seeds it on first use) and reads the lookup lists
	 * once. The stand-in keeps no copy: every lookup reads the database.
	 */
	public void initializeLookupDomainCache() throws BusinessException
	{
		LookupDomainService lookups = DomainContainer.resolve(LookupDomainService.class);
		LOG.info("Lookup lists: {} programs, {} risk levels, {} reminder types, {} PCP types, {} users", lookups.getProgramList().size(),
				lookups.getRiskList().size(), lookups.getAllReminderTypeList().size(), lookups.getPcpTypes().size(), lookups.getCcmsUserList().size());
	}

	private static CcmsConfigurationService config()
	{
		return DomainContainer.resolve(CcmsConfigurationService.class);
	}

	private static UserConfigurationDomainService users()
	{
		return DomainContainer.resolve(UserConfigurationDomainService.class);
	}
}
