package com.cyvaro.common.client.event;

/**
 * DeleteReminderHandler.
 */
public interface DeleteReminderHandler {
}
