package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * GWT <code>Event</code> handler for the admission event saved event
 */
public interface AdmissionEventSavedHandler
  extends EventHandler
{
  //** Methods ------------------------------------------------------------------------------------

  /**
   * <p>
   * Handle the admission event saved event
   * </p>
   */
  public void onAdmissionEventSaved( AdmissionEventSavedEvent event );
}
