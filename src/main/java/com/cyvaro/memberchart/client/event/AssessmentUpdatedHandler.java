package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * GWT <code>Event</code> handler for the Assessment Updated event
 */
public interface AssessmentUpdatedHandler extends EventHandler
{
  /**
   * This is invoked for each AssessmentUpdatedEvent fired on the bus.
   */
  public void onAssessmentUpdated( AssessmentUpdatedEvent event );
}
