/*
 * Callback that ReviewRequestedEvent.dispatch calls with the review request.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface ReviewRequestedHandler extends EventHandler {
	void onReviewRequested(ReviewRequestedEvent event);
}
