/*
 * Signals a window resize. fire posts a new event with no data on the bus, and dispatch calls each
 * handler's onWindowResized with that event.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

public final class WindowResizedEvent extends GwtEvent<WindowResizedHandler> {

    /**
     * One static key shared by registration and getAssociatedType.
     */
    private static final Type<WindowResizedHandler> TYPE = new Type<WindowResizedHandler>();

    public static void fire(EventBus eventBus) {
        eventBus.fireEvent(new WindowResizedEvent());
    }

    public static Type<WindowResizedHandler> getType() {
        return TYPE;
    }

    @Override
    protected void dispatch(WindowResizedHandler windowResizedHandler) {
        windowResizedHandler.onWindowResized(this);
    }

    @Override
    public Type<WindowResizedHandler> getAssociatedType() {
        return getType();
    }

}
