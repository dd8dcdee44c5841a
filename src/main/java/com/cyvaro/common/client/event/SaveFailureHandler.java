package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives SaveFailureEvent when saving a view's data failed.
 */
public interface SaveFailureHandler extends EventHandler {
    /**
     * Called for a failure in any view, so compare the event's view.
     */
    void onFailure(SaveFailureEvent event);
}
