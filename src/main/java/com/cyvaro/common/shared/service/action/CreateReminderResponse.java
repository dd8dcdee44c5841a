/*
 * Response carrying back one reminder DTO on top of AbstractResponse, set through setReminder.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

import java.io.Serializable;

public class CreateReminderResponse extends AbstractResponse implements Serializable {
	

	private ReminderDTO reminder;
	

	public ReminderDTO getReminder() {
		return reminder;
	}
	public void setReminder(ReminderDTO reminder) {
		this.reminder = reminder;
	}
	@Override
	public String toString() {
		// Prints only the inherited isSuccessful flag, not the reminder.
		return "CreateReminderResponse [successful=" + isSuccessful() + "]";
	}
}
