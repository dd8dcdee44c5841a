package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Told that the "Retrying" message of a retried server call should be cleared.
 */
public interface ClearRetryingMessageHandler extends EventHandler {
    /**
     * There is no event argument because the event carries no data.
     */
    void onClearRetryingMessage();
}
