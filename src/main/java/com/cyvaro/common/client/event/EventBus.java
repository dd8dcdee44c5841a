package com.cyvaro.common.client.event;

/**
 * EventBus.
 */
public class EventBus {
}
