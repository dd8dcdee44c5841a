package com.cyvaro.common.client.event;

/**
 * CompleteReminderHandler.
 */
public interface CompleteReminderHandler {
}
