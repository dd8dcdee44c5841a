/*
 * A signal with no payload, sent through the static fire method. dispatch calls the handler's
 * no-argument onServerCallCompleted, so handlers get no reference to the event.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Signals that a server call has completed, the counterpart of ServerCallStartedEvent. It carries
 * no data.
 */
public final class ServerCallCompletedEvent extends GwtEvent<ServerCallCompletedHandler> {

    private static final Type<ServerCallCompletedHandler> TYPE = new Type<ServerCallCompletedHandler>();

    /**
     * Each call makes a new event, and the event holds no state.
     */
    public static void fire(EventBus eventBus) {
        eventBus.fireEvent(new ServerCallCompletedEvent());
    }

    public static Type<ServerCallCompletedHandler> getType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ServerCallCompletedHandler handler) {
        handler.onServerCallCompleted();
    }

    @Override
    public Type<ServerCallCompletedHandler> getAssociatedType() {
        return getType();
    }

}
