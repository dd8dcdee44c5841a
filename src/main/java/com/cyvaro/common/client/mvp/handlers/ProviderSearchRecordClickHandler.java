package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.View;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.storage.client.Storage;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * An handler to get the providerId from a Provider dialog when it is clicked
 * so that it can be passed in the STORAGE API to be opened later.
 *
 */
public class ProviderSearchRecordClickHandler implements RecordClickHandler {
	
	private final View view; //the parent view that is hosting the dialog

	public ProviderSearchRecordClickHandler (View view)
	{
		this.view = view;
	}

	@Override
	public void onRecordClick(RecordClickEvent event) {
		
		String providerId = event.getRecord().getAttribute("providerId");
		String providerName = event.getRecord().getAttribute("providerName");
		// The name is taken from providerName, then providerDisplayName, then "last, first"; when
		// both name parts are absent the last fallback yields "null, null".
		if (providerName == null) providerName = event.getRecord().getAttribute("providerDisplayName");
		if (providerName == null) providerName = event.getRecord().getAttribute("lastName")+ ", "+event.getRecord().getAttribute("firstName");
				
		//need to put the providerId into session storage, to be picked up by whoever opens the provider
		
		if (providerId != null)
		{
	        Storage sessionStorage = Storage.getSessionStorageIfSupported();

	        if (sessionStorage != null) {
	        	
	        	// Any earlier entry is removed before the new one is written, so the reader only
	        	// ever sees the latest clicked provider.
	        	sessionStorage.removeItem("AXIS.fromGWT_ProviderIdToOpen");
	        	JSONObject providerObj = new JSONObject();
	        	providerObj.put("providerId", new JSONString(providerId));
	        	providerObj.put("providerName", new JSONString(providerName));
	        	sessionStorage.setItem("AXIS.fromGWT_ProviderIdToOpen", providerObj.toString());
	      
	        }			
		}
		else
		{
			view.say("Error", "Could not retrieve the providerId");			
		}
	}
}
