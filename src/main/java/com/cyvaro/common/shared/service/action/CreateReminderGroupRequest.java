/*
 * Request holding a user id, an Integer reminderSeq and a reminder DTO, implementing Action with
 * CreateReminderResponse as its result. It has the same fields and accessors as
 * CreateReminderRequest but is a distinct type.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

import java.io.Serializable;

public final class CreateReminderGroupRequest implements Serializable, Action<CreateReminderResponse> {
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
		// The printed label is "CreateReminderRequest", so this text cannot be told apart from a
		// CreateReminderRequest with equal fields.
		return "CreateReminderRequest [userId=" + userId + ", reminderSeq=" + reminderSeq + ", reminderEvent=" + reminderEvent + "]";
	}

}
