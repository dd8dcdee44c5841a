/*
 * Adds a clinical variable to a member. It returns the record the service created together with
 * the member's clinical variable list read again afterwards, so the caller sees the new entry in
 * context.
 */
package com.cyvaro.common.server.processor.clinical;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.SaveMemberClinicalVariableRequest;
import com.cyvaro.common.shared.service.action.SaveMemberClinicalVariableResponse;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public class SaveMemberClinicalVariableProcessor implements RequestProcessor<SaveMemberClinicalVariableRequest, SaveMemberClinicalVariableResponse> {
    @Override
    public Class<SaveMemberClinicalVariableRequest> getRequestClass() {
        return SaveMemberClinicalVariableRequest.class;
    }

    @Override
    public SaveMemberClinicalVariableResponse process(UserProfile user, SaveMemberClinicalVariableRequest request)
            throws BusinessException {
        MemberManagementController service = new MemberManagementController();
        // The response is built around the object returned by the create call, which differs from
        // the delete processor, where the request's own value is echoed.
        SaveMemberClinicalVariableResponse response = new SaveMemberClinicalVariableResponse(
                service.createMemberClinicalVariable(user, request.getMemberClinicalVariableToAdd()));

        // The list is read after the create, so it includes the new entry. It is fetched for the
        // member id on the request, which is read separately from the variable being added.
        response.setMemberClinicalVariables(
                service.getClinicalVariableListByMemberId(user, request.getMemberId()).getMemberClinicalVariableList());
        return response;
    }
}
