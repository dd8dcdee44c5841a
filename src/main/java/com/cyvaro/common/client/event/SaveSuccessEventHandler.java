package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives SaveSuccessEvent when a view's data has been saved.
 */
public interface SaveSuccessEventHandler extends EventHandler {
    /**
     * Called for a save in any view, so compare the view or member id.
     */
    void onSuccess(SaveSuccessEvent event);
}
