/*
 * Handles the reply to a complete-reminder call quietly: success needs nothing beyond the base
 * handling, and a failure is only written to the debug log, with no message shown to the user.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.CompleteReminderResponse;

public class CompleteReminderQuietAsyncCallback extends BaseAsyncCallback<CompleteReminderResponse> {

	public CompleteReminderQuietAsyncCallback(EventBus eventBus) {
		super();
	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("Error: Could not complete reminder: " + caught.getMessage());
	}

	public void onSuccess(CompleteReminderResponse result) {
		super.onSuccess(result);
	}

	public String getHumanDescription() {
		return "Complete Reminder";
	}
	
}
