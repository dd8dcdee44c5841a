/*
 * Callback invoked with the event when member assignments change; the event carries no data.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface UpdateUsersMemberAssignmentsListingHandler extends EventHandler {
    void onAssignmentsChanged(UpdateUsersMemberAssignmentsListingEvent updateUsersMemberAssignmentsListingEvent);
}
