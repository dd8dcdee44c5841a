package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

/**
 * Request whose Action type parameter binds it to ExecuteServiceEventReminderResponse;
 * completeReminder is a primitive and defaults to false.
 */
public final class ExecuteServiceEventReminderRequest implements Serializable, Action<ExecuteServiceEventReminderResponse> {

	@Sensitive
	private String memberId;
	private Integer eventSeq;
	private Integer reminderSeq;
	private boolean completeReminder;
	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return memberId;
	}
	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	/**
	 * @return the eventSeq
	 */
	public Integer getEventSeq() {
		return eventSeq;
	}
	/**
	 * @param eventSeq the eventSeq to set
	 */
	public void setEventSeq(Integer eventSeq) {
		this.eventSeq = eventSeq;
	}
	/**
	 * @return the reminderSeq
	 */
	public Integer getReminderSeq() {
		return reminderSeq;
	}
	/**
	 * @param reminderSeq the reminderSeq to set
	 */
	public void setReminderSeq(Integer reminderSeq) {
		this.reminderSeq = reminderSeq;
	}
	/**
	 * @return the completeReminder
	 */
	public boolean getCompleteReminder() {
		return completeReminder;
	}
	/**
	 * @param completeReminder the completeReminder to set
	 */
	public void setCompleteReminder(boolean completeReminder) {
		this.completeReminder = completeReminder;
	}
	@Override
	public String toString() {
		// Prints only eventSeq and reminderSeq; memberId and completeReminder are left out.
		return "ExecuteserviceEventReminderRequest [eventSeq=" + eventSeq + ", reminderSeq="
				+ reminderSeq + "]";
	}
	
}
