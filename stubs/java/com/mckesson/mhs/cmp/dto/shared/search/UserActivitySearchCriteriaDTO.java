/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Criteria of a search for users by activity: the activity codes a user must have and the active code
 * ("Y" for active users).
 */
public class UserActivitySearchCriteriaDTO implements Serializable
{
	private ArrayList<String> activityCodesToValidateForUser;
	private String activeCode;

	public ArrayList<String> getActivityCodesToValidateForUser()
	{
		return activityCodesToValidateForUser;
	}

	public void setActivityCodesToValidateForUser(ArrayList<String> activityCodesToValidateForUser)
	{
		this.activityCodesToValidateForUser = activityCodesToValidateForUser;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}
}
