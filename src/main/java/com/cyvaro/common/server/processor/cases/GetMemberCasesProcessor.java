/*
 * Handles GetMemberCasesRequest actions by running two searches for the same member ID through one
 * CaseManagementController. Both result lists are returned in a single GetMemberCasesResponse.
 * RequestProcessors registers this class under the class returned from getRequestClass.
 */
package com.cyvaro.common.server.processor.cases;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberCasesRequest;
import com.cyvaro.common.shared.service.action.GetMemberCasesResponse;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchCriteriaDTO;

public class GetMemberCasesProcessor implements RequestProcessor<GetMemberCasesRequest, GetMemberCasesResponse> {

    @Override
    public Class<GetMemberCasesRequest> getRequestClass() {
        return GetMemberCasesRequest.class;
    }

    @Override
    public GetMemberCasesResponse process(UserProfile user, GetMemberCasesRequest request) throws BusinessException {
        GetMemberCasesResponse response = new GetMemberCasesResponse();
        CaseManagementController caseService = new CaseManagementController();

        // Search for cases based upon member ID
        MemberCaseSearchCriteriaDTO searchCriteria = new MemberCaseSearchCriteriaDTO();
        searchCriteria.setMemberId(request.getMemberId());
        // If this first search throws a BusinessException, the related-case search never runs.
        response.setCases(caseService.getCaseListBySearchCriteria(user, searchCriteria));

        // Search for Related Cases based upon member ID
        RelatedCaseSearchCriteria criteria = new RelatedCaseSearchCriteriaDTO();
        criteria.setMemberId(request.getMemberId());
        // Only the result list from this search's return value goes into the response, while the
        // case search's result is stored as returned.
        response.setRelatedCases(caseService.getRelatedCaseListBySearchCriteria(user, criteria).getSearchResultList());

        return response;
    }
}
