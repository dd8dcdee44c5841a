/*
 * Handles the reply to a prenatal-event update by refreshing the presenter and view and notifying
 * listeners. While the member tab is closing, success runs only the base handler, a log line and
 * SaveSuccessEvent. Otherwise the returned PrenatalEventDTO becomes the model, and its management
 * status is checked against the profile's status list. A DTO with a closed date switches the view
 * to close mode and fires PrenatalEventSavedEvent with CLOSED. Any other DTO sets the save type to
 * UPDATE, fires the event with UPDATE, reloads the view unless the presenter is closing, and
 * switches to view mode. Failures, and exceptions on the success path, mark the member tab as
 * closable when it is reachable; exceptions also go to GWT's uncaught-exception handler if one is
 * set.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

/**
 * @description Async callback for Update PrenatalEvent.
 */
public final class UpdatePrenatalPersisterAsyncCallback extends BaseAsyncCallback<UpdatePrenatalEventResponse>
{
    private PrenatalEventView _view;
    private PrenatalEventPresenter _presenter;

    public UpdatePrenatalPersisterAsyncCallback(PrenatalEventView view, PrenatalEventPresenter presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        try {
            super.onFailure(caught);
            // Listeners hear of the failure before the error is logged and shown.
            SaveFailureEvent.fire(_presenter.getEventBus(), _view);
            GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
            _view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
        }
        finally {            
            // A failed update leaves the tab closable here, the opposite of the note callback's
            // failure handling.
            if(_presenter != null && _presenter.getMemberTabPresenter() != null) {
                // At this point, definitely we should enable the close button.
                _presenter.getMemberTabPresenter().setCanCloseMemberTab(Boolean.valueOf(true));
            }
        }
    }

    @Override
    public void onSuccess(UpdatePrenatalEventResponse result)
    {
        try {
            super.onSuccess(result);

            GwtLogger.debug(getHumanDescription() + " successful");
            if (!GWT.isClient()) {
                // Outside GWT client code this return also skips SaveSuccessEvent.
                return;
            }

            if (!_presenter.getMemberTabPresenter().isClosing()) {
                PrenatalEventDTO prenatalEvent = result.getPrenatalEvent();
                _presenter.setModel(prenatalEvent);

                // Stays false when the status, the profile or its status list is missing, so the
                // saved event then reports the event as not closed.
                Boolean statusIndicatesClosed = false;
                if (prenatalEvent.getEventMgmtStatus() != null && _presenter.getProfile() != null
                        && _presenter.getProfile().getEventManagementStatusList() != null) {
                    statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(prenatalEvent.getEventMgmtStatus(), _presenter
                            .getProfile().getEventManagementStatusList());
                }

                // Only the closed date chooses CLOSED; statusIndicatesClosed is just passed along
                // with the event.
                if (prenatalEvent.getDateClosed() != null) {
                    // reset the state of the fields and buttons
                    _view.resetCloseEventWindow();
                    _view.setViewMode(ViewModeType.CLOSE);
                    PrenatalEventSavedEvent
                            .fire(_presenter.getEventBus(), prenatalEvent, _presenter.getProfile(), statusIndicatesClosed, _view
                                    .getRootCanvas().getID(), SaveActionType.CLOSED);
                }
                else {
                    _presenter.setSaveActionType(SaveActionType.UPDATE);

                    PrenatalEventSavedEvent
                            .fire(_presenter.getEventBus(), prenatalEvent, _presenter.getProfile(), statusIndicatesClosed, _view
                                    .getRootCanvas().getID(), SaveActionType.UPDATE);

                    // Reloading is skipped when the prenatal presenter itself is closing, which is
                    // separate from the member tab check above.
                    if (!_presenter.isClosing()) {
                        _presenter.loadModelToView(); 
                    }
                    _view.setViewMode(ViewModeType.VIEW);
                }
            }
            // Fired whether or not the tab is closing, after any model and view updates.
            SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
        }
        catch (Exception e) { 
            // An error in the view updates would otherwise leave the retrying message showing and
            // the tab blocked; both are reset before the exception is handed on.
            ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());
            
            if (_presenter != null && _presenter.getMemberTabPresenter() != null)
            {
                // At this point, definitely we should enable the close button.
                _presenter.getMemberTabPresenter().setCanCloseMemberTab(Boolean.valueOf(true));
            }
            
            //Fire the uncaught Exception
            if (GWT.getUncaughtExceptionHandler() != null) { 
                GWT.getUncaughtExceptionHandler().onUncaughtException(e);
            } 
        }
    }

    @Override
    public String getHumanDescription()
    {
        return "Update Prenatal Event";
    }

}
