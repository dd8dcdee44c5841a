/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.util.Date;

/**
 * A reminder of a member for the summary portlet.
 */
public class MemberSummaryReminderDTO implements MemberSummaryReminder, Serializable
{
	private Date dueDate;
	private String priority;
	private String recipientsListAsString;
	private String subject;
	private String type;
	private boolean wasOriginalDueDateTimeless;

	public Date getDueDate()
	{
		return dueDate;
	}

	public void setDueDate(Date dueDate)
	{
		this.dueDate = dueDate;
	}

	public String getPriority()
	{
		return priority;
	}

	public void setPriority(String priority)
	{
		this.priority = priority;
	}

	public String getRecipientsListAsString()
	{
		return recipientsListAsString;
	}

	public void setRecipientsListAsString(String recipientsListAsString)
	{
		this.recipientsListAsString = recipientsListAsString;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public boolean getWasOriginalDueDateTimeless()
	{
		return wasOriginalDueDateTimeless;
	}

	public void setWasOriginalDueDateTimeless(boolean wasOriginalDueDateTimeless)
	{
		this.wasOriginalDueDateTimeless = wasOriginalDueDateTimeless;
	}

	/**
	 * The due date as MM/dd/yyyy, or null without one.
	 */
	@SuppressWarnings("deprecation")
	public String getDueDateAsString()
	{
		if (dueDate == null)
		{
			return null;
		}
		int month = dueDate.getMonth() + 1;
		int day = dueDate.getDate();
		return (month < 10 ? "0" : "") + month + "/" + (day < 10 ? "0" : "") + day + "/" + (dueDate.getYear() + 1900);
	}
}
