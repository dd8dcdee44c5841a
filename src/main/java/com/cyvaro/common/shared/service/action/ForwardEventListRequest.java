package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request whose Action type parameter binds it to ForwardEventResponse; eventList starts empty
 * rather than null.
 */
public class ForwardEventListRequest implements Action<ForwardEventResponse>, Serializable {
	private ArrayList<EventSearchResult> eventList = new ArrayList<EventSearchResult>();		
	private Integer forwardTo = null;			//User to forward the events to
	private String reminderSubject = null;		//reminder subject	

	
	/**
	 * @return the eventList
	 */
	public ArrayList<EventSearchResult> getEventList() {
		return eventList;
	}
	/**
	 * @param eventList the event list to set
	 */
	public void setEventList(ArrayList<EventSearchResult> eventList) {
		this.eventList = eventList;
	}
	
	/**
	 * @return the forwardTo
	 */
	public Integer getForwardTo() {
		return forwardTo;
	}
	/**
	 * @param forwardTo the forwardTo to set
	 */
	public void setForwardTo(Integer forwardTo) {
		this.forwardTo = forwardTo;
	}
	/**
	 * @return the reminderSubject
	 */
	public String getReminderSubject() {
		return reminderSubject;
	}
	/**
	 * @param reminderSubject the reminderSubject to set
	 */
	public void setReminderSubject(String reminderSubject) {
		this.reminderSubject = reminderSubject;
	}
	@Override
	public String toString() {
		final int maxLen = 10;
				
		// Shows at most the first 10 events, so a list of 3 prints all 3 and a null list prints
		// "null".
		return "ForwardEventListRequest [eventList="
				+ (eventList != null ? eventList.subList(0, Math.min(eventList.size(), maxLen)) : null) 
				+ ", forwardTo=" + forwardTo + ", reminderSubject="
				+ reminderSubject + "]";
	}

	
	

	
	
}
