/*
 * Completes a reminder from a grid row click. After checking the row's complete permission flag,
 * it asks for a yes/no confirmation. On yes, it converts the row into a ReminderSearchResultDTO
 * and sends a CompleteReminderRequest to the reminder business service. The EventBus given at
 * construction goes to the CompleteReminderAsyncCallback that handles the reply.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.core.data.WorklistReminderRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.CompleteReminderAsyncCallback;
import com.cyvaro.common.client.mvp.widget.YesNoDialog;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.CompleteReminderRequest;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class ReminderCompleteClickHandler implements RecordClickHandler {

  /**
   * Holds the clicked row until the user answers the confirmation dialog; only a true answer sends
   * anything.
   */
  private class CompleteBooleanCallback implements BooleanCallback {
    Record _record;

    public CompleteBooleanCallback(Record recordToComplete) {
      _record = recordToComplete;
    }

    @Override
    public void execute(Boolean value) {
      if (value) {
        completeReminder();
      }
    }

    private void completeReminder() {
      CompleteReminderRequest request = new CompleteReminderRequest();
      // The complete request expects a ReminderSearchResultDTO, so translate
      // ReminderQueueRecord or WorklistReminderRecord to ReminderSearchResultDTO.
      ReminderSearchResultDTO reminder = null;
      if (_record instanceof ReminderQueueRecord) {
        reminder = ((ReminderQueueRecord) _record).toReminderSearchResult();
      }
      else if (_record instanceof WorklistReminderRecord) {
        reminder = translateWorklistReminder((WorklistReminderRecord) _record);
      }

      // A row of neither reminder type leaves reminder null, so nothing is sent even after
      // confirmation.
      if (reminder != null) {
        request.setReminder(reminder);
        BusinessServiceFactory.getReminderBusinessService().execute(request, new CompleteReminderAsyncCallback(eventBus));
      }
    }

    /**
     * Only the user id, as ccmsId, and the reminder sequence are copied; every other DTO field
     * keeps its default, and a null record yields an empty DTO.
     */
    private ReminderSearchResultDTO translateWorklistReminder(
        WorklistReminderRecord worklistQueueRecord) {
      ReminderSearchResultDTO translateDTO = new ReminderSearchResultDTO();
      if (worklistQueueRecord != null) {
        translateDTO.setCcmsId(worklistQueueRecord.getUserId());
        translateDTO.setReminderSeq(worklistQueueRecord.getReminderSeq());
      }

      return translateDTO;
    }
  }

  private EventBus eventBus;

  public ReminderCompleteClickHandler(EventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void onRecordClick(RecordClickEvent event) {
    Record record = event.getRecord();
    // Boolean.valueOf(String) is true only for "true" in any letter case, so a missing or "false"
    // flag ends the click silently. Rows of any other type skip both checks and go straight to the
    // dialog.
    if (record instanceof ReminderQueueRecord) {
      if (!Boolean.valueOf(record.getAttributeAsString("myWorkReminderComplete"))) {
        return;
      }
    }
    else if (record instanceof WorklistReminderRecord) {
      if (!Boolean.valueOf(record.getAttributeAsString("myWorkWorklistComplete"))) {
        return;
      }
    }

    YesNoDialog.confirm("Complete Reminder", "Are you sure you'd like to complete the reminder?", new CompleteBooleanCallback(record));
  }
}
