/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.services.user.UserConfigurationDomainService, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.services.user;

import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.lookups.MemberSummaryReportLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The users of the stand-in sign-in: their profiles, activities and security properties, read from
 * the stand-in database.
 */
public class UserConfigurationDomainService
{
	/**
	 * The user's profile with its activities, security properties and report sections, or null when
	 * no user has the id.
	 */
	public UserProfile getUserProfileById(Integer userId) throws BusinessException
	{
		Map<String, Object> row = StandInDatabase.queryOne("SELECT * FROM USERS WHERE USER_ID = ?", userId);
		if (row == null)
		{
			return null;
		}
		UserProfileDTO profile = new UserProfileDTO();
		profile.setUserId(userId);
		profile.setUserName((String) row.get("USER_NAME"));
		profile.setFullName(row.get("FIRST_NAME") + " " + row.get("LAST_NAME"));
		profile.setUserToken((String) row.get("USER_TOKEN"));
		profile.setTenantId((String) row.get("TENANT_ID"));
		profile.setUserActivityList(getUserActivityOnlyList(userId));
		profile.setSecurityPropertyList(getCCMSUserSecurityProperties(userId));
		ArrayList<MemberSummaryReportLookupDTO> reports = new ArrayList<MemberSummaryReportLookupDTO>();
		for (Map<String, Object> section : StandInDatabase.query("SELECT * FROM REPORT_SECTION ORDER BY DISPLAY_SEQ"))
		{
			MemberSummaryReportLookupDTO report = new MemberSummaryReportLookupDTO();
			report.setId((String) section.get("SECTION_CODE"));
			report.setDescription((String) section.get("SECTION_NAME"));
			report.setMemberSummarySectionName((String) section.get("SECTION_NAME"));
			report.setDisplaySeq((Integer) section.get("DISPLAY_SEQ"));
			report.setActiveCode("Y");
			reports.add(report);
		}
		profile.setUserReportList(reports);
		return profile;
	}

	public ArrayList<ActivityAbbreviationType> getUserActivityOnlyList(Integer userId) throws BusinessException
	{
		ArrayList<ActivityAbbreviationType> activities = new ArrayList<ActivityAbbreviationType>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT ACTIVITY_CODE FROM USER_ACTIVITY WHERE USER_ID = ? ORDER BY ACTIVITY_CODE", userId))
		{
			activities.add(ActivityAbbreviationType.valueOf((String) row.get("ACTIVITY_CODE")));
		}
		return activities;
	}

	public ArrayList<Integer> getCCMSUserSecurityProperties(Integer userId) throws BusinessException
	{
		ArrayList<Integer> properties = new ArrayList<Integer>();
		for (Map<String, Object> row : StandInDatabase.query("SELECT SECURITY_PROPERTY FROM USER_SECURITY_PROPERTY WHERE USER_ID = ? ORDER BY SECURITY_PROPERTY", userId))
		{
			properties.add((Integer) row.get("SECURITY_PROPERTY"));
		}
		return properties;
	}

	/**
	 * The security property of each given member that is stored (MEMBER.SECURITY_PROPERTY), by member id.
	 */
	public HashMap<String, Integer> getMemberSecurityProperty(Set<String> memberIds) throws BusinessException
	{
		HashMap<String, Integer> properties = new HashMap<String, Integer>();
		for (String memberId : memberIds)
		{
			Map<String, Object> row = StandInDatabase.queryOne("SELECT SECURITY_PROPERTY FROM MEMBER WHERE MEMBER_ID = ?", memberId);
			if (row != null)
			{
				properties.put(memberId, (Integer) row.get("SECURITY_PROPERTY"));
			}
		}
		return properties;
	}
}
