/*
 * Handles RemoveRelatedCaseRequest actions by asking a new CaseManagementController to remove the
 * request's related case for the calling user. RequestProcessors registers this class through its
 * package scan.
 */
package com.cyvaro.common.server.processor.cases;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.RemoveRelatedCaseRequest;
import com.cyvaro.common.shared.service.action.RemoveRelatedCaseResponse;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public class RemoveRelatedCaseProcessor implements RequestProcessor<RemoveRelatedCaseRequest, RemoveRelatedCaseResponse> {

    @Override
    public Class<RemoveRelatedCaseRequest> getRequestClass() {
        return RemoveRelatedCaseRequest.class;
    }

    @Override
    public RemoveRelatedCaseResponse process(UserProfile user, RemoveRelatedCaseRequest request) throws BusinessException {
        CaseManagementController service = new CaseManagementController();
        RemoveRelatedCaseResponse response = new RemoveRelatedCaseResponse();
        service.removeRelatedCase(user, request.getRelatedCase());
        // The response carries no data; reaching it means the removal raised no BusinessException.
        return response;
    }
}
