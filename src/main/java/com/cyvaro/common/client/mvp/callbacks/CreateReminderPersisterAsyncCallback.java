/*
 * Handles the result of a create-reminder call for a reminder tab, updating the view through the
 * presenter and announcing the outcome as events. On failure it fires SaveFailureEvent, logs the
 * error and shows it in the view. On success it refreshes the view only when the presenter is not
 * closing and the reminder has a positive sequence. It then fires saved, member-note, save-success
 * and server-call-completed events. Most events go to the presenter's bus, but the completion
 * event goes to the application bus.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.mvp.widget.ReminderTabPresenterImpl;
import com.cyvaro.common.client.mvp.widget.ReminderTabView;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.CreateReminderResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

public final class CreateReminderPersisterAsyncCallback extends BaseAsyncCallback< CreateReminderResponse >
{
    private final ReminderTabView _view;
    private final ReminderTabPresenterImpl _presenter;

    public CreateReminderPersisterAsyncCallback( EventBus eventBus, final ReminderTabView view,
        final ReminderTabPresenterImpl presenter )
    {

        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onFailure( Throwable caught )
    {
        super.onFailure( caught );
        // Outside a GWT client, no event or dialog is raised.
        if( !GWT.isClient() )
            return;
        SaveFailureEvent.fire( _presenter.getEventBus(), _view );
        GwtLogger.debug( getHumanDescription() + " failed: " + caught.getMessage() );
        _view.say( "Error", getHumanDescription() + " failed: " + caught.getMessage() );
    }

    @Override
    public void onSuccess( CreateReminderResponse result )
    {
        super.onSuccess( result );
        // This debug line runs before the client check, so it is logged even outside a GWT client.
        GwtLogger.debug( getHumanDescription() + " successful" );
        if( !GWT.isClient() )
            return;

        if( !_presenter.isClosing() )
        {
            ReminderDTO reminderDTO = result.getReminder();
            // For example, a reminder returned with reminderSeq 0 skips the success dialog and the
            // refresh, yet the events below still fire.
            if( reminderDTO != null && reminderDTO.getReminderSeq() > 0 )
            {
                _view.say( "Success", "Reminder has been successfully saved." );
                _view.setDisplayMode( ViewModeType.VIEW );
                _presenter.setReminder( reminderDTO );
                _view.refresh( true );
            }
        }
        // Notify listeners that the reminder has been saved.
        ReminderSavedEvent.fire( _presenter.getEventBus(), result.getReminder(), _view.getRootCanvasID() );

        // The member-note log and SaveSuccessEvent both read from the reminder, so they run only
        // when it is non-null.
        if( result.getReminder() != null )
        {
            // Add log entry to the member note
            AddLogToMemberNoteEvent.fire( _presenter.getEventBus(), _presenter.getMemberId(), "Created Reminder:"
                + result.getReminder().getReminderSubject() );

            // Fire generic OK
            SaveSuccessEvent.fire( _presenter.getEventBus(), _view, result.getReminder().getAssociatedMemberId() );
        }

        // Fired on every client success, including a null reminder.
        ServerCallCompletedEvent.fire( Application.getInstance().getEventBus() );
    }

    @Override
    public String getHumanDescription()
    {
        return "Create Reminder";
    }
}
