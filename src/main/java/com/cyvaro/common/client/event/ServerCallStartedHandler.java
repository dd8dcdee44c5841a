/*
 * Callback receiving the optional message, possibly null, when a server call starts.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface ServerCallStartedHandler extends EventHandler {
    void onServerCallStarted(String message);
}
