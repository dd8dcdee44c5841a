package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * GWT <code>Event</code> handler for the Appeal saved event
 */
public interface AppealSavedHandler
  extends EventHandler
{
  /**
   * Handle the Appeal saved event
   * @param event
   */
  public void onAppealSaved( AppealSavedEvent event );
}
