package com.cyvaro.common.client.event;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.core.View;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;

/**
 * Tells that the data of a view was saved for a member. Save events go over the shared bus, so
 * handlers compare the view or member id with their own.
 */
public final class SaveSuccessEvent extends GwtEvent<SaveSuccessEventHandler> {

    /**
     * One type shared by all instances, so every handler hears every save and compares the view or
     * member id.
     */
    private static final Type<SaveSuccessEventHandler> TYPE = new Type<SaveSuccessEventHandler>();

    private View _view;
    private String _memberId;

    public static void fire(EventBus eventBus, View view, String memberId) {
        eventBus.fireEvent(new SaveSuccessEvent(view, memberId));
    }

    public static Type<SaveSuccessEventHandler> getType() {
        return TYPE;
    }

    public SaveSuccessEvent(View view, String memberId) {
        _view = view;
        _memberId = memberId;
    }

    public View getView() {
        return _view;
    }

    public String getMemberId() {
        return _memberId;
    }

    /**
     * The type of event saved when the view is an event screen, else null.
     */
    public EventType getEventType() {
        // A null view or one that is not an EventView gives null, because instanceof is false for
        // null.
        return _view instanceof EventView ? ((EventView) _view).getEventType() : null;
    }

    @Override
    protected void dispatch(SaveSuccessEventHandler handler) {
        handler.onSuccess(this);
    }

    @Override
    public Type<SaveSuccessEventHandler> getAssociatedType() {
        return getType();
    }

}
