/*
 * Opens the forward-reminder window when a grid row is clicked, and picks the path by the row's
 * record type. A reminder-queue row needs its "myWorkReminderForward" attribute to read "true";
 * the row is then audit-logged with its member id and handed to transferReminder. A worklist row
 * needs a true forward action and is handled inline. Both paths give a new view one permission and
 * the row's security property, then build a presenter over the row's search result and show it.
 * Rows of any other type do nothing.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.core.data.WorklistReminderRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.widget.TransferReminderWindowPresenter;
import com.cyvaro.common.client.mvp.widget.TransferReminderWindowPresenterImpl;
import com.cyvaro.common.client.mvp.widget.TransferReminderWindowViewImpl;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.ArrayList;

/**
 * ReminderForwardClickHandler
 * 
 *
 */
public class ReminderForwardClickHandler implements RecordClickHandler
{
	/**
	 * Bus passed to every presenter this handler creates.
	 */
	private EventBus eventBus;

	/**
	 * @param eventBus EventBus
	 */
	public ReminderForwardClickHandler(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}
	
	/**
	 * @param event RecordClickEvent
	 */
	public void onRecordClick(RecordClickEvent event)
	{
		Record record = event.getRecord();

		// A new view and permission list are made on each click, so no window state carries over
		// between rows. They are dropped unused when no branch opens a window.
		TransferReminderWindowViewImpl transferReminderWindowViewImpl = new TransferReminderWindowViewImpl();
		ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();		
		if (record instanceof ReminderQueueRecord)
		{
			ReminderQueueRecord reminderRecord = (ReminderQueueRecord) record;
			// Boolean.valueOf on a string is true only for "true" in any letter case, so a missing
			// (null) attribute or any other text opens nothing.
			if (Boolean.valueOf(record.getAttributeAsString("myWorkReminderForward")))
			{
				NavigationAuditHelper.logNavigationAudit(record.getAttributeAsString("myWorkRemindersMemberId"), "Opened Forward Reminder");
				transferReminder(reminderRecord, transferReminderWindowViewImpl, securityPermissions);
			}
		}
		else if (record instanceof WorklistReminderRecord)
		{
			WorklistReminderRecord worklistRecord = (WorklistReminderRecord) record;
			
			if (Boolean.valueOf(worklistRecord.getForwardAction()))
			{
				// Worklist rows get WORKLISTVW, while queue rows get REMLOGVW in transferReminder.
				securityPermissions.add(ActivityAbbreviationType.WORKLISTVW);
				transferReminderWindowViewImpl.setSecurityPermissions(securityPermissions);
				transferReminderWindowViewImpl.setSecurityProperty(worklistRecord.getSecurityProperty());
				TransferReminderWindowPresenter presenter = new TransferReminderWindowPresenterImpl(eventBus, transferReminderWindowViewImpl, worklistRecord.toReminderSearchResult());
				presenter.show();
			}
		}
	}
	
	/**
	 * Queue-row path: the permission and security property are set on the view before the
	 * presenter is built over it and shown.
	 */
	private void transferReminder(ReminderQueueRecord reminderRecord, TransferReminderWindowViewImpl transferReminderWindowViewImpl, ArrayList<ActivityAbbreviationType> securityPermissions)
	{
		securityPermissions.add(ActivityAbbreviationType.REMLOGVW);
		transferReminderWindowViewImpl.setSecurityPermissions(securityPermissions);
		transferReminderWindowViewImpl.setSecurityProperty(reminderRecord.getSecurityProperty());
		TransferReminderWindowPresenter presenter = new TransferReminderWindowPresenterImpl(eventBus, transferReminderWindowViewImpl, reminderRecord.toReminderSearchResult());
		presenter.show();		
	}
}
