/*
 * A GWT event that carries the reminder. fire sends it on the given bus, which hands it to each
 * handler added under getType through onCompleteReminder.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

/**
 * Tells that a reminder was completed or transferred; the reminder may be null.
 */
public final class CompleteReminderEvent extends GwtEvent<CompleteReminderHandler> {

    /**
     * Shared by all instances, so handlers added under getType receive every event of this class.
     */
    private static final Type<CompleteReminderHandler> TYPE = new Type<CompleteReminderHandler>();

    private ReminderDTO _reminder;

    public static void fire(EventBus eventBus, ReminderDTO reminder) {
        eventBus.fireEvent(new CompleteReminderEvent(reminder));
    }

    public static Type<CompleteReminderHandler> getType() {
        return TYPE;
    }

    public CompleteReminderEvent(ReminderDTO reminder) {
        _reminder = reminder;
    }

    /**
     * Returns the reminder as given, null included.
     */
    public ReminderDTO getCompleteReminder() {
        return _reminder;
    }

    @Override
    protected void dispatch(CompleteReminderHandler handler) {
        handler.onCompleteReminder(this);
    }

    @Override
    public Type<CompleteReminderHandler> getAssociatedType() {
        return getType();
    }

}
