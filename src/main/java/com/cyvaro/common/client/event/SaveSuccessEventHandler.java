package com.cyvaro.common.client.event;

/**
 * SaveSuccessEventHandler.
 */
public interface SaveSuccessEventHandler {
}
