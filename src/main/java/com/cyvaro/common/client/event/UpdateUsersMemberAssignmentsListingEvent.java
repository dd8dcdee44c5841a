/*
 * Signals that user member assignments changed so listings can refresh. fire posts a fresh event
 * with no data on the given bus, and dispatch hands that event to each handler's
 * onAssignmentsChanged.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

public final class UpdateUsersMemberAssignmentsListingEvent extends GwtEvent<UpdateUsersMemberAssignmentsListingHandler> {

    /**
     * A single static Type is the key for registering and routing handlers; getType and
     * getAssociatedType both return it.
     */
    private static final Type<UpdateUsersMemberAssignmentsListingHandler> TYPE = new Type<UpdateUsersMemberAssignmentsListingHandler>();

    public static void fire(EventBus eventBus) {
        eventBus.fireEvent(new UpdateUsersMemberAssignmentsListingEvent());
    }

    public static Type<UpdateUsersMemberAssignmentsListingHandler> getType() {
        return TYPE;
    }

    @Override
    protected void dispatch(UpdateUsersMemberAssignmentsListingHandler updateUsersMemberAssignmentsListingHandler) {
        updateUsersMemberAssignmentsListingHandler.onAssignmentsChanged(this);
    }

    @Override
    public Type<UpdateUsersMemberAssignmentsListingHandler> getAssociatedType() {
        return getType();
    }

}
