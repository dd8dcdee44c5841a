/*
 * Carries a batch of reminder search results, a list of integer forward targets and a completion
 * flag, as an Action answered by ForwardReminderResponse. Both lists start empty, but the setters
 * store whatever reference is passed, including null, and toString guards against that.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult;

import java.io.Serializable;
import java.util.ArrayList;

public final class ForwardReminderListRequest implements Serializable, Action<ForwardReminderResponse> {

	private ArrayList<ReminderSearchResult> reminderList = new ArrayList<ReminderSearchResult>();		
	private ArrayList<Integer> forwardToList = new ArrayList<Integer>();

	private boolean markReminderComplete;
	
	
	/**
	 * @param reminderList the reminderList to set
	 */
	public void setReminderList(ArrayList<ReminderSearchResult> reminderList) {
		this.reminderList = reminderList;
	}
	/**
	 * @return the reminderList
	 */
	public ArrayList<ReminderSearchResult> getReminderList() {
		return reminderList;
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
	@Override
	public String toString() {
		final int maxLen = 10;
		// Each list is cut to its first maxLen entries, so 25 reminders print as subList(0,
		// min(25, 10)), the first 10; an empty list prints [] and a null one prints null.
		return "TransferReminderListRequest [reminderList="
				+ (reminderList != null ? reminderList.subList(0,
						Math.min(reminderList.size(), maxLen)) : null)
				+ ", forwardToList="
				+ (forwardToList != null ? forwardToList.subList(0,
						Math.min(forwardToList.size(), maxLen)) : null)
				+ ", markReminderComplete=" + markReminderComplete 
				+ "]";
	}
	
	
	
}
