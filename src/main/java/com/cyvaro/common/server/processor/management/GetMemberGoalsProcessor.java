/*
 * Returns a member's goal statuses, fetched from the assessment management service by the
 * request's member id in a single call and passed through without further processing.
 */
package com.cyvaro.common.server.processor.management;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberGoalsRequest;
import com.cyvaro.common.shared.service.action.GetMemberGoalsResponse;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public class GetMemberGoalsProcessor implements RequestProcessor<GetMemberGoalsRequest, GetMemberGoalsResponse> {

    @Override
    public Class<GetMemberGoalsRequest> getRequestClass() {
        return GetMemberGoalsRequest.class;
    }

    @Override
    public GetMemberGoalsResponse process(UserProfile user, GetMemberGoalsRequest request) throws BusinessException {
        AssessmentManagement service = new AssessmentManagementController();
        GetMemberGoalsResponse response = new GetMemberGoalsResponse();
        // A BusinessException from the service propagates out of process, so no partial response
        // is returned.
        response.setMemberGoalStatusList(service.getMemberGoalStatusList(user, request.getMemberId()));
        return response;
    }
}
