package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Told that a server call has completed, the counterpart of ServerCallStartedHandler.
 */
public interface ServerCallCompletedHandler extends EventHandler {
    /**
     * Called with no event, so it cannot tell which call finished.
     */
    void onServerCallCompleted();
}
