package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives CompleteReminderEvent when a reminder has been completed or transferred.
 */
public interface CompleteReminderHandler extends EventHandler {
    /**
     * The event's getCompleteReminder may return null.
     */
    void onCompleteReminder(CompleteReminderEvent event);
}
