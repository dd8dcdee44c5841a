package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.ArrayList;

/**
 * Loads the active reminders, the events and the cases of the users selected in the users list,
 * so that they can be picked for transfer.
 */
public class UserManagementApplyButtonClickHandler
    implements ClickHandler
{
    private final UserManagementTabView _view;

    public UserManagementApplyButtonClickHandler(UserManagementTabViewImpl view)
    {
        _view = view;
    }

    @Override
    public void onClick(ClickEvent event)
    {
        ArrayList<UserSearchRecord> users = _view.getSelectedUserList();
        // With no user selected, nothing changes: the grids and transfer fields keep their state.
        if (users.isEmpty())
        {
            return;
        }

        // The services take several user ids as one comma separated value.
        StringBuilder userIds = new StringBuilder();
        // Example: users 12 and 7 give "12,7".
        for (UserSearchRecord user : users)
        {
            if (userIds.length() > 0)
            {
                userIds.append(",");
            }
            userIds.append(user.getUserId());
        }

        // Items picked for an earlier user are gone, so is the transfer that was set up for them.
        _view.clearTransferTo();
        _view.clearReminderSubject();
        // Kept off until items are picked from the new lists.
        _view.setTransferToEnabled(false);
        _view.setReminderSubjectEnabled(false);
        _view.setTransferButtonEnabled(false);

        Criteria reminderCriteria = new Criteria();
        // The same id string goes to all three grids, though each data source names the user field
        // differently.
        reminderCriteria.addCriteria(ReminderQueueRecord.CCMS_USER_ID, userIds.toString());
        // Only active reminders are offered for transfer.
        reminderCriteria.addCriteria(ReminderQueueRecord.FILTER, ReminderStatusType.ACTIVE.toString());
        _view.fetchReminderData(reminderCriteria);

        Criteria eventCriteria = new Criteria();
        eventCriteria.addCriteria(EventQueueRecord.LOGGEDINUSERID, userIds.toString());
        _view.fetchEventData(eventCriteria);

        Criteria caseCriteria = new Criteria();
        caseCriteria.addCriteria(CaseQueueRecord.USERID, userIds.toString());
        _view.fetchCaseData(caseCriteria);
    }
}
