package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Request whose Action type parameter binds it to ExecuteReminderResponse; both fields are
 * nullable wrappers and stay null until set.
 */
public final class ExecuteReminderRequest implements Serializable, Action<ExecuteReminderResponse> {

	private String userId;
	private Integer reminderSeq;
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @param reminderSeq the reminderSeq to set
	 */
	public void setReminderSeq(Integer reminderSeq) {
		this.reminderSeq = reminderSeq;
	}
	/**
	 * @return the ReminderSeq
	 */
	public Integer getReminderSeq() {
		return reminderSeq;
	}
	@Override
	public String toString() {
		// Prints userId and reminderSeq as they stand, so a null value shows as "null".
		return "ExecuteReminderRequest [userId=" + userId + ", reminderSeq=" + reminderSeq
				+ "]";
	}
	
}
