/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.Model;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of a reminder search. The due date comes both as a date and as MM/dd/yyyy text;
 * {@code wasOriginalDueDateTimeless} tells that it was set without a time.
 */
public class ReminderSearchResultDTO implements ReminderSearchResult, Model, Serializable
{
	private Integer reminderSeq;
	private Integer groupSeq;
	private Integer recurringReminderSeq;
	private String type;
	private String subject;
	private String priority;
	private String comment;
	private String occurs;
	private String executionType;
	private Date dueDate;
	private String dueDateAsString;
	private boolean wasOriginalDueDateTimeless;
	private String memberId;
	private String memberName;
	private Integer ccmsId;
	private String providerId;
	private String providerName;
	private String facilityId;
	private String facilityName;
	private String eventType;
	private Integer eventSeq;
	private Integer caseSeq;
	private Integer reviewSeq;
	private Integer noteSeq;
	private Integer appealSeq;
	private Integer interviewSeq;
	private String recipients;
	private String createdBy;
	private String assignedTo;
	private Date forwarded;
	private String forwardedBy;
	private Date completed;
	private String completedBy;
	private Boolean interventionReminder;
	private Integer securityProperty;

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

	public Integer getRecurringReminderSeq()
	{
		return recurringReminderSeq;
	}

	public void setRecurringReminderSeq(Integer recurringReminderSeq)
	{
		this.recurringReminderSeq = recurringReminderSeq;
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

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getOccurs()
	{
		return occurs;
	}

	public void setOccurs(String occurs)
	{
		this.occurs = occurs;
	}

	public String getExecutionType()
	{
		return executionType;
	}

	public void setExecutionType(String executionType)
	{
		this.executionType = executionType;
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

	public Integer getCcmsId()
	{
		return ccmsId;
	}

	public void setCcmsId(Integer ccmsId)
	{
		this.ccmsId = ccmsId;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public String getProviderName()
	{
		return providerName;
	}

	public void setProviderName(String providerName)
	{
		this.providerName = providerName;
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

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public Integer getReviewSeq()
	{
		return reviewSeq;
	}

	public void setReviewSeq(Integer reviewSeq)
	{
		this.reviewSeq = reviewSeq;
	}

	public Integer getNoteSeq()
	{
		return noteSeq;
	}

	public void setNoteSeq(Integer noteSeq)
	{
		this.noteSeq = noteSeq;
	}

	public Integer getAppealSeq()
	{
		return appealSeq;
	}

	public void setAppealSeq(Integer appealSeq)
	{
		this.appealSeq = appealSeq;
	}

	public Integer getInterviewSeq()
	{
		return interviewSeq;
	}

	public void setInterviewSeq(Integer interviewSeq)
	{
		this.interviewSeq = interviewSeq;
	}

	public String getRecipients()
	{
		return recipients;
	}

	public void setRecipients(String recipients)
	{
		this.recipients = recipients;
	}

	public String getCreatedBy()
	{
		return createdBy;
	}

	public void setCreatedBy(String createdBy)
	{
		this.createdBy = createdBy;
	}

	public String getAssignedTo()
	{
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo)
	{
		this.assignedTo = assignedTo;
	}

	public Date getForwarded()
	{
		return forwarded;
	}

	public void setForwarded(Date forwarded)
	{
		this.forwarded = forwarded;
	}

	public String getForwardedBy()
	{
		return forwardedBy;
	}

	public void setForwardedBy(String forwardedBy)
	{
		this.forwardedBy = forwardedBy;
	}

	public Date getCompleted()
	{
		return completed;
	}

	public void setCompleted(Date completed)
	{
		this.completed = completed;
	}

	public String getCompletedBy()
	{
		return completedBy;
	}

	public void setCompletedBy(String completedBy)
	{
		this.completedBy = completedBy;
	}

	public Boolean isInterventionReminder()
	{
		return interventionReminder;
	}

	public void setIsInterventionReminder(Boolean interventionReminder)
	{
		this.interventionReminder = interventionReminder;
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
