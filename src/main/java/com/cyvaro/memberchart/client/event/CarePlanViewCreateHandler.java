/*
 * Callback for care plan view creation requests; it is given the event itself.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface CarePlanViewCreateHandler extends EventHandler
{
   void onCreateCarePlanView(CarePlanViewCreateEvent event);
}
