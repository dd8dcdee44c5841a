/*
 * Sends the recipients' display text to each RecipientsChangedHandler registered under the shared
 * TYPE. There is no static fire method, so a sender builds the event and fires it on the bus
 * itself. The constructor does not check the text, so it may be null.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Carries the display text of the recipients now chosen in a recipients form.
 */
public final class RecipientsChangedEvent extends GwtEvent<RecipientsChangedHandler> {

    private static final Type<RecipientsChangedHandler> TYPE = new Type<RecipientsChangedHandler>();

    private String _recipients;

    public static Type<RecipientsChangedHandler> getType() {
        return TYPE;
    }

    public RecipientsChangedEvent(String recipients) {
        _recipients = recipients;
    }

    public String getRecipients() {
        return _recipients;
    }

    @Override
    protected void dispatch(RecipientsChangedHandler handler) {
        handler.onRecipientsChanged(this);
    }

    @Override
    public Type<RecipientsChangedHandler> getAssociatedType() {
        return getType();
    }

}
