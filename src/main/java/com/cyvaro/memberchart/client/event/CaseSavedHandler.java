/*
 * Callback invoked with the case saved event, which holds its DTOs, close flag and tab id.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface CaseSavedHandler extends EventHandler
{
   void onCaseSaved(CaseSavedEvent admissionEvent);
}
