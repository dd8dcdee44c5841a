/*
 * Callback for hide requests; it receives the event with the member and container ids.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface CarePlanViewHideHandler extends EventHandler
{
  void onHide(CarePlanViewHideEvent event);
}
