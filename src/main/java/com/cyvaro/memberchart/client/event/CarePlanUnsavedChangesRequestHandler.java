/*
 * Callback that receives the unsaved-changes check event and can record a view on it.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface CarePlanUnsavedChangesRequestHandler extends EventHandler
{
   void onRequest(CarePlanUnsavedChangesCheckRequestEvent event);
}
