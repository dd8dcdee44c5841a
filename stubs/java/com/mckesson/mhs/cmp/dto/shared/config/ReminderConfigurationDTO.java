/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.config.ReminderConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * Settings for reminders: the defaults of reminders made for events.
 */
public class ReminderConfigurationDTO implements Serializable
{
	private String defaultReminderPriority;
	private String eventCreatedReminderType;
	private String eventTransferredReminderType;
	private String stopLossThreshold;
	private boolean allowPastDueDate;

	public String getDefaultReminderPriority()
	{
		return defaultReminderPriority;
	}

	public void setDefaultReminderPriority(String defaultReminderPriority)
	{
		this.defaultReminderPriority = defaultReminderPriority;
	}

	public String getEventCreatedReminderType()
	{
		return eventCreatedReminderType;
	}

	public void setEventCreatedReminderType(String eventCreatedReminderType)
	{
		this.eventCreatedReminderType = eventCreatedReminderType;
	}

	public String getEventTransferredReminderType()
	{
		return eventTransferredReminderType;
	}

	public void setEventTransferredReminderType(String eventTransferredReminderType)
	{
		this.eventTransferredReminderType = eventTransferredReminderType;
	}

	public String getStopLossThreshold()
	{
		return stopLossThreshold;
	}

	public void setStopLossThreshold(String stopLossThreshold)
	{
		this.stopLossThreshold = stopLossThreshold;
	}

	public boolean isAllowPastDueDate()
	{
		return allowPastDueDate;
	}

	public void setAllowPastDueDate(boolean allowPastDueDate)
	{
		this.allowPastDueDate = allowPastDueDate;
	}
}
