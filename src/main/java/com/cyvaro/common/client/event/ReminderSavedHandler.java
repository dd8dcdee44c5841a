package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives ReminderSavedEvent when a reminder has been created or updated.
 */
public interface ReminderSavedHandler extends EventHandler {
    /**
     * Only this variant is called when the event is dispatched.
     */
    void onReminderSaved(ReminderSavedEvent event);

    /**
     * Variant for a save that carries no event.
     */
    void onReminderSaved();
}
