/*
 * Callback that RiskLevelCreatedEvent.dispatch invokes with the new risk-level event.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface RiskLevelCreatedHandler extends EventHandler {
	void onRiskLevelCreated(RiskLevelCreatedEvent event);
}
