/*
 * Builds a risk response for one member by making three separate calls to a member management
 * service, all keyed by the request's member ID. The calls fill in the current risk level profile,
 * the risk level history and the risk score list. They do not depend on each other's results, and
 * a BusinessException from any of them ends the request with no partial response.
 */
package com.cyvaro.common.server.processor.management;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberRisksRequest;
import com.cyvaro.common.shared.service.action.GetMemberRisksResponse;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberRiskLevelSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberScoreSearchCriteriaDTO;

/**
 * GetMemberRisksProcessor retrieves the risk scores and risk levels for a member.
 * 
 * 
 */
public class GetMemberRisksProcessor implements RequestProcessor<GetMemberRisksRequest, GetMemberRisksResponse> {

    /**
     * Reports the request type this processor accepts, matching the first type argument of
     * RequestProcessor.
     */
    @Override
    public Class<GetMemberRisksRequest> getRequestClass() {
        return GetMemberRisksRequest.class;
    }

    @Override
    public GetMemberRisksResponse process(UserProfile user, GetMemberRisksRequest request) throws BusinessException {
        final MemberManagementController service = new MemberManagementController();
        final GetMemberRisksResponse response = new GetMemberRisksResponse();

        response.setRiskLevelProfile(service.getRiskLevelProfile(user, request.getMemberId()));

        // The history lookup takes a search criteria object, and only its member ID is set here.
        final MemberRiskLevelSearchCriteriaDTO riskLevelsRequest = new MemberRiskLevelSearchCriteriaDTO();
        riskLevelsRequest.setMemberId(request.getMemberId());
        response.setRiskLevelHistoryResultList(service.getMemberRiskLevelListBySearchCriteria(user, riskLevelsRequest));

        // A second, separate criteria object carries the same member ID for the score list.
        final MemberScoreSearchCriteriaDTO riskScoresRequest = new MemberScoreSearchCriteriaDTO();
        riskScoresRequest.setMemberId(request.getMemberId());
        response.setMemberScoreResultList(service.getMemberScoreListBySearchCriteria(user, riskScoresRequest));

        return response;
    }
}
