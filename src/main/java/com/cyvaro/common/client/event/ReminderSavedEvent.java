package com.cyvaro.common.client.event;

/**
 * ReminderSavedEvent.
 */
public class ReminderSavedEvent {
}
