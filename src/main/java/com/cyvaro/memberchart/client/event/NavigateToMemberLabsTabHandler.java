package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler interface for NavigateToMemberLabsTabEvent
 *
 */
public interface NavigateToMemberLabsTabHandler extends EventHandler
{
  /**
   * Processes the event
   * 
   * @param memberId
   *          Member Id
   */
  public void onMemberLabsTabOpen(String memberId);
}
