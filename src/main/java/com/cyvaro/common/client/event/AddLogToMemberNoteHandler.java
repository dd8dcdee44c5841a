package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives AddLogToMemberNoteEvent, an entry for a member's note log.
 */
public interface AddLogToMemberNoteHandler extends EventHandler {
    /**
     * Either the member id or the log on the event may be null.
     */
    void onAddLogToMemberNote(AddLogToMemberNoteEvent event);
}
