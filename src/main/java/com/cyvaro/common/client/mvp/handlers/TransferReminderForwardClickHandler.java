/*
 * Sends a forward request for one reminder when the forward button is clicked. It reads the chosen
 * recipients from the presenter and gathers their ids and a "; "-joined list of display names. It
 * then logs an audit entry and copies the view's mark-complete choice and the reminder model into
 * the request. Last, it hands the request to the reminder business service with a callback that
 * receives the names, the request and the view.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.mvp.callbacks.TransferReminderAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.widget.TransferReminderWindowPresenter;
import com.cyvaro.common.client.mvp.widget.TransferReminderWindowView;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.ForwardReminderRequest;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public final class TransferReminderForwardClickHandler implements ClickHandler
{
	private final TransferReminderWindowView view;
	private final ReminderSearchResult model;
	private final TransferReminderWindowPresenter presenter;
	
	public TransferReminderForwardClickHandler(TransferReminderWindowView view, ReminderSearchResult model, TransferReminderWindowPresenter presenter)
	{
		this.view = view;
		this.model = model;
		this.presenter = presenter;
	}
	
	public void onClick(ClickEvent event)
	{
		ForwardReminderRequest forwardRequest = new ForwardReminderRequest();
		// Display names for the callback, built up in recipient order.
		String toNames = "";
	    for(RecipientRecord recipientRecord : presenter.getRecipients())
	    {
	    	// Integer.valueOf throws NumberFormatException when a recipient's "id" is missing or
	    	// is not a whole number, and the request is then never sent.
	    	forwardRequest.getForwardToList().add(Integer.valueOf(recipientRecord.getAttributeAsString("id")));
	    	// Example: names "Ann" and "Bo" give "Ann; Bo". If the first name is empty, toNames
	    	// stays empty and the next name starts the list with no separator.
	    	if ("".equals(toNames))
	    	{
		    	toNames = recipientRecord.getDisplayName();
	    	}
	    	else
	    	{
	    		toNames = toNames + "; " + recipientRecord.getDisplayName();
	    	}
	    }
	    NavigationAuditHelper.logNavigationAudit(model.getMemberId(), "Closed Forward Reminder ");
	    forwardRequest.setMarkReminderComplete(view.getMarkReminderComplete());
	    forwardRequest.setReminder(model);
		// With no recipients the forward list is empty and toNames is "", but the request is still
		// sent.
		BusinessServiceFactory.getReminderBusinessService().execute(forwardRequest, new TransferReminderAsyncCallback(toNames, forwardRequest, view));
	}
}
