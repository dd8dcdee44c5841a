/*
 * Handles the result of a reminder update for the reminder tab, coordinating its view, presenter
 * and event bus. Failure fires a save-failure event, logs the error and shows it in the view.
 * Success, in client code while the presenter is not closing, shows a confirmation, switches to
 * view mode, stores the reminder and refreshes the view, but only for a returned reminder with a
 * positive sequence. It then fires reminder-saved, save-success and server-call-completed events.
 * Exceptions raised during success handling are not rethrown: they clear the retrying message and
 * go to the GWT uncaught exception handler if one is set.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.mvp.widget.ReminderTabPresenterImpl;
import com.cyvaro.common.client.mvp.widget.ReminderTabView;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateReminderResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

public final class UpdateReminderPersisterAsyncCallback extends
		BaseAsyncCallback<UpdateReminderResponse>
{
	private final ReminderTabView _view;
	private final ReminderTabPresenterImpl _presenter;

	/**
	 * The eventBus argument is not stored; every event here is fired on the presenter's event bus
	 * or the application's.
	 */
	public UpdateReminderPersisterAsyncCallback(EventBus eventBus,
			ReminderTabView view, ReminderTabPresenterImpl presenter)
	{
		super();
		_view = view;
		_presenter = presenter;

	}

	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);

		// Listeners are notified of the failure before the error is logged and shown in the view.
		SaveFailureEvent.fire(_presenter.getEventBus(), _view);
		GwtLogger.debug(this.getHumanDescription() + " failed: " + caught.getMessage());
		_view.say("Error", this.getHumanDescription() + " failed: " + caught.getMessage());
	}

	@Override
	public void onSuccess(final UpdateReminderResponse result)
	{
		// Capture the member id before the success handling runs
		final String theBeneficiary = _presenter.getMemberId();

		try
		{
			super.onSuccess(result);

			GwtLogger.debug(this.getHumanDescription() + " successful");

			// Outside client code, this returns before any view update or event, though base
			// success handling has already run.
			if (GWT.isClient() == false)
			{
				return;
			}
			// Only update the view while the reminder screen is not closing
			if (! _presenter.isClosing())
			{
					final ReminderDTO reminderDTO = result.getReminder();
					// A null reminder, or a sequence of 0 or less, leaves the view untouched; for
					// example, sequence 0 shows no success message, yet the events below still
					// fire.
					if ((reminderDTO != null) && (reminderDTO.getReminderSeq() > 0))
					{
						_view.say("Success", "Reminder has been successfully updated.");
						_view.setDisplayMode(ViewModeType.VIEW);
						_presenter.setReminder(reminderDTO);
						// update the widget
						_view.refresh(true);
					}
			}
			// These events fire even while the presenter is closing, and the reminder is passed
			// exactly as returned, which may be null.
			ReminderSavedEvent.fire(_presenter.getEventBus(), result.getReminder());
			// Uses the member id captured before base success handling, not a value read
			// afterwards.
			SaveSuccessEvent.fire(_presenter.getEventBus(), _view, theBeneficiary);
			ServerCallCompletedEvent.fire(Application.getInstance()
					.getEventBus());
		}
		catch (Exception e)
		{
			// Clears any retrying message so it does not stay on screen after success handling
			// fails.
			ClearRetryingMessageEvent.fire(Application.getInstance()
					.getEventBus());

			// With no handler installed, the exception is dropped without being reported.
			if (GWT.getUncaughtExceptionHandler() != null)
			{
				GWT.getUncaughtExceptionHandler().onUncaughtException(e);
			}
		}
	}

	@Override
	public String getHumanDescription()
	{
		return "Update Reminder";
	}
}
