/*
 * Callback run by ReviewCompletedEvent.dispatch with the completed-review event.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface ReviewCompletedHandler extends EventHandler {
	void onReviewCompleted(ReviewCompletedEvent event);
}
