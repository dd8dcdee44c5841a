/*
 * An orchestration step that forwards a list of cases. execute builds a ForwardCaseListRequest
 * from the constructor's case list, case-manager list, target id and reminder subject, then sends
 * it through the case business service. The nested callback reports the outcome back to this
 * operation. It calls onSuccessfulOperation on success; on failure it shows an error dialog and
 * calls onFailOperation.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.orchestration.AbstractOperation;
import com.cyvaro.common.client.core.orchestration.OperationException;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.ForwardCaseListRequest;
import com.cyvaro.common.shared.service.action.ForwardCaseListResponse;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierManagerDTO;
import com.smartgwt.client.util.SC;

import java.util.ArrayList;

public class ForwardCaseListOperation extends AbstractOperation {

    private ArrayList<CaseIdentifierDTO> _casessToTransferList;
    private ArrayList<CaseIdentifierManagerDTO> _casesManagerList;
    private Integer _transferTo;
    private String _reminderSubject;
    /**
     * The arguments are stored as given and read only when execute runs, so the lists' contents at
     * that moment are what gets sent.
     */
    public ForwardCaseListOperation(ArrayList<CaseIdentifierDTO> casesToTransferList,ArrayList<CaseIdentifierManagerDTO> casesManagerList, Integer transferTo,String reminderSubject) {
        _casessToTransferList=casesToTransferList;
        _casesManagerList=casesManagerList;
        _transferTo=transferTo;
        _reminderSubject=reminderSubject;
    }

    /* (non-Javadoc)
     * @see com.cyvaro.common.client.core.orchestration.Operation#execute()
     */
    @Override
    public void execute() throws OperationException {
        final ForwardCaseListOperation currentOperation = this;

        ForwardCaseListRequest request = new ForwardCaseListRequest();
        request.setCaseList(_casessToTransferList);
        request.setCaseManagerList(_casesManagerList);
        request.setForwardTo(_transferTo);
        request.setReminderSubject(_reminderSubject);
        // The call is asynchronous, so execute returns before the outcome is known. Completion is
        // signalled only through the callback.
        BusinessServiceFactory.getCaseBusinessService().execute(request
                , new ForwardCaseListAsyncCallback(currentOperation));
    }
    private final class ForwardCaseListAsyncCallback extends
            BaseAsyncCallback<ForwardCaseListResponse> {
        private final ForwardCaseListOperation currentOperation;

        private ForwardCaseListAsyncCallback(ForwardCaseListOperation currentOperation) {
            this.currentOperation = currentOperation;
        }

        @Override
        public void onFailure(Throwable caught) {
            super.onFailure(caught);
            SC.say("Error", "Could not forward cases : "
                    + caught.getMessage());
            currentOperation.onFailOperation(caught);
        }

        @Override
        public void onSuccess(ForwardCaseListResponse result) {
            // Base success handling runs before the operation is marked successful.
            super.onSuccess(result);
            currentOperation.onSuccessfulOperation();

        }

        @Override
        public String getHumanDescription() {
            return "Forward Case";
        }
    }

}
