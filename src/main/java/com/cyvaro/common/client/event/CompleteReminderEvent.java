package com.cyvaro.common.client.event;

/**
 * CompleteReminderEvent.
 */
public class CompleteReminderEvent {
}
