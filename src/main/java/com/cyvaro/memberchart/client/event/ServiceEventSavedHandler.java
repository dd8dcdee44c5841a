/*
 * Callback that ServiceEventSavedEvent.dispatch invokes with the saved service event.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface ServiceEventSavedHandler extends EventHandler{
	void onServiceEventSaved(ServiceEventSavedEvent event);
}
