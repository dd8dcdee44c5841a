package com.cyvaro.common.client.event;

/**
 * DeleteReminderEvent.
 */
public class DeleteReminderEvent {
}
