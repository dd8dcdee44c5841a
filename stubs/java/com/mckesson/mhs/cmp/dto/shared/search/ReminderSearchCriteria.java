/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.ReminderSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;

import java.util.ArrayList;

/**
 * Criteria of a reminder search (the reminder lists). Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}. {@link ReminderSearchCriteriaDTO} is the form that is created and
 * sent.
 */
public abstract class ReminderSearchCriteria extends BaseSearchCriteriaDTO<ReminderSearchSemanticType>
{
	private Boolean applySecurity;
	private ArrayList<Integer> securityPropertyList;
	private ReminderListType targetReminderListType;
	private ReminderStatusType completedState;
	private String assignedUserName;
	private String dueDate;
	private String memberId;
	private String memberName;
	private String reminderPriority;
	private String reminderType;
	private String reminderSubject;
	private String providerName;
	private String facilityName;
	private ArrayList<Integer> userIdList = new ArrayList<Integer>();

	public Boolean getApplySecurity()
	{
		return applySecurity;
	}

	public void setApplySecurity(Boolean applySecurity)
	{
		this.applySecurity = applySecurity;
	}

	public ArrayList<Integer> getSecurityPropertyList()
	{
		return securityPropertyList;
	}

	public void setSecurityPropertyList(ArrayList<Integer> securityPropertyList)
	{
		this.securityPropertyList = securityPropertyList;
	}

	public ReminderListType getTargetReminderListType()
	{
		return targetReminderListType;
	}

	public void setTargetReminderListType(ReminderListType targetReminderListType)
	{
		this.targetReminderListType = targetReminderListType;
	}

	public ReminderStatusType getCompletedState()
	{
		return completedState;
	}

	public void setCompletedState(ReminderStatusType completedState)
	{
		this.completedState = completedState;
	}

	public String getAssignedUserName()
	{
		return assignedUserName;
	}

	public void setAssignedUserName(String assignedUserName)
	{
		this.assignedUserName = assignedUserName;
	}

	public String getDueDate()
	{
		return dueDate;
	}

	public void setDueDate(String dueDate)
	{
		this.dueDate = dueDate;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}

	public String getReminderPriority()
	{
		return reminderPriority;
	}

	public void setReminderPriority(String reminderPriority)
	{
		this.reminderPriority = reminderPriority;
	}

	public String getReminderType()
	{
		return reminderType;
	}

	public void setReminderType(String reminderType)
	{
		this.reminderType = reminderType;
	}

	public String getReminderSubject()
	{
		return reminderSubject;
	}

	public void setReminderSubject(String reminderSubject)
	{
		this.reminderSubject = reminderSubject;
	}

	public String getProviderName()
	{
		return providerName;
	}

	public void setProviderName(String providerName)
	{
		this.providerName = providerName;
	}

	public String getFacilityName()
	{
		return facilityName;
	}

	public void setFacilityName(String facilityName)
	{
		this.facilityName = facilityName;
	}

	public ArrayList<Integer> getUserIdList()
	{
		return userIdList;
	}

	public void setUserIdList(ArrayList<Integer> userIdList)
	{
		this.userIdList = userIdList;
	}

	/**
	 * Adds a user whose reminders are wanted.
	 */
	public void addUserId(Integer userId)
	{
		userIdList.add(userId);
	}
}
