package com.cyvaro.common.client.event;

/**
 * ServerCallCompletedEvent.
 */
public class ServerCallCompletedEvent {
}
