package com.cyvaro.common.client.event;

/**
 * RecipientsChangedEvent.
 */
public class RecipientsChangedEvent {
}
