package com.cyvaro.common.client.event;

/**
 * ReminderSavedHandler.
 */
public interface ReminderSavedHandler {
}
