/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.profile.UserProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import java.util.ArrayList;

/**
 * The signed-in user: id, names, token, activities and the security properties the user may see.
 */
public interface UserProfile
{
	String getFullName();
	ArrayList<Integer> getSecurityPropertyList();
	ArrayList<ActivityAbbreviationType> getUserActivityList();
	Integer getUserId();
	void setUserId(Integer userId);
	String getUserName();
	String getUserToken();

	/**
	 * Whether the user's activity list holds the given activity.
	 */
	boolean userHasActivity(ActivityAbbreviationType activity);
}
