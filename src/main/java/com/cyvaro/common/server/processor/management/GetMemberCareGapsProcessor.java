/*
 * Returns a member's care gaps. It builds search criteria holding only the request's member id,
 * runs them through the member management controller, and places the resulting list on the
 * response.
 */
package com.cyvaro.common.server.processor.management;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberCareGapsRequest;
import com.cyvaro.common.shared.service.action.GetMemberCareGapsResponse;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCareGapSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCareGapSearchCriteriaDTO;

public class GetMemberCareGapsProcessor implements RequestProcessor<GetMemberCareGapsRequest, GetMemberCareGapsResponse> {
    @Override
    public Class<GetMemberCareGapsRequest> getRequestClass() {
        return GetMemberCareGapsRequest.class;
    }

    @Override
    public GetMemberCareGapsResponse process(UserProfile user, GetMemberCareGapsRequest request) throws BusinessException {
        MemberManagementController service = new MemberManagementController();

        // The criteria are typed as the interface but created as the DTO. Only the member id is
        // set, and every other criteria field is left untouched here.
        MemberCareGapSearchCriteria searchCriteria = new MemberCareGapSearchCriteriaDTO();
        searchCriteria.setMemberId(request.getMemberId());

        MemberCareGapSearchResultListDTO careGapsResult =
                service.getMemberCareGapList(user, searchCriteria);
        GetMemberCareGapsResponse response = new GetMemberCareGapsResponse();
        // Only the inner result list is returned, not the result wrapper itself.
        response.setCareGaps(careGapsResult.getSearchResultList());

        return response;
    }
}
