package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

import java.io.Serializable;

/************************ 
 * 
 * This is the response to {@link GetReminderRequest}
 *
 ************************/
public class GetReminderResponse
	extends AbstractResponse
	implements Serializable
{
	/**
	 * Null until setReminder is called.
	 */
	private ReminderDTO reminder;

	/************************ 
	 *  Returns the Reminder.
	 *
     * @return The Reminder.
     ************************/
	public ReminderDTO getReminder()
	{
		return reminder;
	}

	/************************ 
	 *  Sets the Reminder.
	 *
     * @param reminder The Reminder.
     ************************/
	public void setReminder(final ReminderDTO reminder)
	{
		this.reminder = reminder;
	}
	
	/************************ 
	 *  Returns a description
	 *
     * @return The description.
     ************************/
	public String toString()
	{
		// Prints only the inherited success flag, not the reminder.
		return "GetReminderResponse [successful=" +isSuccessful()+ "]";
	}
	
}
