/*
 * Callback run with the event when a window-closing event is dispatched.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

@SuppressWarnings("UnusedDeclaration")
public interface WindowClosingHandler extends EventHandler {
    void onWindowClosed(WindowClosingEvent windowClosingEvent);
}
