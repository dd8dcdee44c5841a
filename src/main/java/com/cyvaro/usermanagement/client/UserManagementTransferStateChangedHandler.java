package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.events.SelectionChangedHandler;
import com.smartgwt.client.widgets.grid.events.SelectionEvent;

import java.util.ArrayList;
import java.util.Map;

public class UserManagementTransferStateChangedHandler implements ChangedHandler, SelectionChangedHandler
{
	private UserManagementTabView _view;
	
	public UserManagementTransferStateChangedHandler(UserManagementTabView view)
	{
		this._view = view;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.smartgwt.client.widgets.form.fields.events.ChangedHandler#onChanged(com.smartgwt.client.widgets.form.fields.events.ChangedEvent)
	 */
	@Override
	public void onChanged(ChangedEvent event)
	{
		this.updateTransferState();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.smartgwt.client.widgets.grid.events.SelectionChangedHandler#onSelectionChanged(com.smartgwt.client.widgets.grid.events.SelectionEvent)
	 */
	@Override
	public void onSelectionChanged(SelectionEvent event)
	{
		this.updateTransferState();
	}
	
	/**
	 * Update status of buttons and fields in transfer
	 * 
	 */
	private void updateTransferState()
	{
		//If something selected in cases or events, enable the rest of controls
		if (this._view.getSelectedCaseList().size() > 0 || this._view.getSelectedEventList().size() > 0)
		{
				this._view.setTransferToEnabled(true);
				this._view.setReminderSubjectEnabled(true);
				
				
				//transfer button only is enabled for subject not empty or null and user to transfer must be selected
				this._view.setTransferButtonEnabled(this._view.getReminderSubject() != null 
						&& this._view.getReminderSubject().trim().length() > 0 &&
						this._view.getSelectedTransferId() != null);
		}
		else
		{
			//if no cases or events selected but do have values in reminder lists, the subject box is cleared and disabled
			if (reminderListsHaveRecords())
			{
				this._view.clearReminderSubject();
				this._view.setReminderSubjectEnabled(false);
	
				//enable user to select who to transfer to
				this._view.setTransferToEnabled(true);
				
				//transfer button only is enabled when a user to transfer to is selected
				this._view.setTransferButtonEnabled(
					this._view.getSelectedTransferId() != null);
			}
			//if nothing is selected, don't show subject box because its for reminders only and clear it.
			//also disable transfer button
			else if (this._view.getSelectedCaseList().size() == 0 && 
					this._view.getSelectedEventList().size() == 0 &&
					//and no reminders are selected either
					!reminderListsHaveRecords())
			{
				this._view.clearReminderSubject();
				this._view.setReminderSubjectEnabled(false);
				//clear and disable the transfer-to field
				this._view.clearTransferTo();
				this._view.setTransferToEnabled(false);
				this._view.setTransferButtonEnabled(false);
			}
		}
	}
	
	/**
	 * Check if reminder lists have records
	 * 
	 * @return
	 */
	private boolean reminderListsHaveRecords()
	{
		Map<ReminderListType, ArrayList<ReminderQueueRecord>> map = this._view.getSelectedReminderList();
		
		// The view must supply a list for both reminder types, or this throws.
		return map.get(ReminderListType.WorklistInterventionReminders).size() > 0 
			|| map.get(ReminderListType.GeneralReminders).size() > 0;
	}
}
