/*
 * Operation-flow step that wraps the single receiving user in a one-element list. It builds a
 * ForwardReminderListRequest with the completion flag set and sends it to the reminder business
 * service. The nested callback reports back. A failure shows an error dialog and then calls
 * onFailOperation, and a success calls onSuccessfulOperation without reading the response. The
 * step is finished only when the callback runs, not when execute returns.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.orchestration.AbstractOperation;
import com.cyvaro.common.client.core.orchestration.OperationException;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.ForwardReminderListRequest;
import com.cyvaro.common.shared.service.action.ForwardReminderResponse;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult;
import com.smartgwt.client.util.SC;

import java.util.ArrayList;

/**
 * Sends one request that forwards a list of reminders to another user and completes them for
 * their first user, and reports the result back to the operation flow.
 */
public class ForwardReminderListOperation extends AbstractOperation {

    /**
     * Kept as given, so any change made to the list before execute runs goes into the request.
     */
    private ArrayList<ReminderSearchResult> _remindersToTransferList;
    private Integer _transferTo;

    public ForwardReminderListOperation(ArrayList<ReminderSearchResult> remindersToTransferList, Integer transferTo) {
        _remindersToTransferList = remindersToTransferList;
        _transferTo = transferTo;
    }

    /* (non-Javadoc)
     * @see com.cyvaro.common.client.core.orchestration.Operation#execute()
     */
    @Override
    public void execute() throws OperationException {
        final ForwardReminderListOperation currentOperation = this;

        // The request takes a list of recipients, but this operation always sends exactly one,
        // e.g. transferTo 42 becomes [42]. A null transferTo becomes [null].
        ArrayList<Integer> forwardToList = new ArrayList<Integer>();
        forwardToList.add(_transferTo);

        ForwardReminderListRequest request = new ForwardReminderListRequest();
        request.setReminderList(_remindersToTransferList);
        request.setForwardToList(forwardToList);
        // Fixed to true, so this class has no way to forward reminders without also completing
        // them.
        request.setMarkReminderComplete(true);
        BusinessServiceFactory.getReminderBusinessService().execute(request
                , new ForwardReminderListAsyncCallback(currentOperation));
    }
    /**
     * Uses the base class's no-argument constructor, so no watcher or retry flags are given, and
     * onFailure here does not ask for a retry.
     */
    private final class ForwardReminderListAsyncCallback extends
            BaseAsyncCallback<ForwardReminderResponse> {
        private final ForwardReminderListOperation currentOperation;

        private ForwardReminderListAsyncCallback(ForwardReminderListOperation currentOperation) {
            this.currentOperation = currentOperation;
        }

        @Override
        public void onFailure(Throwable caught) {
            super.onFailure(caught);
            // The dialog is raised before the flow is told. UserManagementConfirmTransferCallback
            // relies on this and does not show the failure again.
            SC.say("Error", "Could not forward reminders : "
                    + caught.getMessage());
            currentOperation.onFailOperation(caught);
        }

        @Override
        public void onSuccess(ForwardReminderResponse result) {
            super.onSuccess(result);
            // Only the fact of success matters; the ForwardReminderResponse is not inspected.
            currentOperation.onSuccessfulOperation();

        }

        @Override
        public String getHumanDescription() {
            return "Forward Reminder";
        }
    }

}
