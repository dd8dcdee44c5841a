/*
 * Callback that receives the read-only request event and may call setReadOnly on it.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface CarePlanReadOnlyModeRequestHandler extends EventHandler
{
  void onRequest(CarePlanReadOnlyModeRequestEvent event);
}
