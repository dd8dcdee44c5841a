/*
 * Returns a user's permissions in three independent collections: activity abbreviations, Integer
 * security property values, and a map from String key to Integer security property. Each field is
 * null until its setter runs, and the getters hand back the stored reference, so a caller that
 * mutates a returned collection changes this response.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GetUserActivityResponse extends AbstractResponse implements Serializable {

	//Response parameter
	private ArrayList<ActivityAbbreviationType> activityList;
	/**
	 * A list, so duplicate values are not prevented.
	 */
	private ArrayList<Integer> securityPropertyList;
	/**
	 * A HashMap, so its entry order, and therefore the toString output order, is unspecified and
	 * may differ between runs.
	 */
	private HashMap<String, Integer> memberSecurityPropertyList;

	/**
	 *
	 * @return the list of user activities
	 */
	public ArrayList<ActivityAbbreviationType> getActivityList() {
		return activityList;
	}

	/**
	 * @param activityList to set
	 */
	public void setActivityList(ArrayList<ActivityAbbreviationType> activityList) {
		this.activityList = activityList;
	}

	/**
	*
	* @return the list of user security properties
	*/
	public ArrayList<Integer> getSecurityPropertyList() {
		return securityPropertyList;
	}

	/**
	 * @param securityPropertyList to set
	 */
	public void setSecurityPropertyList(ArrayList<Integer> securityPropertyList) {
		this.securityPropertyList = securityPropertyList;
	}

	public void setMemberSecurityPropertyList(HashMap<String, Integer> memberSecurityPropertyList) {
		this.memberSecurityPropertyList = memberSecurityPropertyList;
	}

	public HashMap<String, Integer> getMemberSecurityPropertyList() {
		return memberSecurityPropertyList;
	}

	@Override
	public String toString() {
		return "GetUserActivityResponse [activityList="
				+ activityList
				+ ", securityPropertyList=" + securityPropertyList
				+ ", memberSecurityPropertyList=" + memberSecurityPropertyList
				+ "]";
	}

}
