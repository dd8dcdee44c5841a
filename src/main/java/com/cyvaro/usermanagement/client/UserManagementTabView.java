package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.smartgwt.client.data.Criteria;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 
 * <code>UserManagementTabView</code>
 * View for the user management tab
 */
public interface UserManagementTabView extends View {

	/**
	 * Gets the selected users
	 * 
	 * @return The list of selected user records
	 */
	ArrayList<UserSearchRecord> getSelectedUserList();

	/**
	 * Gets the selected reminders
	 */
    Map<ReminderListType, ArrayList<ReminderQueueRecord>> getSelectedReminderList();

    /**
     * Gets the selected events
     */
    ArrayList<EventQueueRecord> getSelectedEventList();

    /**
     * Gets the selected cases
     */
    ArrayList<CaseQueueRecord> getSelectedCaseList();

    /**
     * Fetches the user data
     */
    void fetchUserData();

    /**
     * Clears the fetched user data
     */
    void clearUserData();

    /**
     * Fetches the reminder data
     */
    void fetchReminderData();

    /**
     * Fetches the reminder data with criteria
     */
    void fetchReminderData(Criteria criteria);

    /**
     * Refreshes the reminder data
     */
    void refreshReminderData();

    /**
     * Clears the fetched reminder data
     */
    void clearReminderData();

    /**
     * Fetches the event data
     */
    void fetchEventData();

    /**
     * Fetches the event data with criteria
     */
    void fetchEventData(Criteria criteria);

    /**
     * Refreshes the event data
     */
    void refreshEventData();

    /**
     * Clears the fetched event data
     */
    void clearEventData();

    /**
     * Fetches the case data
     */
    void fetchCaseData();

    /**
     * Fetches the case data with criteria
     */
    void fetchCaseData(Criteria criteria);

    /**
     * Refreshes the case data
     */
    void refreshCaseData();

    /**
     * Clears the fetched case data
     */
    void clearCaseData();

    /**
     * Gets the transfer to id
     */
    Integer getSelectedTransferId();

    /**
     * Gets the transfer to name
     */
    String getSelectedTransferName();

    /**
     * Gets the reminder subject
     * 
     * @return The reminder's subject
     */
    String getReminderSubject();

    /**
     * Sets the transfer to to be enabled or not.
     * 
     * @param enabled
     */
    void setTransferToEnabled(boolean enabled);

    /**
     * Sets the reminder subject field enabled or not.
     * 
     * @param editable
     */
    void setReminderSubjectEnabled(boolean editable);

	/**
     * Sets the transfer button enabled or not
     * 
     * @param enabled
     */
    void setTransferButtonEnabled(boolean enabled);

    /**
     * Clears the reminder subject field
     */
    void clearReminderSubject();

    /**
     * Clears the transfer field
     */
    void clearTransferTo();

	/**
     * Logs the user out
     */
    void logout();

    /**
     * Resets the view
     */
    void reset();

    /**
     * Update the UI's enabled state (button and fields).
     */
    void updateTransferState();

    /**
     * Gets the member ids of the selected records
     * 
     * @return The set of selected member ids
     */
    Set<String> getSelectedRecordsMemberId();

	/**
	 * Automation ids for the controls of this tab; each constant carries a raw id and a
	 * column-name form derived from it once, when the enum is loaded.
	 */
	public enum ControlType {
		USER_MANAGEMENT_PORTLET("userManagementPortlet"),

		/**
		 * The ids are fixed strings that the view's widgets are tagged with, so renaming one
		 * changes the id that any automation lookup depends on.
		 */
		USER_MANAGEMENT_TAB_VIEW_TRANSFER_TO(
				"transferToItem"),
		USER_MANAGEMENT_TAB_VIEW_APPLY_BUTTON(
				"applyButton"),
		
		USER_MANAGEMENT_TAB_VIEW_TRANSFER_BUTTON("transferButton");

		private final String id;
		private final String columnName;

		/**
		 * With a single argument, the column name is always derived from the id by
		 * AbstractView.createColumnName, so it cannot drift from the id.
		 */
		private ControlType(String id) {
			this(id, AbstractView.createColumnName(id));
		}
		
		/**
		 * Use this form only when the column name must differ from the derived one; both fields
		 * are final and set here.
		 */
		private ControlType(String id, String columnName) {
			this.id = id;
			this.columnName = columnName;
		}
		
		/**
		 * @return automation id
		 */
		public String getName() {
			return id;
		}
		
		/**
		 * @return automation id
		 */
		public String id() {
			return id;
		}

		/**
		 * @return automation id in column name case
		 */
		public String getColumnName() {
			return columnName;
		}
	}
}
