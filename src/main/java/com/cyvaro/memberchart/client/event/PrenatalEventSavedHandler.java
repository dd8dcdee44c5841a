package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface PrenatalEventSavedHandler extends EventHandler{
	/**
	 * Handlers get the event itself, so they can read all five values.
	 */
	void onPrenatalEventSaved(PrenatalEventSavedEvent event);
}
