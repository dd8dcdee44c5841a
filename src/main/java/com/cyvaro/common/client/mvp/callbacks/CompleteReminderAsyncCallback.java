/*
 * Handles the reply to completing a reminder: success broadcasts a completion event and, when a
 * reminder comes back, an event that logs it on the associated member's notes; failure shows the
 * error text in client code.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.CompleteReminderEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.shared.service.action.CompleteReminderResponse;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.util.SC;

public class CompleteReminderAsyncCallback extends BaseAsyncCallback<CompleteReminderResponse> {

	/**
	 * @param eventBus
	 */
	public CompleteReminderAsyncCallback(EventBus eventBus) {
		
	}

	/* (non-Javadoc)
	 * @see com.google.gwt.user.client.rpc.AsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// The error dialog appears only in compiled client code.
		if (GWT.isClient()) {
			SC.say("Error", "Could not complete reminder: " + caught.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public void onSuccess(CompleteReminderResponse result) {
		super.onSuccess(result);

		// Fires on every success and carries the reminder even when it is null.
		CompleteReminderEvent.fire(Application.getInstance().getEventBus(), result.getReminder());

		// Only a returned reminder supplies a member id and subject; a subject of "Follow up" logs
		// "Completed Reminder:Follow up".
		if (result.getReminder() != null) {
			AddLogToMemberNoteEvent.fire(Application.getInstance().getEventBus(), result.getReminder().getAssociatedMemberId(),
					"Completed Reminder:" + result.getReminder().getReminderSubject());
		}
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Complete Reminder";
	}

}
