/*
 * Creates a risk level for a member and then answers with that member's current risks. It does not
 * build its own response. It looks up whichever processor is registered for GetMemberRisksRequest
 * and returns that processor's result, which is why the response type is GetMemberRisksResponse.
 */
package com.cyvaro.common.server.processor.management;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.server.processor.RequestProcessors;
import com.cyvaro.common.shared.service.action.CreateMemberRiskLevelRequest;
import com.cyvaro.common.shared.service.action.GetMemberRisksRequest;
import com.cyvaro.common.shared.service.action.GetMemberRisksResponse;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public class CreateMemberRiskLevelProcessor implements RequestProcessor<CreateMemberRiskLevelRequest, GetMemberRisksResponse> {
    @Override
    public Class<CreateMemberRiskLevelRequest> getRequestClass() {
        return CreateMemberRiskLevelRequest.class;
    }

    @Override
    public GetMemberRisksResponse process(UserProfile user, CreateMemberRiskLevelRequest request) throws BusinessException {
        // create new risk level
        MemberManagementController service = new MemberManagementController();
        // The risk level is saved first so that the list fetched below already contains it.
        service.createMemberRiskLevel(user, request.getMemberRiskLevel());

        // re-render list
        GetMemberRisksRequest getMemberRisksRequest = new GetMemberRisksRequest(request.getMemberRiskLevel().getMemberId());
        RequestProcessor<GetMemberRisksRequest, GetMemberRisksResponse> getMemberRisksProcessor =
                RequestProcessors.getProcessor(GetMemberRisksRequest.class);
        // The lookup can return null when no processor is registered for the type. In that case a
        // BusinessException is thrown even though the risk level has already been created.
        if (getMemberRisksProcessor != null) {
            return getMemberRisksProcessor.process(user, getMemberRisksRequest);
        } else {
            throw new BusinessException("Action to Get Member Risks not implemented.");
        }
    }
}
