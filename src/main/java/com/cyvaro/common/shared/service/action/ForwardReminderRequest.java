/*
 * Carries one reminder search result plus where to forward it, as an Action answered by
 * ForwardReminderResponse. Targets are held two ways, an integer list and a free-form
 * recipientList string, and nothing here keeps the two in step. markReminderComplete is false
 * unless a caller sets it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult;

import java.io.Serializable;
import java.util.ArrayList;

public final class ForwardReminderRequest implements Serializable, Action<ForwardReminderResponse> {

	private ReminderSearchResult reminder;
	private ArrayList<Integer> forwardToList = new ArrayList<Integer>();
	private String recipientList;
	private boolean markReminderComplete = false;
	
	
	/**
	 * @param reminder the reminder to set
	 */
	public void setReminder(ReminderSearchResult reminder) {
		this.reminder = reminder;
	}
	/**
	 * @return the reminder
	 */
	public ReminderSearchResult getReminder() {
		return reminder;
	}
	/**
	 * @return the forwardToList
	 */
	public ArrayList<Integer> getForwardToList() {
		return forwardToList;
	}
	/**
	 * @param forwardToList the forwardToList to set
	 */
	public void setForwardToList(ArrayList<Integer> forwardToList) {
		this.forwardToList = forwardToList;
	}
	/**
	 * @return the markReminderComplete
	 */
	public boolean isMarkReminderComplete() {
		return markReminderComplete;
	}
	/**
	 * @param markReminderComplete the markReminderComplete
	 */
	public void setMarkReminderComplete(boolean markReminderComplete) {
		this.markReminderComplete = markReminderComplete;
	}
	/**
	 * @return the recipientList
	 */
	public String getRecipientList() {
		return recipientList;
	}
	/**
	 * @param recipientList the recipientList to set
	 */
	public void setRecipientList(String recipientList) {
		this.recipientList = recipientList;
	}
	@Override
	public String toString() {
		final int maxLen = 10;
		// Only forwardToList is truncated, to its first 10 entries, so 12 ids print as the first
		// 10; reminder and recipientList print in full through their own string forms, and a null
		// list prints null.
		return "ForwardReminderRequest [reminder=" + reminder
				+ ", forwardToList="
				+ (forwardToList != null ? forwardToList.subList(0,
						Math.min(forwardToList.size(), maxLen)) : null)
				+ ", recipientList=" + recipientList
				+ ", markReminderComplete=" + markReminderComplete + "]";
	}
	
	
	
}
