/*
 * One step of an operation flow. execute builds a ForwardEventListRequest from the fields set at
 * construction and sends it to the event business service. execute returns as soon as the request
 * is sent, so the step ends only when the nested callback runs. On failure the callback shows an
 * error dialog and then calls onFailOperation. On success it calls onSuccessfulOperation without
 * reading the response.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.orchestration.AbstractOperation;
import com.cyvaro.common.client.core.orchestration.OperationException;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.ForwardEventListRequest;
import com.cyvaro.common.shared.service.action.ForwardEventResponse;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.smartgwt.client.util.SC;

import java.util.ArrayList;

/**
 * Sends one request that forwards a list of events to another user, who gets a reminder with the
 * given subject for each, and reports the result back to the operation flow.
 */
public class ForwardEventListOperation extends AbstractOperation {

    /**
     * The list is kept as given. Any change made to it before execute runs ends up in the request.
     */
    private ArrayList<EventSearchResult> _eventsToTransferList;
    /**
     * An Integer, so a null here is passed to the request unchecked.
     */
    private Integer _transferTo;
    private String _reminderSubject;

    public ForwardEventListOperation(ArrayList<EventSearchResult> eventsToTransferList, Integer transferTo, String reminderSubject) {
        _eventsToTransferList = eventsToTransferList;
        _transferTo = transferTo;
        _reminderSubject = reminderSubject;
    }

    /* (non-Javadoc)
     * @see com.cyvaro.common.client.core.orchestration.Operation#execute()
     */
    @Override
    public void execute() throws OperationException {
        // The callback stores the operation explicitly, because inside the inner class this would
        // be the callback itself.
        final ForwardEventListOperation currentOperation = this;

        ForwardEventListRequest request = new ForwardEventListRequest();
        request.setEventList(_eventsToTransferList);
        request.setForwardTo(_transferTo);
        request.setReminderSubject(_reminderSubject);
        BusinessServiceFactory.getEventBusinessService().execute(request
                , new ForwardEventListAsyncCallback(currentOperation));
    }
    /**
     * Built with BaseAsyncCallback's no-argument constructor. Its onFailure does not ask for a
     * retry, so a failure ends the step.
     */
    private final class ForwardEventListAsyncCallback extends
            BaseAsyncCallback<ForwardEventResponse> {
        private final ForwardEventListOperation currentOperation;

        private ForwardEventListAsyncCallback(ForwardEventListOperation currentOperation) {
            this.currentOperation = currentOperation;
        }

        @Override
        public void onFailure(Throwable caught) {
            super.onFailure(caught);
            // A null exception message shows as the word null, by string concatenation.
            SC.say("Error", "Could not forward events : "
                    + caught.getMessage());
            // Called after super.onFailure and the dialog, so the flow hears of the failure last.
            currentOperation.onFailOperation(caught);
        }

        @Override
        public void onSuccess(ForwardEventResponse result) {
            super.onSuccess(result);
            // The response is not read; a successful call alone completes the step.
            currentOperation.onSuccessfulOperation();

        }

        @Override
        public String getHumanDescription() {
            return "Forward Event";
        }
    }

}
