/*
 * Switches a QA event into edit mode only after fetching the event again from the event business
 * service with a lock requested. The callback checks the returned event's lock against the current
 * user's id. If another user holds the lock, a message naming the lock owner is shown and the view
 * mode is left unchanged. Otherwise the fresh event replaces the presenter's model, is loaded into
 * the view, and the view is put into edit mode.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetQAEventRequest;
import com.cyvaro.common.shared.service.action.GetQAEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * This handler enables the edit mode of the QA Event.
 */
public class QAEventEditButtonClickHandler implements ClickHandler {

    private final QAEventView view;
    
    private QAEventPresenter presenter;
    
    public QAEventEditButtonClickHandler(final QAEventView view, final QAEventPresenter presenter) {
        super();
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event) {

        // The member id and event sequence of the model currently shown identify which event to
        // reload.
        final QAEventDTO qaEvent = presenter.getModel();
        
        final GetQAEventRequest request = new GetQAEventRequest(
            "com.cyvaro.common.client.mvp.handlers.QAEventEditButtonClickHandler.GetQAEventForEdit");
        request.setMemberId(qaEvent.getMemberId());
        request.setEventSeq(qaEvent.getEventSeq());
        // The request asks for a lock to be created, and the lock state in the response is what
        // onSuccess checks before allowing edit mode.
        request.setCreateLock(true);
        BusinessServiceFactory.getEventBusinessService().execute(
            request,
            new BaseAsyncCallback<GetQAEventResponse>(new SimpleAsyncCallbackWatcherImpl(), true, false,
                BusinessServiceType.EVENT) {

                @Override
                public String getHumanDescription() {
                    return "Get QA Event For Editing";
                }

                @Override
                public String getAsyncClass() {
                    return "com.cyvaro.common.client.mvp.handlers.AdmissionEventEditButtonClickHandler.GetQAEventForEdit";
                }

                @Override
                public void onFailure(Throwable caught) {
                    // The base class handles the failure first; a retry is offered only when it
                    // reports one is possible, reusing the same request and this callback with a
                    // message that includes the error text.
                    super.onFailure(caught);
                    if (super.canRetry()) {
                        super.onRetry(caught, request, this, TerminologyHelper.adjustForTerminology("Could not get for editing QA Event: ")
                            + caught.getMessage());
                    }
                }

                @Override
                public void onSuccess(GetQAEventResponse result) {
                    super.onSuccess(result);

                    final QAEventDTO qaEvent = result.getQAEvent();

                    // The lock check is skipped when the response carries no event;
                    // getCcmsId must be numeric or parseInt throws.
                    if (qaEvent != null && qaEvent.isLockedByAnotherUser(Integer.parseInt(presenter.getCcmsId()))) {
                        SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), qaEvent.getLockOwner().getFullName() + TerminologyHelper.adjustForTerminology(" currently has this event locked and it cannot be edited at this time."));
                    } else {
                        if (qaEvent != null) {
                            presenter.setModel(qaEvent);
                            presenter.loadModelToView();
                        }
                        // Edit mode is entered even when the response carries no event; in that
                        // case the model and view keep their current values.
                        view.setViewMode(ViewModeType.EDIT);
                    }
                }

            });
    }
}
