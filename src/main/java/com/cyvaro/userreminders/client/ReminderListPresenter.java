package com.cyvaro.userreminders.client;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.data.ReminderQueueDS;
import com.cyvaro.common.client.event.DeleteReminderEvent;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Presenter for the reminder list; exposes the data source and permission flags the view needs.
 */
public interface ReminderListPresenter extends Presenter<ReminderListView, UserProfileDTO>
{
	@Override
	void destroyView();

	@Override
	void hideView();

	@Override
	void showView();

	@Override
	void renderView();

	/**
	 * @return the reminderDataSource
	 */
	ReminderQueueDS getReminderDataSource();

	/**
	 * Reminder was deleted. Refresh the Reminder list grid
	 */
	void onReminderDeleted(DeleteReminderEvent reminderDeletedEvent);

	/**
	 * Prefix used to build automation ids for this screen.
	 */
	@Override
	String getAutomationIdPrefix();

	/**
	 * Checks to see if the user has the REMINDEDIT activity
	 */
	boolean canUserEditReminders();

	/**
	 * Checks to see if the user has the REMDLETE activity
	 */
	boolean canUserDeleteReminders();

}
