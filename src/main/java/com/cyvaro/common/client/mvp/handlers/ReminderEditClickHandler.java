/*
 * Opens a reminder for editing from a grid row click. It reads the member id and reminder sequence
 * from a reminder queue record or a worklist reminder record and checks the row's edit flag. It
 * then sends a GetMemberAndReminderRequest to the use-case service, stamped with the user's id
 * when a profile is cached. GetMemberAndReminderAsyncCallback takes the reply, and a row that
 * yields no member id or sequence gets an error message instead.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.core.data.WorklistReminderRecord;
import com.cyvaro.common.client.mvp.callbacks.GetMemberAndReminderAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class ReminderEditClickHandler implements RecordClickHandler {

  public ReminderEditClickHandler() {
  }

  @Override
  public void onRecordClick(RecordClickEvent event) {
    Record record = event.getRecord();
    String memberId = null;
    Integer reminderSeq = null;

    if (record instanceof ReminderQueueRecord) {
      ReminderQueueRecord reminderRecord = (ReminderQueueRecord) record;
      memberId = reminderRecord.getMemberId();
      reminderSeq = reminderRecord.getReminderSeq();
      
      // Audit the navigation to the member from the reminder.
      NavigationAuditHelper.logNavigationAudit(memberId, "Opened Member main tab from reminder");

      // The navigation audit above runs before this check, so it is logged even when editing is
      // not allowed and the click returns.
      if (!Boolean.valueOf(reminderRecord.getEditAction())) {
        return;
      }
    }
    else if (record instanceof WorklistReminderRecord) {
      WorklistReminderRecord worklistRecord = (WorklistReminderRecord) record;
      // Worklist rows are checked before their ids are read, so a refused worklist click logs
      // nothing.
      if (!Boolean.valueOf(worklistRecord.getEditAction())) {
        return;
      }
      memberId = worklistRecord.getMemberId();
      reminderSeq = worklistRecord.getReminderSeq();
    }

    if (memberId != null && reminderSeq != null) {
      GetMemberAndReminderRequest memberAndReminderRequest = new GetMemberAndReminderRequest(GetMemberAndReminderAsyncCallback.class.getName());
      memberAndReminderRequest.setMemberId(memberId);
      memberAndReminderRequest.setReminderSeq(reminderSeq);      
      UserProfileDTO userProfile = (UserProfileDTO)CacheManager.getInstance().get("userProfile");
      if(userProfile != null) {
        memberAndReminderRequest.setUserId(userProfile.getUserId());
      }
      BusinessServiceFactory.getUseCaseService().execute(memberAndReminderRequest,
          new GetMemberAndReminderAsyncCallback(memberAndReminderRequest, true, false,BusinessServiceType.USECASE));
    }
    else {
      // Reached for rows of any other type, or when either needed value is null.
      SC.say("Edit Reminder", "Unable to determine reminder to edit.");
    }
  }
}
