/*
 * Handles CreateRelatedCaseRequest actions by passing the request's related case and the calling
 * user to a new CaseManagementController. The created case is returned in a
 * CreateRelatedCaseResponse. RequestProcessors finds this class by scanning its package tree and
 * keys it by getRequestClass.
 */
package com.cyvaro.common.server.processor.cases;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.CreateRelatedCaseRequest;
import com.cyvaro.common.shared.service.action.CreateRelatedCaseResponse;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public class CreateRelatedCaseProcessor implements RequestProcessor<CreateRelatedCaseRequest, CreateRelatedCaseResponse> {

    @Override
    public Class<CreateRelatedCaseRequest> getRequestClass() {
        return CreateRelatedCaseRequest.class;
    }

    @Override
    public CreateRelatedCaseResponse process(UserProfile user, CreateRelatedCaseRequest request) throws BusinessException {
        CaseManagementController service = new CaseManagementController();
        CreateRelatedCaseResponse response = new CreateRelatedCaseResponse();
        // A BusinessException from the controller propagates, so no response is returned.
        RelatedCaseDTO relatedCase = service.createRelatedCase(user, request.getRelatedCase());
        response.setRelatedCase(relatedCase);
        return response;
    }
}
