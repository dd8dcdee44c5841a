package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives RecipientsChangedEvent when the chosen recipients of a form have changed.
 */
public interface RecipientsChangedHandler extends EventHandler {
    void onRecipientsChanged(RecipientsChangedEvent event);
}
