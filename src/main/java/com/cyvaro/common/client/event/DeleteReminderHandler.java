package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives DeleteReminderEvent when a reminder has been deleted.
 */
public interface DeleteReminderHandler extends EventHandler {
    /**
     * The event's getReminderDTO may return null.
     */
    void onReminderDeleted(DeleteReminderEvent event);
}
