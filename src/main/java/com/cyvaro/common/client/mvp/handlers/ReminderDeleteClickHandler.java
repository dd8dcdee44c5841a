/*
 * Deletes a reminder from a grid row click. It acts only when the row is a reminder queue record
 * whose delete flag is "true". It then shows the shared delete window and wires its continue
 * button to send a RemoveReminderRequest for that row's reminder sequence. The EventBus and the
 * window go to the DeleteReminderAsyncCallback that handles the result.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.DeleteReminderAsyncCallback;
import com.cyvaro.common.client.mvp.widget.DeleteReminderWindow;
import com.cyvaro.common.client.mvp.widget.DeleteReminderWindowImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.RemoveReminderRequest;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class ReminderDeleteClickHandler implements RecordClickHandler {
  private final EventBus eventBus;
  
  /**
   * Captures the sequence and window for one click; a new handler is set on the shared window each
   * time it is shown.
   */
  private class DeleteContinueClickHandler implements ClickHandler {
    private Integer _reminderSeq;
    private DeleteReminderWindow _window;
    
    
    public DeleteContinueClickHandler(Integer reminderSeq, DeleteReminderWindow deleteWindow) {
      _reminderSeq = reminderSeq;
      _window = deleteWindow;
    }
    
    @Override
    public void onClick(ClickEvent event) {
      BusinessServiceFactory.getReminderBusinessService().execute(new RemoveReminderRequest(_reminderSeq), new DeleteReminderAsyncCallback(eventBus, _window));
    }
  }
  
  public ReminderDeleteClickHandler(EventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void onRecordClick(RecordClickEvent event) { 
    Record record = event.getRecord();
    String action = null;
    Integer reminderSeq = null;
    if (record instanceof ReminderQueueRecord) {
      action = record.getAttributeAsString("myWorkReminderDelete");
      reminderSeq = record.getAttributeAsInt("myWorkReminderSequence");
    }
    
    // For any other record type action stays null, and Boolean.valueOf(null) is false, so no
    // window opens.
    if (Boolean.valueOf(action)) {
      DeleteReminderWindowImpl deleteWindow = DeleteReminderWindowImpl.getInstance();
      deleteWindow.setContinueClickHandler(new DeleteContinueClickHandler(reminderSeq, deleteWindow));
      deleteWindow.show();
    }
  }
}
