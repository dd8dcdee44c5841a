/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.MemberSummaryReportLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The signed-in user as the client caches it, with the locks the user's screens hold (lock object,
 * then view id, then keys).
 */
public class UserProfileDTO implements UserProfile, Model, Serializable
{
	private String fullName;
	private HashMap<String, HashMap<String, ArrayList<String>>> lockMap = new HashMap<String, HashMap<String, ArrayList<String>>>();
	private ArrayList<Integer> securityPropertyList;
	private String tenantId;
	private Integer userId;
	private String userName;
	private ArrayList<MemberSummaryReportLookupDTO> userReportList;
	private String userToken;
	private ArrayList<ActivityAbbreviationType> userActivityList;

	public String getFullName()
	{
		return fullName;
	}

	public void setFullName(String fullName)
	{
		this.fullName = fullName;
	}

	public HashMap<String, HashMap<String, ArrayList<String>>> getLockMap()
	{
		return lockMap;
	}

	public void setLockMap(HashMap<String, HashMap<String, ArrayList<String>>> lockMap)
	{
		this.lockMap = lockMap;
	}

	public ArrayList<Integer> getSecurityPropertyList()
	{
		return securityPropertyList;
	}

	public void setSecurityPropertyList(ArrayList<Integer> securityPropertyList)
	{
		this.securityPropertyList = securityPropertyList;
	}

	public String getTenantId()
	{
		return tenantId;
	}

	public void setTenantId(String tenantId)
	{
		this.tenantId = tenantId;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public ArrayList<MemberSummaryReportLookupDTO> getUserReportList()
	{
		return userReportList;
	}

	public void setUserReportList(ArrayList<MemberSummaryReportLookupDTO> userReportList)
	{
		this.userReportList = userReportList;
	}

	public String getUserToken()
	{
		return userToken;
	}

	public void setUserToken(String userToken)
	{
		this.userToken = userToken;
	}

	public ArrayList<ActivityAbbreviationType> getUserActivityList()
	{
		return userActivityList;
	}

	public void setUserActivityList(ArrayList<ActivityAbbreviationType> userActivityList)
	{
		this.userActivityList = userActivityList;
	}

	/**
	 * Whether the user's activity list holds the given activity.
	 */
	public boolean userHasActivity(ActivityAbbreviationType activity)
	{
		return userActivityList != null && userActivityList.contains(activity);
	}
}
