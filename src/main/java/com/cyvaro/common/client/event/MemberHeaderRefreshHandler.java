package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives MemberHeaderRefreshEvent when a value shown in a member's header has changed.
 */
public interface MemberHeaderRefreshHandler extends EventHandler {
    /**
     * Called for a refresh of any member, so compare the event's member id.
     */
    void onMemberHeaderRefresh(MemberHeaderRefreshEvent event);
}
