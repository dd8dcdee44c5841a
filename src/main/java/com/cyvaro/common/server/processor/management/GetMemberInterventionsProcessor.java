/*
 * Answers an intervention request for a member by asking an assessment management service for that
 * member's interventions and returning them in a new response.
 */
package com.cyvaro.common.server.processor.management;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberInterventionRequest;
import com.cyvaro.common.shared.service.action.GetMemberInterventionResponse;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

/**
 * GetMemberInterventionsProcessor retrieves all member intervention report records for a member.
 * 
 * 
 */
public class GetMemberInterventionsProcessor implements RequestProcessor<GetMemberInterventionRequest, GetMemberInterventionResponse> {

    /**
     * Reports the request type this processor accepts, matching the first type argument of
     * RequestProcessor.
     */
    @Override
    public Class<GetMemberInterventionRequest> getRequestClass() {
        return GetMemberInterventionRequest.class;
    }

    @Override
    public GetMemberInterventionResponse process(UserProfile user, GetMemberInterventionRequest request) throws BusinessException {
        // A new controller is built on every call, so nothing is shared between requests.
        final AssessmentManagement service = new AssessmentManagementController();
        final GetMemberInterventionResponse response = new GetMemberInterventionResponse();

        // The service result for the request's member ID goes onto the response as returned; a
        // BusinessException from the service propagates and no response is produced.
        response.setInterventions(service.getMemberInterventions(user, request.getMemberId()));
        return response;
    }
}
