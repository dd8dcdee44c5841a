package com.cyvaro.memberchart.client.core;

/**
 * Implemented by presenters for events that can be reopened after closing.
 */
public interface EventPresenter{
    /**
     * This is an open operation. Such event can be reopened for user to make additional edits in the event.
     */
    public void reopenTheEvent();

    /**
     * Validates if member has coverage to reopen the event
     */
    public String validateMemberCoverageForReopen();

}
