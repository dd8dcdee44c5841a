/*
 * Signals that a window is closing. fire posts a new event with no data on the supplied bus, and
 * dispatch calls each handler's onWindowClosed with it.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.user.client.Window;

public final class WindowClosingEvent extends GwtEvent<WindowClosingHandler> {

    /**
     * Static so that handler registration and dispatch use the same key.
     */
    private static final Type<WindowClosingHandler> TYPE = new Type<WindowClosingHandler>();

    public static void fire(EventBus eventBus) {
        eventBus.fireEvent(new WindowClosingEvent());
    }

    public static Type<WindowClosingHandler> getType() {
        return TYPE;
    }

    @Override
    protected void dispatch(WindowClosingHandler windowClosingHandler) {
        windowClosingHandler.onWindowClosed(this);
    }

    @Override
    public Type<WindowClosingHandler> getAssociatedType() {
        return getType();
    }

}
