package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * GWT <code>Event</code> handler for the Care plan member ID request event
 */
public interface CarePlanMemberIdRequestHandler
  extends EventHandler
{
  /**
   * An implementation answers by calling event.setMemberId during this call.
   */
  public void onRequest( CarePlanMemberIdRequestEvent event );
}
