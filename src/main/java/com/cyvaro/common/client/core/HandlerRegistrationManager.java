/*
 * Groups GWT handler registrations under a string key so they can all be detached in one call.
 * addRegistration appends to the key's list and creates the list on first use. removeHandlers
 * calls removeHandler on each entry and then drops the key. One shared instance, created lazily by
 * getInstance, holds the map, so registrations added anywhere are visible to every caller.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.util.GwtLogger;
import com.google.gwt.event.shared.HandlerRegistration;

import java.util.ArrayList;
import java.util.HashMap;

public class HandlerRegistrationManager {
	
	private HashMap<String, ArrayList<HandlerRegistration>> handlerRegistrationsByMemberId = new HashMap<String, ArrayList<HandlerRegistration>>();
	private static HandlerRegistrationManager instance;
	
	public static HandlerRegistrationManager getInstance() {
		if (instance == null) {
			instance = new HandlerRegistrationManager();
		}
		
		return instance;
	}
	
	private HandlerRegistrationManager() {
	}
	
	public void addRegistration(String key, HandlerRegistration handlerRegistration) {
		ArrayList<HandlerRegistration> handlerRegistrationList = handlerRegistrationsByMemberId.get(key);
		
		if (handlerRegistrationList == null) {
			handlerRegistrationList = new ArrayList<HandlerRegistration>();
			handlerRegistrationsByMemberId.put(key, handlerRegistrationList);
		}
		
		// Duplicates are not checked, so the same registration added twice is removed twice.
		handlerRegistrationList.add(handlerRegistration);
	}
	
	public void removeHandlers(String key) {
		ArrayList<HandlerRegistration> handlerRegistrationList = handlerRegistrationsByMemberId.get(key);
		
		// Unknown or already cleared keys are ignored, so a second removeHandlers call for a key
		// does nothing.
		if (handlerRegistrationList != null) {
			for (HandlerRegistration registration : handlerRegistrationList) {
				registration.removeHandler();
			}
			
			handlerRegistrationsByMemberId.remove(key);
			
			GwtLogger.debug("Removed " + handlerRegistrationList.size() + " handlers for " + key); 
		}
	}
}
