/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of a worklist reminder search, with the member's plan, risk and program details. The due and
 * completed dates come both as dates and as MM/dd/yyyy text.
 */
public class WorklistReminderSearchResultDTO implements Serializable
{
	private Integer reminderSeq;
	private String type;
	private String subject;
	private String priority;
	private String executionType;
	private String recipientList;
	private Date dueDate;
	private String dueDateAsString;
	private boolean wasOriginalDueDateTimeless;
	private Date completedDate;
	private String completedDateAsString;
	private boolean wasCompletedDateTimeless;
	private Integer userId;
	private String memberId;
	private String memberName;
	private String programs;
	private String conditions;
	private String claimsRiskLevel;
	private String userRiskLevel;
	private String healthPlan;
	private String healthPlanRegion;
	private String county;
	private String zip;
	private String spokenLanguage;
	private Integer securityProperty;

	public Integer getReminderSeq()
	{
		return reminderSeq;
	}

	public void setReminderSeq(Integer reminderSeq)
	{
		this.reminderSeq = reminderSeq;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public String getPriority()
	{
		return priority;
	}

	public void setPriority(String priority)
	{
		this.priority = priority;
	}

	public String getExecutionType()
	{
		return executionType;
	}

	public void setExecutionType(String executionType)
	{
		this.executionType = executionType;
	}

	public String getRecipientList()
	{
		return recipientList;
	}

	public void setRecipientList(String recipientList)
	{
		this.recipientList = recipientList;
	}

	public Date getDueDate()
	{
		return dueDate;
	}

	public void setDueDate(Date dueDate)
	{
		this.dueDate = dueDate;
	}

	public String getDueDateAsString()
	{
		return dueDateAsString;
	}

	public void setDueDateAsString(String dueDateAsString)
	{
		this.dueDateAsString = dueDateAsString;
	}

	public boolean getWasOriginalDueDateTimeless()
	{
		return wasOriginalDueDateTimeless;
	}

	public void setWasOriginalDueDateTimeless(boolean wasOriginalDueDateTimeless)
	{
		this.wasOriginalDueDateTimeless = wasOriginalDueDateTimeless;
	}

	public Date getCompletedDate()
	{
		return completedDate;
	}

	public void setCompletedDate(Date completedDate)
	{
		this.completedDate = completedDate;
	}

	public String getCompletedDateAsString()
	{
		return completedDateAsString;
	}

	public void setCompletedDateAsString(String completedDateAsString)
	{
		this.completedDateAsString = completedDateAsString;
	}

	public boolean getWasCompletedDateTimeless()
	{
		return wasCompletedDateTimeless;
	}

	public void setWasCompletedDateTimeless(boolean wasCompletedDateTimeless)
	{
		this.wasCompletedDateTimeless = wasCompletedDateTimeless;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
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

	public String getPrograms()
	{
		return programs;
	}

	public void setPrograms(String programs)
	{
		this.programs = programs;
	}

	public String getConditions()
	{
		return conditions;
	}

	public void setConditions(String conditions)
	{
		this.conditions = conditions;
	}

	public String getClaimsRiskLevel()
	{
		return claimsRiskLevel;
	}

	public void setClaimsRiskLevel(String claimsRiskLevel)
	{
		this.claimsRiskLevel = claimsRiskLevel;
	}

	public String getUserRiskLevel()
	{
		return userRiskLevel;
	}

	public void setUserRiskLevel(String userRiskLevel)
	{
		this.userRiskLevel = userRiskLevel;
	}

	public String getHealthPlan()
	{
		return healthPlan;
	}

	public void setHealthPlan(String healthPlan)
	{
		this.healthPlan = healthPlan;
	}

	public String getHealthPlanRegion()
	{
		return healthPlanRegion;
	}

	public void setHealthPlanRegion(String healthPlanRegion)
	{
		this.healthPlanRegion = healthPlanRegion;
	}

	public String getCounty()
	{
		return county;
	}

	public void setCounty(String county)
	{
		this.county = county;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}

	public String getSpokenLanguage()
	{
		return spokenLanguage;
	}

	public void setSpokenLanguage(String spokenLanguage)
	{
		this.spokenLanguage = spokenLanguage;
	}

	public Integer getSecurityProperty()
	{
		return securityProperty;
	}

	public void setSecurityProperty(Integer securityProperty)
	{
		this.securityProperty = securityProperty;
	}
}
