/*
 * Announces that a server call has begun, optionally with a message for handlers. Each fire method
 * posts a new event on the given bus and then clears the static message. dispatch passes that
 * static value to each handler's onServerCallStarted.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

public final class ServerCallStartedEvent extends GwtEvent<ServerCallStartedHandler> {

    private static final Type<ServerCallStartedHandler> TYPE = new Type<ServerCallStartedHandler>();

    /**
     * Shared by every instance: dispatch, getMessage and toString read this field rather than
     * per-event state, so each of them sees whatever value was last set.
     */
    private static String message = null;

    /**
     * The message is not set here before firing; it is only reset to null after fireEvent returns.
     */
    public static void fire(EventBus eventBus) {
        eventBus.fireEvent(new ServerCallStartedEvent());
        message = null;
    }

    public static void fire(EventBus eventBus, String messageToShow) {
        message = messageToShow;
        eventBus.fireEvent(new ServerCallStartedEvent(messageToShow));
        message = null;
    }

    public static Type<ServerCallStartedHandler> getType() {
        return TYPE;
    }

    public ServerCallStartedEvent() {
    }

    public ServerCallStartedEvent(String message) {
        ServerCallStartedEvent.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    protected void dispatch(ServerCallStartedHandler handler) {
        handler.onServerCallStarted(message);
    }

    @Override
    public Type<ServerCallStartedHandler> getAssociatedType() {
        return getType();
    }

    @Override
    public String toString() {
        return "ServerCallStartedEvent [message=" + message + "]";
    }
}
