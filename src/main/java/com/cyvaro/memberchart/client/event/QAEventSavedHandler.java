/*
 * Callback that QAEventSavedEvent.dispatch invokes with the saved QA event.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface QAEventSavedHandler extends EventHandler{
	void onQAEventSaved(QAEventSavedEvent event);
}
