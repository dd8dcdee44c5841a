package com.cyvaro.common.client.event;

/**
 * SaveFailureEvent.
 */
public class SaveFailureEvent {
}
