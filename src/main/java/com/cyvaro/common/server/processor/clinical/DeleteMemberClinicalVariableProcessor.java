/*
 * Deletes one member clinical variable. The response echoes the deleted item and carries the
 * member's clinical variable list read again after the deletion, so the caller can redraw its view
 * from one answer.
 */
package com.cyvaro.common.server.processor.clinical;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.DeleteMemberClinicalVariableRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberClinicalVariableResponse;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public class DeleteMemberClinicalVariableProcessor implements RequestProcessor<DeleteMemberClinicalVariableRequest, DeleteMemberClinicalVariableResponse> {
    @Override
    public Class<DeleteMemberClinicalVariableRequest> getRequestClass() {
        return DeleteMemberClinicalVariableRequest.class;
    }

    @Override
    public DeleteMemberClinicalVariableResponse process(UserProfile user, DeleteMemberClinicalVariableRequest request) throws BusinessException {
        MemberManagementController service = new MemberManagementController();
        // The delete runs before the list is fetched, so the returned list no longer holds the
        // removed entry. If the delete throws BusinessException, no response is built.
        service.deleteMemberClinicalVariable(user, request.getMemberClinicalVariableToDelete());

        DeleteMemberClinicalVariableResponse response = new DeleteMemberClinicalVariableResponse();
        // The deleted value is taken from the request, not from anything the service returns.
        response.setDeletedMemberClinicalVariable(request.getMemberClinicalVariableToDelete());
        response.setMemberClinicalVariables(
                service.getClinicalVariableListByMemberId(user, request.getMemberId()).getMemberClinicalVariableList());
        return response;
    }
}
