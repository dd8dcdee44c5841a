/*
 * Final request holding a user id, an Integer reminderSeq and a reminder DTO, implementing Action
 * with CreateReminderResponse as its result. All three fields start null, and values arrive only
 * through setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

import java.io.Serializable;

public final class CreateReminderRequest implements Serializable, Action<CreateReminderResponse> {
	private String userId;
	private Integer reminderSeq;
	private ReminderDTO reminderEvent;

	public String getUserId() {
		return userId;
	}

	public ReminderDTO getReminderEvent() {
		return reminderEvent;
	}

	public void setReminderEvent(ReminderDTO reminderEvent) {
		this.reminderEvent = reminderEvent;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setReminderSeq(Integer reminderSeq) {
		this.reminderSeq = reminderSeq;
	}

	public Integer getReminderSeq() {
		return reminderSeq;
	}

	@Override
	public String toString() {
		// Every field is printed, null or not, for example "CreateReminderRequest [userId=null,
		// reminderSeq=3, reminderEvent=...]".
		return "CreateReminderRequest [userId=" + userId + ", reminderSeq=" + reminderSeq + ", reminderEvent=" + reminderEvent + "]";
	}

}
