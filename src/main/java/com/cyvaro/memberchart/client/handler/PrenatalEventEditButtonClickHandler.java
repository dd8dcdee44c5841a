/*
 * Switches a prenatal event into edit mode after re-reading it from the event service with a lock
 * requested. The click sends the member id and event sequence of the presenter's current model.
 * The anonymous callback then either warns that another user holds the lock and stops, or loads
 * the fresh event into the presenter and view and sets the view mode to EDIT. Failures pass
 * through the base callback and are retried when it allows, with a terminology-adjusted message.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class PrenatalEventEditButtonClickHandler implements ClickHandler {

    private final PrenatalEventView _view;
    private final PrenatalEventPresenter _presenter;

    public PrenatalEventEditButtonClickHandler(PrenatalEventView view,
                                               PrenatalEventPresenter presenter) {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event) {

        PrenatalEventDTO prenatalEvent = _presenter.getModel();

        // The request is final so that the anonymous callback can hand it back to onRetry.
        final GetPrenatalEventRequest request = new GetPrenatalEventRequest(
                "com.cyvaro.common.client.mvp.handlers.PrenatalEventEditButtonClickHandler.GetPenatalEventForEdit");
        request.setMemberId(prenatalEvent.getMemberId());
        request.setEventSeq(prenatalEvent.getEventSeq());
        // The lock is requested together with the read, and onSuccess checks the returned event's
        // lock owner before allowing edits.
        request.setCreateLock(true);
        BusinessServiceFactory.getEventBusinessService().execute(
                request,
                new BaseAsyncCallback<GetPrenatalEventResponse>(
                        new SimpleAsyncCallbackWatcherImpl(), true, false,
                        BusinessServiceType.EVENT) {
                    @Override
                    public String getHumanDescription() {
                        return "Get Prenatal Event For Editing";
                    }

                    @Override
                    public String getAsyncClass() {
                        return "com.cyvaro.common.client.mvp.handlers.AdmissionEventEditButtonClickHandler.GetPrenatalEventForEdit";
                    }

                    @Override
                    public void onFailure(Throwable caught) {
                        // super.onFailure runs before canRetry is consulted; when a retry is not
                        // allowed, nothing more happens here.
                        super.onFailure(caught);
                        if (super.canRetry()) {
                            super.onRetry(caught, request, this,
                                    TerminologyHelper.adjustForTerminology("Could not get for editing Prenatal Event: ") + caught.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(GetPrenatalEventResponse result) {
                        super.onSuccess(result);

                        PrenatalEventDTO prenatalEvent = result
                                .getPrenatalEvent();

                        // The presenter's CCMS id is a string that is parsed to int for the lock
                        // comparison; a non-numeric id would throw NumberFormatException.
                        if (prenatalEvent != null && prenatalEvent
                                .isLockedByAnotherUser(Integer.parseInt(_presenter
                                        .getCcmsId()))) {
                            SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), prenatalEvent
                                    .getLockOwner().getFullName()
                                    + TerminologyHelper.adjustForTerminology(" currently has this event locked and "
                                    + "it cannot be edited at this time."));
                            return;
                        }

                        // A null event in the response skips the reload but still falls through to
                        // EDIT mode, so the view edits the model it already had.
                        if (prenatalEvent != null) {
                            _presenter.setModel(prenatalEvent);
                            _presenter.loadModelToView();
                        }

                        _view.setViewMode(ViewModeType.EDIT);
                    }
                });
    }

}
