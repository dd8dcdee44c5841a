/*
 * Receives a ReminderEditedEvent, whose dispatch calls onReminderEdited with itself.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.google.gwt.event.shared.EventHandler;

public interface ReminderEditedHandler extends EventHandler {
	public void onReminderEdited(ReminderEditedEvent event);
}
