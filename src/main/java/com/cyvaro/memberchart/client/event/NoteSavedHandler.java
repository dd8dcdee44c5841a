/*
 * Receives the note-saved event, carrying note and tab id, from dispatch.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface NoteSavedHandler extends EventHandler{
	void onNoteSaved(NoteSavedEvent event);
}
