package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for when a member chart tab is closed.
 * 
 */
public interface MemberTabClosedHandler extends EventHandler
{
  /**
   * Method to invoke when a tab has been closed.
   * 
   * @param event
   *          the MemberTabClosedEvent.
   */
  void onMemberTabClosed(MemberTabClosedEvent event);
}
