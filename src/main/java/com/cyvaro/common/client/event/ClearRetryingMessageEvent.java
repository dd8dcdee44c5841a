package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Signals that the "Retrying" message put up by a retried server call should be cleared. It
 * carries no data.
 */
public final class ClearRetryingMessageEvent extends GwtEvent<ClearRetryingMessageHandler> {

    /**
     * One Type is shared by every instance; handlers added under getType() hear every fire.
     */
    private static final Type<ClearRetryingMessageHandler> TYPE = new Type<ClearRetryingMessageHandler>();

    /**
     * Each fire builds a new, empty event; there is nothing to pass.
     */
    public static void fire(EventBus eventBus) {
        eventBus.fireEvent(new ClearRetryingMessageEvent());
    }

    public static Type<ClearRetryingMessageHandler> getType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ClearRetryingMessageHandler handler) {
        // The handler gets no event object, since this one carries nothing.
        handler.onClearRetryingMessage();
    }

    @Override
    public Type<ClearRetryingMessageHandler> getAssociatedType() {
        return getType();
    }

}
