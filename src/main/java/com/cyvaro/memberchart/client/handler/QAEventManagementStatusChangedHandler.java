package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetQAEventRequest;
import com.cyvaro.memberchart.client.callback.QAEventRefreshAsyncCallback;
import com.cyvaro.memberchart.client.mvp.QAEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;

/**
 * When the user changes the Event Management Status on a QA event to a
 * closed status, it will interrupt them with the close event window.
 */
public class QAEventManagementStatusChangedHandler implements ChangedHandler {
    
    private final QAEventView _view;
    
    private QAEventPresenterImpl _presenter;

    public QAEventManagementStatusChangedHandler(final QAEventView argView, final QAEventPresenterImpl argPresenter) {
        this._view = argView;
        this._presenter = argPresenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {
        // Null values and profiles without a status list are ignored, so no window appears.
        if (event.getValue() != null) {
            String changedStatus = event.getValue().toString();
            ArrayList<EventManagementStatusLookupDTO> statusList = this._presenter.getProfile().getEventManagementStatusList();
            if (statusList != null) {
                if (ValueHelper.eventManagementStatusIndicatesClosed(changedStatus, statusList)) {
                    this._view.clearErrorMessages();
                    // An unsaved event has no sequence and therefore no server reviews to check,
                    // so the window opens at once.
                    if (_presenter.getModel().getEventSeq() != null) {
                        final GetQAEventRequest request = new GetQAEventRequest(QAEventRefreshAsyncCallback.class.getName());
                        request.setMemberId(_presenter.getMemberTabPresenter().getMemberId());
                        request.setEventSeq(_presenter.getModel().getEventSeq());
                        // QAEventRefreshAsyncCallback gets this handler so it can call
                        // showCloseWindowIfEventIsNotUnderReview with the reloaded event.
                        BusinessServiceFactory.getEventBusinessService().execute(
                            request,
                            new QAEventRefreshAsyncCallback(this, request, true, false, BusinessServiceType.EVENT));
                    } else {
                        this._view.setCloseWindowMessageLabelContents("You are about to save and close the Event.");
                        this._view.showCloseEventWindow();
                        this._view.showCloseReasonSelector();
                        this._view.focusInCloseEventWindowReasonItem();
                    }
                }
            }
        }
    }

    /**
     * Checks whether this event can be closed based on current review associations.
     * If the event is under review, an error message is shown and the original status is restored;
     * otherwise the Event Closure window is displayed so an appropriate closure reason can be
     * selected by the User.
     *
     * @param qaEvent the freshly loaded QA event
     */
    public void showCloseWindowIfEventIsNotUnderReview(QAEventDTO qaEvent) {
        if (EventHelper.eventIsUnderReview(qaEvent)) {
            this._view.addErrorMessage("There are open review requests associated with this event."
                + "<br/>" 
                + "This event cannot be closed until these reviews are either deleted or completed.");
            // Restores the model's status so the rejected closed status is not left showing on the
            // form.
            this._view.setEventManagementStatusValue( _presenter.getModel().getEventMgmtStatus());
        } else {
            this._view.setCloseWindowMessageLabelContents("You are about to save and close the Event.");
            this._view.showCloseEventWindow();
            this._view.showCloseReasonSelector();
            this._view.focusInCloseEventWindowReasonItem();
        }

    }
}
