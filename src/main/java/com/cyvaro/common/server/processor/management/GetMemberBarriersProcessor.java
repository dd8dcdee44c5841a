/*
 * Returns a member's barriers. The request's barrier search criteria go straight to the assessment
 * management service, and the result's search result list becomes the response's barrier list.
 */
package com.cyvaro.common.server.processor.management;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberBarriersRequest;
import com.cyvaro.common.shared.service.action.GetMemberBarriersResponse;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultListDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetMemberBarriersProcessor implements RequestProcessor<GetMemberBarriersRequest, GetMemberBarriersResponse> {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public Class<GetMemberBarriersRequest> getRequestClass() {
        return GetMemberBarriersRequest.class;
    }

    @Override
    public GetMemberBarriersResponse process(UserProfile user, GetMemberBarriersRequest request) throws BusinessException {
        AssessmentManagement service = new AssessmentManagementController();

        // A BusinessException from the search propagates out of process before any response is
        // created.
        MemberBarrierSearchResultListDTO result = service.getMemberBarrierListBySearchCriteria(user, request.getSearchCriteria());

        GetMemberBarriersResponse response = new GetMemberBarriersResponse();
        response.setBarriers(result.getSearchResultList());
        // The whole barrier list is logged through its string form rather than as a count, so the
        // log line grows with the number of barriers.
        log.info("Returning {}", response.getBarriers());
        return response;
    }
}
