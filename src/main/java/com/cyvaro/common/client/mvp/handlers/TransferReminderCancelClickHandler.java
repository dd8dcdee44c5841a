/*
 * Cancel-button handler for the forward-reminder window: it hides the window, clears the
 * recipients form, then writes an audit entry for the cancellation.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.widget.TransferReminderWindowView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public final class TransferReminderCancelClickHandler implements ClickHandler
{
	private final TransferReminderWindowView view;
	
	public TransferReminderCancelClickHandler(TransferReminderWindowView view)
	{
		this.view = view;
	}
	
	public void onClick(ClickEvent event)
	{
		view.hide();
		view.getRecipientsFormPresenter().getView().clear();
		// The handler holds only the view and no reminder, so null is passed as the member id.
		NavigationAuditHelper.logNavigationAudit(null, "Cancelled Forward Reminder");
	}
}
