package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

import java.io.Serializable;

/**
 * Reminder completion response
 *
 */
public class CompleteReminderResponse extends AbstractResponse implements Serializable 
{
	/**
	 * Null until the server sets the completed reminder.
	 */
	private ReminderDTO _reminder;
	

	/**
	 * @return the reminder
	 */
	public ReminderDTO getReminder() 
	{
		return _reminder;
	}

	/**
	 * @param reminder the reminder to set
	 */
	public void setReminder(ReminderDTO reminder) 
	{
		this._reminder = reminder;
	}
	
	@Override
	public String toString() 
	{	
		return "CompleteReminderResponse [_reminder=" + _reminder + "]";
	}

}
