/*
 * Response that returns the updated reminder together with the status from AbstractResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

import java.io.Serializable;

public class UpdateReminderResponse extends AbstractResponse implements Serializable {
	
	private ReminderDTO reminder;


	public ReminderDTO getReminder() {
		return reminder;
	}


	public void setReminder(ReminderDTO reminder) {
		this.reminder = reminder;
	}
	
	@Override
	public String toString() {
		// Logs only the success flag from isSuccessful, never the reminder itself.
		return "UpdateReminderResponse [successful=" + this.isSuccessful() + "]";
	}

}
