/*
 * Reacts to a change of the event management status on the admission event form by opening the
 * close-event window, but only for a status that the profile's status list marks as closed. For an
 * event that already has a sequence number, it first asks the event business service for the
 * stored event and hands itself to the refresh callback. showCloseWindowIfEventIsNotUnderReview
 * takes a fetched event and either opens the window or shows an error and puts back the model's
 * stored status. A new event skips the server call and opens the window at once.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.memberchart.client.callback.AdmissionEventRefreshAsyncCallback;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEvent;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;

/**
 * Handles post processing after Event Management Status value is changed.
 * 
 * 
 */
public class AdmissionEventManagementStatusChangedHandler implements ChangedHandler {

    private final AdmissionEventView _view;
    /**
     * Supplies the profile lookup lists, the model and the member tab's member id; the view is
     * only read and updated in place.
     */
    private AdmissionEventPresenterImpl _presenter;

    /**
     * Constructor.
     * 
     * @param view
     * @param presenter
     */
    public AdmissionEventManagementStatusChangedHandler(AdmissionEventView view,
                                                        AdmissionEventPresenterImpl presenter) {
        _view = view;
        _presenter = presenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onChanged(ChangedEvent event) {

        // Exit if the new value is null.
        if (event.getValue() == null) {
            return;
        }

        // The selected value is compared as a string against the profile's status lookups.
        String changedStatus = event.getValue().toString();
        ArrayList<EventManagementStatusLookupDTO> statusList = _presenter.getProfile().getEventManagementStatusList();
        // When the profile has no status list, no status counts as closed and the change is left
        // alone.
        if (statusList != null && ValueHelper.eventManagementStatusIndicatesClosed(changedStatus, statusList)) {
            ArrayList<String> errors = new ArrayList<String>();
            // Earlier messages, such as the open-reviews error added below, are cleared before
            // each new close attempt.
            _view.clearErrorMessages();
            // A sequence number means the event is stored on the server, so its current state is
            // fetched before closing; without one the window opens directly.
            if (_presenter.getModel().getEventSeq() != null) {
                // The callback's class name goes into the request, and a matching callback
                // instance is built for the execute call.
                GetAdmissionEventRequest request = new GetAdmissionEventRequest(
                        AdmissionEventRefreshAsyncCallback.class.getName());
                request.setMemberId(_presenter.getMemberTabPresenter().getMemberId());
                request.setEventSeq(_presenter.getModel().getEventSeq());
                BusinessServiceFactory.getEventBusinessService()
                        .execute(
                                request,
                                new AdmissionEventRefreshAsyncCallback(this, request,
                                        new SimpleAsyncCallbackWatcherImpl(), true, false,
                                        BusinessServiceType.EVENT));
            } else {
                // Focus goes to the reason item right after the window is shown, so the user can
                // type a reason at once.
                _view.showCloseEventWindow();
                _view.focusInCloseEventWindowReasonItem();
            }
        }
    }

    /**
     * Takes the event as fetched from the server; an event that EventHelper reports as under
     * review blocks closing.
     */
    public void showCloseWindowIfEventIsNotUnderReview(AdmissionEvent admissionEvent) {
        if (!EventHelper.eventIsUnderReview(admissionEvent)) {
            _view.showCloseEventWindow();
            _view.focusInCloseEventWindowReasonItem();
            // Returning here keeps the error message and the status reset below from running once
            // the window is open.
            return;
        }

        // The message text passes through terminology adjustment before display and holds an HTML
        // line break between its two sentences.
        _view.addErrorMessage(TerminologyHelper
                .adjustForTerminology("There are open review requests associated with this event.<br/>"
                + "This event cannot be closed until these reviews are either deleted or completed."));

        // Puts the drop-down back to the status stored in the model, which undoes the user's
        // closed choice because the close was refused.
        _view.setEventManagementStatusValue(_presenter.getModel().getEventMgmtStatus());
    }

}
