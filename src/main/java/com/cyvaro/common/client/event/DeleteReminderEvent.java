/*
 * A GWT event that carries the deleted reminder. fire sends it on the given bus, which passes it
 * to onReminderDeleted on each handler added under getType.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

/**
 * Tells that a reminder was deleted; the reminder may be null.
 */
public final class DeleteReminderEvent extends GwtEvent<DeleteReminderHandler> {

    /**
     * One type for all instances; it is both the key that handlers register under and what
     * getAssociatedType returns.
     */
    private static final Type<DeleteReminderHandler> TYPE = new Type<DeleteReminderHandler>();

    private ReminderDTO _reminder;

    public static void fire(EventBus eventBus, ReminderDTO reminder) {
        eventBus.fireEvent(new DeleteReminderEvent(reminder));
    }

    public static Type<DeleteReminderHandler> getType() {
        return TYPE;
    }

    public DeleteReminderEvent(ReminderDTO reminder) {
        _reminder = reminder;
    }

    public ReminderDTO getReminderDTO() {
        return _reminder;
    }

    @Override
    protected void dispatch(DeleteReminderHandler handler) {
        handler.onReminderDeleted(this);
    }

    @Override
    public Type<DeleteReminderHandler> getAssociatedType() {
        return getType();
    }

}
