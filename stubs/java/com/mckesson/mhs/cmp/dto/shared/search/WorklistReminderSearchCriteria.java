/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.WorklistReminderSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;

import java.util.ArrayList;

/**
 * Criteria of a worklist reminder search. Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}. {@link WorklistReminderSearchCriteriaDTO} is the form that is created
 * and sent.
 */
public abstract class WorklistReminderSearchCriteria extends BaseSearchCriteriaDTO<WorklistReminderSearchSemanticType>
{
	private Boolean applySecurity;
	private ArrayList<Integer> securityPropertyList;
	private ReminderStatusType completedState;
	private String assignedUserName;
	private String dueDate;
	private String completedDate;
	private String reminderPriority;
	private String reminderType;
	private String reminderSubject;
	private String memberId;
	private String memberName;
	private String memberClaimsRiskLevel;
	private String memberUserRiskLevel;
	private String memberCondition;
	private String memberProgram;
	private String memberHealthPlan;
	private String memberHealthPlanRegion;
	private String memberSpokenLanguage;
	private String memberCounty;
	private String memberZip;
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

	public String getCompletedDate()
	{
		return completedDate;
	}

	public void setCompletedDate(String completedDate)
	{
		this.completedDate = completedDate;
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

	public String getMemberClaimsRiskLevel()
	{
		return memberClaimsRiskLevel;
	}

	public void setMemberClaimsRiskLevel(String memberClaimsRiskLevel)
	{
		this.memberClaimsRiskLevel = memberClaimsRiskLevel;
	}

	public String getMemberUserRiskLevel()
	{
		return memberUserRiskLevel;
	}

	public void setMemberUserRiskLevel(String memberUserRiskLevel)
	{
		this.memberUserRiskLevel = memberUserRiskLevel;
	}

	public String getMemberCondition()
	{
		return memberCondition;
	}

	public void setMemberCondition(String memberCondition)
	{
		this.memberCondition = memberCondition;
	}

	public String getMemberProgram()
	{
		return memberProgram;
	}

	public void setMemberProgram(String memberProgram)
	{
		this.memberProgram = memberProgram;
	}

	public String getMemberHealthPlan()
	{
		return memberHealthPlan;
	}

	public void setMemberHealthPlan(String memberHealthPlan)
	{
		this.memberHealthPlan = memberHealthPlan;
	}

	public String getMemberHealthPlanRegion()
	{
		return memberHealthPlanRegion;
	}

	public void setMemberHealthPlanRegion(String memberHealthPlanRegion)
	{
		this.memberHealthPlanRegion = memberHealthPlanRegion;
	}

	public String getMemberSpokenLanguage()
	{
		return memberSpokenLanguage;
	}

	public void setMemberSpokenLanguage(String memberSpokenLanguage)
	{
		this.memberSpokenLanguage = memberSpokenLanguage;
	}

	public String getMemberCounty()
	{
		return memberCounty;
	}

	public void setMemberCounty(String memberCounty)
	{
		this.memberCounty = memberCounty;
	}

	public String getMemberZip()
	{
		return memberZip;
	}

	public void setMemberZip(String memberZip)
	{
		this.memberZip = memberZip;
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
