/*
 * Reports the result of forwarding a reminder through the transfer window, then closes the window
 * on both success and failure. When the window's mark-complete option is set, a successful forward
 * also fires CompleteReminderEvent on the application event bus. The event carries the reminder
 * returned in the response.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.CompleteReminderEvent;
import com.cyvaro.common.client.mvp.widget.TransferReminderWindowView;
import com.cyvaro.common.shared.service.action.ForwardReminderRequest;
import com.cyvaro.common.shared.service.action.ForwardReminderResponse;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

public final class TransferReminderAsyncCallback extends BaseAsyncCallback<ForwardReminderResponse>
{
	private final ForwardReminderRequest _forwardRequest;
	private final TransferReminderWindowView _view;
	/**
	 * Display text only, used in the success message.
	 */
	private final String _toNames;
	
	public TransferReminderAsyncCallback(String toNames, ForwardReminderRequest forwardRequest, TransferReminderWindowView view)
	{
		_forwardRequest = forwardRequest;
		_view = view;
		_toNames = toNames;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		
		_view.say("Error", "The forward could not be completed: " + caught.getMessage());
		_view.hide();
	}
	
	@Override
	public void onSuccess(ForwardReminderResponse result) {
		super.onSuccess(result);

		_view.say("Forward Reminder", "The reminder has successfully been forwarded to " + _toNames);
		
		if(_view.getMarkReminderComplete())
		{
			// The reminder is taken from the response rather than the request, so listeners get
			// what the forward returned.
			ReminderDTO reminderDTO = result.getReminder();
			CompleteReminderEvent.fire(Application.getInstance().getEventBus(), reminderDTO);
		}
		_view.hide();		
	}
	
	@Override
	public String getHumanDescription() {
		return "Transfer Reminder";
	}
}
