package com.cyvaro.common.client.event;

/**
 * SaveSuccessEvent.
 */
public class SaveSuccessEvent {
}
