package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

import java.io.Serializable;

/**
 * class to encapsulate the response to forward a reminder
 */
public class ForwardReminderResponse extends AbstractResponse implements
		Serializable {

	/**
	 * Starts null, so getReminder returns null until setReminder is called.
	 */
	private ReminderDTO _reminder = null;
	
	/**
	 * @return the reminder
	 */
	public ReminderDTO getReminder() {
		return _reminder;
	}
	/**
	 * @param reminder the reminder to set
	 */
	public void setReminder(ReminderDTO reminder) {
		this._reminder = reminder;
	}
	@Override
	public String toString() {
		return "ForwardReminderResponse [_reminder=" + _reminder + "]";
	}
	
}
