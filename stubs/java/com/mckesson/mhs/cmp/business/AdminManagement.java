/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.AdminManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.config.SystemAlertDTO;
import com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.MemberConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The admin business controller: sign-in, system configuration, users and the admin lookups.
 */
public interface AdminManagement
{
	/**
	 * The profile of the active user who holds the token, or null when none does.
	 */
	UserProfile authenticateToken(String userToken) throws BusinessException;

	/**
	 * The profile of the active user with the user name, or null when there is none.
	 */
	UserProfile login(String userName, String remoteAddress, boolean flag) throws BusinessException;

	ConfigSettingsDTO initializeConfigurationSettings() throws BusinessException;

	ApplicationPreRenderConfigDTO getApplicationPreRenderConfig();

	SystemConfigDTO getSystemConfiguration() throws BusinessException;

	SystemAlertDTO getSystemAlertSettings() throws BusinessException;

	MemberConfigurationDTO getMemberConfiguration() throws BusinessException;

	EventAppealConfigurationDTO getEventAppealConfiguration() throws BusinessException;

	Date getDatabaseTime() throws BusinessException;

	UserSearchResultList getUserListBySearchCriteria(UserProfile userProfile, UserSearchCriteria criteria) throws BusinessException;

	/**
	 * The users who hold every activity of the criteria (and have its active code, when it has one).
	 * Throws no checked exception: the event and appeal servlets call it outside their try blocks.
	 */
	ArrayList<EventManagerLookupDTO> getCcmsUsersBySearchCriteria(UserActivitySearchCriteriaDTO criteria);

	Integer getCurrentNumberOfReservedAuthorizationsForRemoteEvent(String eventTypeKey, Integer databaseId) throws BusinessException;

	List<FieldDTO<?>> getMemberUserDefinedFields(UserProfile userProfile) throws BusinessException;

	Map<FieldDTO<?>, FieldValue> getMemberUserDefinedAnswers(UserProfile userProfile, String memberId) throws BusinessException;

	void removeLock(UserProfile userProfile, String lockObject, String lockKey) throws BusinessException;

	void initializeLookupDomainCache() throws BusinessException;
}
