package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

/**
 * Tells that a reminder was created or updated. The reminder may be null when the saver has none
 * to name; the tab id, when given, is the id of the pane that saved it.
 */
public final class ReminderSavedEvent extends GwtEvent<ReminderSavedHandler> {

    /**
     * One type shared by all instances, so every registered handler hears every save and has to
     * compare tab ids to find its own.
     */
    private static final Type<ReminderSavedHandler> TYPE = new Type<ReminderSavedHandler>();

    private ReminderDTO _reminder;
    private String _tabId;

    /**
     * Leaves the tab id null, so a handler that filters by tab id cannot tell which pane saved the
     * reminder.
     */
    public static void fire(EventBus eventBus, ReminderDTO reminder) {
        eventBus.fireEvent(new ReminderSavedEvent(reminder, null));
    }

    public static void fire(EventBus eventBus, ReminderDTO reminder, String tabId) {
        eventBus.fireEvent(new ReminderSavedEvent(reminder, tabId));
    }

    public static Type<ReminderSavedHandler> getType() {
        return TYPE;
    }

    public ReminderSavedEvent(ReminderDTO reminder, String tabId) {
        _reminder = reminder;
        _tabId = tabId;
    }

    public ReminderDTO getReminderDTO() {
        return _reminder;
    }

    public String getTabId() {
        return _tabId;
    }

    @Override
    protected void dispatch(ReminderSavedHandler handler) {
        handler.onReminderSaved(this);
    }

    @Override
    public Type<ReminderSavedHandler> getAssociatedType() {
        return getType();
    }

}
