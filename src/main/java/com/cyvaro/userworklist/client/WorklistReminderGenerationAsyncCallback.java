/*
 * Shows the outcome of a worklist reminder generation call in a dialog on the search-builder tab
 * presenter's view: on failure the exception message, and on success the number of reminders
 * created and the batch id. Both paths call the base callback first.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.WorklistReminderGenerationResponse;

/**
 * Callback for Worklist Reminder Generation. Displays the success message of
 * how many reminders were created.
 */
public final class WorklistReminderGenerationAsyncCallback extends BaseAsyncCallback<WorklistReminderGenerationResponse> {

	private final WorklistSearchBuilderTabPresenter _presenter;

	public WorklistReminderGenerationAsyncCallback(final WorklistSearchBuilderTabPresenter presenter) {
		_presenter = presenter;
	}

	@Override
	public void onFailure(final Throwable caught) {
		super.onFailure(caught);
		_presenter.getView().say("Error", "Could not get Worklist Reminder Generation: " + caught.getMessage());
	}

	@Override
	public void onSuccess(final WorklistReminderGenerationResponse generationResponse) {
		super.onSuccess(generationResponse);
		// For example, a count of 12 and batch id 7 shows "[12] Reminders were generated for each
		// recipient in batch id 7."
		_presenter.getView().say("Reminder Generation Success", "["
				+ String.valueOf(generationResponse.getRemindersCreatedCount())
				+ "] Reminders were generated for each recipient in batch id "
				+ generationResponse.getBatchId() + ".");
	}

	@Override
	public String getHumanDescription() {
		return "Worklist Reminder Generation";
	}
}
