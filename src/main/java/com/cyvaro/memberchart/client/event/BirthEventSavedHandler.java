package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * GWT <code>Event</code> handler for the birth event saved event
 */
public interface BirthEventSavedHandler
  extends EventHandler
{
  //** Methods ------------------------------------------------------------------------------------

  /**
   * <p>
   * Handle the birth event saved event
   * </p>
   */
  public void onBirthEventSaved( BirthEventSavedEvent event );
}
