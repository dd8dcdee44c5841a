/*
 * Callback that receives the selected case's member id and sequence through the event.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface CaseRecordSelectedHandler extends EventHandler
{
  void onCaseRecordSelected(CaseRecordSelectedEvent caseRecordSelectedEvent);
}
