package com.cyvaro.common.client.event;

/**
 * RecipientsChangedHandler.
 */
public interface RecipientsChangedHandler {
}
