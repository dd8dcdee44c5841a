package com.cyvaro.common.client.event;

/**
 * ClearRetryingMessageEvent.
 */
public class ClearRetryingMessageEvent {
}
