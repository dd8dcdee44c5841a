package com.cyvaro.common.client.event;

/**
 * SaveFailureHandler.
 */
public interface SaveFailureHandler {
}
