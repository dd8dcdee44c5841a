/*
 * Holds the sequence number of a reminder to remove, and through Action binds that request to
 * RemoveReminderResponse. The number may be set by constructor or setter, and nothing stops it
 * from being null.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Remove Reminder Request/Response
 */
public final class RemoveReminderRequest implements Serializable, Action<RemoveReminderResponse>
{
	private Integer reminderSeq;

	public Integer getReminderSeq()
	{
		return reminderSeq;
	}
	
	public void setReminderSeq(Integer reminderSeq)
	{
		this.reminderSeq = reminderSeq;
	}
		
	@Override
	public String toString()
	{
		return "RemoveReminderRequest [reminderSeq=" + reminderSeq + "]";
	}

	public RemoveReminderRequest(Integer reminderSeq)
	{
		super();
		this.reminderSeq = reminderSeq;
	}
	
	public RemoveReminderRequest()
	{

	}
}
