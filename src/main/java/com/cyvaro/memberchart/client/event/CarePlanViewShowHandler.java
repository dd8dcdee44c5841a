/*
 * Callback for show requests; it is given the event carrying the target layout.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface CarePlanViewShowHandler extends EventHandler
{
  void onShow(CarePlanViewShowEvent event);
}
