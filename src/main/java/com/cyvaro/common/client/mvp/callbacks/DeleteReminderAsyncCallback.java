/*
 * Handles the reply to a reminder removal started from a DeleteReminderWindow. On success it fires
 * DeleteReminderEvent on the application event bus and then hides the window. On failure it shows
 * an error dialog with the exception message and leaves the window open.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.DeleteReminderEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.widget.DeleteReminderWindow;
import com.cyvaro.common.shared.service.action.RemoveReminderResponse;
import com.smartgwt.client.util.SC;

public final class DeleteReminderAsyncCallback extends BaseAsyncCallback<RemoveReminderResponse>
{
    private final DeleteReminderWindow _deleteWindow;
    
    public DeleteReminderAsyncCallback(final EventBus eventBus, final DeleteReminderWindow deleteWindow)
    {        
        _deleteWindow = deleteWindow;
    }
    
    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught); 
        
        SC.say("Error", "Could not remove reminder: " + caught.getMessage());
    }
    
    @Override
    public void onSuccess(final RemoveReminderResponse result)
    {
        super.onSuccess(result); 
        
        // The event goes on the bus from Application.getInstance() and carries null as its
        // argument. It is fired before the window is hidden.
        DeleteReminderEvent.fire(Application.getInstance().getEventBus(), null);
        
        _deleteWindow.hide();
    }

    @Override
    public String getHumanDescription() {
        return "Delete Reminder";
    }
}
