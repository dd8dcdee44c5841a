/*
 * A GWT event that carries a member id and one log entry. fire builds the event and sends it on
 * the given bus, which calls onAddLogToMemberNote on each handler added under getType.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Carries one entry, such as "Review Medications", for the note log of a member.
 */
public final class AddLogToMemberNoteEvent extends GwtEvent<AddLogToMemberNoteHandler> {

    /**
     * One type shared by all instances; it is the key under which handlers are added and events
     * are routed.
     */
    private static final Type<AddLogToMemberNoteHandler> TYPE = new Type<AddLogToMemberNoteHandler>();

    private String _memberId;
    private String _log;

    public static void fire(EventBus eventBus, String memberId, String log) {
        eventBus.fireEvent(new AddLogToMemberNoteEvent(memberId, log));
    }

    public static Type<AddLogToMemberNoteHandler> getType() {
        return TYPE;
    }

    public AddLogToMemberNoteEvent(String memberId, String log) {
        _memberId = memberId;
        _log = log;
    }

    public String getMemberId() {
        return _memberId;
    }

    public String getLog() {
        return _log;
    }

    @Override
    protected void dispatch(AddLogToMemberNoteHandler handler) {
        handler.onAddLogToMemberNote(this);
    }

    @Override
    public Type<AddLogToMemberNoteHandler> getAssociatedType() {
        return getType();
    }

}
