/*
 * Returns the assessment alerts for a member. It fetches the member's alert list from the
 * assessment management service by the request's member id, and logs how many assessments that
 * list holds.
 */
package com.cyvaro.common.server.processor.management;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberAlertListRequest;
import com.cyvaro.common.shared.service.action.GetMemberAlertListResponse;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetMemberAlertsProcessor implements RequestProcessor<GetMemberAlertListRequest, GetMemberAlertListResponse> {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public Class<GetMemberAlertListRequest> getRequestClass() {
        return GetMemberAlertListRequest.class;
    }

    @Override
    public GetMemberAlertListResponse process(UserProfile user, GetMemberAlertListRequest request) throws BusinessException {
        AssessmentManagement service = new AssessmentManagementController();

        GetMemberAlertListResponse response = new GetMemberAlertListResponse();
        // The alert list is stored directly on the response, with no filtering or reshaping here.
        response.setMemberAlertList(service.getMemberAssessmentAlertList(user, request.getMemberId()));

        // The count logged is the number of assessments in the alert list, not a count of separate
        // alerts. This line reads the alert list and its assessment list, so both must be
        // non-null.
        log.info("Returned {} assessments with alerts.", response.getMemberAlertList().getAssessmentList().size());
        return response;
    }
}
