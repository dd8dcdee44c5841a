/*
 * Callback run with the event after a window resize.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface WindowResizedHandler extends EventHandler {
    void onWindowResized(WindowResizedEvent windowResizedEvent);
}
