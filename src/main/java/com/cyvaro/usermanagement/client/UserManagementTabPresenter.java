package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.data.CaseQueueDS;
import com.cyvaro.common.client.data.EventQueueDS;
import com.cyvaro.common.client.data.ReminderQueueDS;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Presenter of the user management tab; it hands the view the data sources of the users, the
 * users to transfer to, and the selected user's reminders, events and cases.
 */
public interface UserManagementTabPresenter extends Presenter<UserManagementTabView, UserProfileDTO> {

	/**
	 * Source of the users listed in the tab.
	 */
	UserSearchDS getUserSearchDataSource();

	/**
	 * Active users only, offered as the users to transfer to.
	 */
	ActiveUsersSuggestionDS getActiveUsersDataSource();

	/**
	 * The reminder, event and case sources hold the selected user's items.
	 */
	ReminderQueueDS getReminderDataSource();

	EventQueueDS getEventDataSource();

	CaseQueueDS getCaseDataSource();
}
