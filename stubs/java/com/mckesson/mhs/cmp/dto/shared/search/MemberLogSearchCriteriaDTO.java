/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberLogSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a user's member log: the user (ccmsId) and, each "Y" or "N", which of the
 * user's relations to a member count.
 */
public class MemberLogSearchCriteriaDTO implements Serializable
{
	private Integer ccmsId;
	private String previousIsChecked;
	private String reviewingIsChecked;
	private String caseManagerIsChecked;
	private String eventManagerIsChecked;
	private String teamMemberIsChecked;
	private String followingIsChecked;
	private String currentAppealsIsChecked;
	private String groupRemindersIsChecked;

	public Integer getCcmsId()
	{
		return ccmsId;
	}

	public void setCcmsId(Integer ccmsId)
	{
		this.ccmsId = ccmsId;
	}

	public String getPreviousIsChecked()
	{
		return previousIsChecked;
	}

	public void setPreviousIsChecked(String previousIsChecked)
	{
		this.previousIsChecked = previousIsChecked;
	}

	public String getReviewingIsChecked()
	{
		return reviewingIsChecked;
	}

	public void setReviewingIsChecked(String reviewingIsChecked)
	{
		this.reviewingIsChecked = reviewingIsChecked;
	}

	public String getCaseManagerIsChecked()
	{
		return caseManagerIsChecked;
	}

	public void setCaseManagerIsChecked(String caseManagerIsChecked)
	{
		this.caseManagerIsChecked = caseManagerIsChecked;
	}

	public String getEventManagerIsChecked()
	{
		return eventManagerIsChecked;
	}

	public void setEventManagerIsChecked(String eventManagerIsChecked)
	{
		this.eventManagerIsChecked = eventManagerIsChecked;
	}

	public String getTeamMemberIsChecked()
	{
		return teamMemberIsChecked;
	}

	public void setTeamMemberIsChecked(String teamMemberIsChecked)
	{
		this.teamMemberIsChecked = teamMemberIsChecked;
	}

	public String getFollowingIsChecked()
	{
		return followingIsChecked;
	}

	public void setFollowingIsChecked(String followingIsChecked)
	{
		this.followingIsChecked = followingIsChecked;
	}

	public String getCurrentAppealsIsChecked()
	{
		return currentAppealsIsChecked;
	}

	public void setCurrentAppealsIsChecked(String currentAppealsIsChecked)
	{
		this.currentAppealsIsChecked = currentAppealsIsChecked;
	}

	public String getGroupRemindersIsChecked()
	{
		return groupRemindersIsChecked;
	}

	public void setGroupRemindersIsChecked(String groupRemindersIsChecked)
	{
		this.groupRemindersIsChecked = groupRemindersIsChecked;
	}
}
