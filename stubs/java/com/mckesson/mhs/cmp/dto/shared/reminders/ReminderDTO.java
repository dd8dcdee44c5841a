/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.reminders;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Plain holder for a reminder.
 */
public class ReminderDTO implements Serializable
{
	private Integer eventSeq;
	private Integer appealSeq;
	private Integer caseSeq;
	private String associatedMemberId;
	private ArrayList<String> recipientList;
	private String reminderPriority;
	private String providerId;
	private String facilityId;
	private String facilityName;
	private String reminderType;
	private String reminderSubject;
	private String reminderDateAndTimeAsString;
	private String reminderComment;
	private String programCode;
	private Integer reminderSeq;
	private Integer groupSeq;
	private Integer worklistBatchId;
	private String clientCode;
	private Integer membersSecurityProperty;
	private Boolean isInterventionReminder;
	private ArrayList<Integer> recipientIdsList;
	private Integer providerAddrSeq;
	private Integer facilityAddrSeq;
	private Boolean isRecurringReminder;
	private Boolean isReminderScheduled;
	private Boolean isSystemReminder;
	private ArrayList<String> groupIds;
	private Integer reminderCreatedBy;
	private Integer ccmsId;
	private Integer recurringReminderSeq;
	private Date rowCreated;
	private String originalReminderDateAndTimeAsString;

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public Integer getAppealSeq()
	{
		return appealSeq;
	}

	public void setAppealSeq(Integer appealSeq)
	{
		this.appealSeq = appealSeq;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getAssociatedMemberId()
	{
		return associatedMemberId;
	}

	public void setAssociatedMemberId(String associatedMemberId)
	{
		this.associatedMemberId = associatedMemberId;
	}

	public ArrayList<String> getRecipientList()
	{
		return recipientList;
	}

	public void setRecipientList(ArrayList<String> recipientList)
	{
		this.recipientList = recipientList;
	}

	public String getReminderPriority()
	{
		return reminderPriority;
	}

	public void setReminderPriority(String reminderPriority)
	{
		this.reminderPriority = reminderPriority;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public String getFacilityName()
	{
		return facilityName;
	}

	public void setFacilityName(String facilityName)
	{
		this.facilityName = facilityName;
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

	public String getReminderDateAndTimeAsString()
	{
		return reminderDateAndTimeAsString;
	}

	public void setReminderDateAndTimeAsString(String reminderDateAndTimeAsString)
	{
		this.reminderDateAndTimeAsString = reminderDateAndTimeAsString;
	}

	public String getReminderComment()
	{
		return reminderComment;
	}

	public void setReminderComment(String reminderComment)
	{
		this.reminderComment = reminderComment;
	}

	public String getProgramCode()
	{
		return programCode;
	}

	public void setProgramCode(String programCode)
	{
		this.programCode = programCode;
	}

	public Integer getReminderSeq()
	{
		return reminderSeq;
	}

	public void setReminderSeq(Integer reminderSeq)
	{
		this.reminderSeq = reminderSeq;
	}

	public Integer getGroupSeq()
	{
		return groupSeq;
	}

	public void setGroupSeq(Integer groupSeq)
	{
		this.groupSeq = groupSeq;
	}

	public Integer getWorklistBatchId()
	{
		return worklistBatchId;
	}

	public void setWorklistBatchId(Integer worklistBatchId)
	{
		this.worklistBatchId = worklistBatchId;
	}

	public String getClientCode()
	{
		return clientCode;
	}

	public void setClientCode(String clientCode)
	{
		this.clientCode = clientCode;
	}

	public Integer getMembersSecurityProperty()
	{
		return membersSecurityProperty;
	}

	public void setMembersSecurityProperty(Integer membersSecurityProperty)
	{
		this.membersSecurityProperty = membersSecurityProperty;
	}

	public Boolean getIsInterventionReminder()
	{
		return isInterventionReminder;
	}

	public void setIsInterventionReminder(Boolean isInterventionReminder)
	{
		this.isInterventionReminder = isInterventionReminder;
	}

	public ArrayList<Integer> getRecipientIdsList()
	{
		return recipientIdsList;
	}

	public void setRecipientIdsList(ArrayList<Integer> recipientIdsList)
	{
		this.recipientIdsList = recipientIdsList;
	}

	public Integer getProviderAddrSeq()
	{
		return providerAddrSeq;
	}

	public void setProviderAddrSeq(Integer providerAddrSeq)
	{
		this.providerAddrSeq = providerAddrSeq;
	}

	public Integer getFacilityAddrSeq()
	{
		return facilityAddrSeq;
	}

	public void setFacilityAddrSeq(Integer facilityAddrSeq)
	{
		this.facilityAddrSeq = facilityAddrSeq;
	}

	public Boolean getIsRecurringReminder()
	{
		return isRecurringReminder;
	}

	public void setIsRecurringReminder(Boolean isRecurringReminder)
	{
		this.isRecurringReminder = isRecurringReminder;
	}

	public Boolean getIsReminderScheduled()
	{
		return isReminderScheduled;
	}

	public void setIsReminderScheduled(Boolean isReminderScheduled)
	{
		this.isReminderScheduled = isReminderScheduled;
	}

	public Boolean getIsSystemReminder()
	{
		return isSystemReminder;
	}

	public void setIsSystemReminder(Boolean isSystemReminder)
	{
		this.isSystemReminder = isSystemReminder;
	}

	public ArrayList<String> getGroupIds()
	{
		return groupIds;
	}

	public void setGroupIds(ArrayList<String> groupIds)
	{
		this.groupIds = groupIds;
	}

	public Integer getReminderCreatedBy()
	{
		return reminderCreatedBy;
	}

	public void setReminderCreatedBy(Integer reminderCreatedBy)
	{
		this.reminderCreatedBy = reminderCreatedBy;
	}

	public Integer getCcmsId()
	{
		return ccmsId;
	}

	public void setCcmsId(Integer ccmsId)
	{
		this.ccmsId = ccmsId;
	}

	public Integer getRecurringReminderSeq()
	{
		return recurringReminderSeq;
	}

	public void setRecurringReminderSeq(Integer recurringReminderSeq)
	{
		this.recurringReminderSeq = recurringReminderSeq;
	}

	public Date getRowCreated()
	{
		return rowCreated;
	}

	public void setRowCreated(Date rowCreated)
	{
		this.rowCreated = rowCreated;
	}

	public String getOriginalReminderDateAndTimeAsString()
	{
		return originalReminderDateAndTimeAsString;
	}

	public void setOriginalReminderDateAndTimeAsString(String originalReminderDateAndTimeAsString)
	{
		this.originalReminderDateAndTimeAsString = originalReminderDateAndTimeAsString;
	}
}
