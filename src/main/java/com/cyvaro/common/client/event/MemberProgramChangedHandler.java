package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives MemberProgramChangedEvent when a member has been enrolled in or moved to a program.
 */
public interface MemberProgramChangedHandler extends EventHandler {
    /**
     * Called for a change to any member, so compare the member id.
     */
    void onMemberProgramChanged(MemberProgramChangedEvent event);
}
