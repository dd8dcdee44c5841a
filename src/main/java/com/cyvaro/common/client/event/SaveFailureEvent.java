/*
 * Carries the view whose save failed to each SaveFailureHandler registered under TYPE, and
 * dispatch calls onFailure. The view is the only data the event holds, so a handler that wants
 * only its own failures has to compare getView() with its own view.
 */
package com.cyvaro.common.client.event;

import com.cyvaro.common.client.core.View;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Tells that saving the data of a view failed.
 */
public final class SaveFailureEvent extends GwtEvent<SaveFailureHandler> {

    private static final Type<SaveFailureHandler> TYPE = new Type<SaveFailureHandler>();

    private View _view;

    public static void fire(EventBus eventBus, View view) {
        eventBus.fireEvent(new SaveFailureEvent(view));
    }

    public static Type<SaveFailureHandler> getType() {
        return TYPE;
    }

    public SaveFailureEvent(View view) {
        _view = view;
    }

    public View getView() {
        return _view;
    }

    @Override
    protected void dispatch(SaveFailureHandler handler) {
        handler.onFailure(this);
    }

    @Override
    public Type<SaveFailureHandler> getAssociatedType() {
        return getType();
    }

}
