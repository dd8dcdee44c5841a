/*
 * Request carrying a reminder, its sequence number and the acting user's id, plus a recipient
 * flag; the Action type parameter names UpdateReminderResponse as its reply.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

import java.io.Serializable;

public final class UpdateReminderRequest implements Serializable, Action<UpdateReminderResponse> {

	private String userId;
	private Integer reminderSeq;
	private ReminderDTO reminderEvent;
	/**
	 * Defaults to true, so a request built without calling setIsUserRecipient reports true from
	 * getIsUserRecipient, while reminderSeq and userId stay null until set.
	 */
	private boolean isUserRecipient = true;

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
	
	public void setReminderSeq(Integer seq)
	{
		this.reminderSeq = seq;
	}
	
	public Integer getReminderSeq()
	{
		return this.reminderSeq;
	}

	public boolean getIsUserRecipient() {
		return isUserRecipient;
	}


	public void setIsUserRecipient(boolean isUserRecipient) {
		this.isUserRecipient = isUserRecipient;
	}


	@Override
	public String toString() {
		return "UpdateReminderRequest [userId=" + userId + ", reminderSeq=" + reminderSeq + ", reminderEvent="
				+ reminderEvent + ", isUserRecipient=" + isUserRecipient + "]";
	}
}
