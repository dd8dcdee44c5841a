package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * GWT <code>Event</code> handler for the Assessment record selected event
 */
public interface AssessmentRecordSelectedHandler
  extends EventHandler
{
  /**
   * This is called once for each fired AssessmentRecordSelectedEvent.
   */
  public void onAssessmentRecordSelected( AssessmentRecordSelectedEvent event );
}
