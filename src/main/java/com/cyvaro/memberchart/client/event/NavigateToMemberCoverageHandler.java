package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for the NavigateToMemberCoverageEvent.
 *
 */
public interface NavigateToMemberCoverageHandler extends EventHandler
{
  /**
   * Implement to perform an action after the EventBus has fired this event.
   * 
   * @param memberId
   *          the id of the member whose coverage should be shown.
   */
  void onNavigateToMemberCoverage(String memberId);
}
