/*
 * Returns a member's medical claims. The request's search criteria are passed unchanged to the
 * member management controller, and the claim list it returns is placed on the response as is,
 * with no filtering or paging in this class.
 */
package com.cyvaro.common.server.processor.clinical;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberMedicalClaimsRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicalClaimsResponse;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaimDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.util.ArrayList;

public class GetMemberMedicalClaimsProcessor implements RequestProcessor<GetMemberMedicalClaimsRequest, GetMemberMedicalClaimsResponse> {
    @Override
    public Class<GetMemberMedicalClaimsRequest> getRequestClass() {
        return GetMemberMedicalClaimsRequest.class;
    }

    @Override
    public GetMemberMedicalClaimsResponse process(UserProfile user, GetMemberMedicalClaimsRequest request) throws BusinessException {
        GetMemberMedicalClaimsResponse response = new GetMemberMedicalClaimsResponse();
        MemberManagementController controller = new MemberManagementController();
        // A BusinessException from the lookup propagates out of process, and the already-created
        // response is simply dropped.
        ArrayList<MemberMedicalClaimDTO> claims = controller.getMedicalClaimListBySearchCriteria(user, request.getSearchCriteria());
        response.setMedicalClaims(claims);
        return response;
    }
}
