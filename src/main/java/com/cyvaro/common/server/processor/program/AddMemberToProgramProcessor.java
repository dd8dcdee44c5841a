/*
 * Saves a new program membership for a member and reports whether the member's current program is
 * a case management one. The member id is read from the submitted data, and the data is saved
 * through the program controller. The member controller is then asked about the current program,
 * and both results go on the response.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.AddMemberToProgramRequest;
import com.cyvaro.common.shared.service.action.program.AddMemberToProgramResponse;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

/**
 * Service processor for adding a member to a program.
 * 
 *
 */
public class AddMemberToProgramProcessor implements RequestProcessor<AddMemberToProgramRequest, AddMemberToProgramResponse> {

	
	@Override
	public Class<AddMemberToProgramRequest> getRequestClass() {
		return AddMemberToProgramRequest.class;
	}

	@Override
	public AddMemberToProgramResponse process(UserProfile user, AddMemberToProgramRequest request) throws BusinessException {
		AddMemberToProgramResponse response = new AddMemberToProgramResponse();
		try {
			ProgramManagement controller = new ProgramManagementController();
			//save added program membership
			String memberId = request.getData().getFieldValueAsString("MEMBER_ID");
			response.setProgramMember(controller.updateProgramMembership(user, memberId, request.getData()));
			MemberManagementController memberManagementController = new MemberManagementController();
			// This check runs only once updateProgramMembership has returned without throwing.
			response.setIsMemberCurrentProgramIsCaseManagement(memberManagementController.isMemberCurrentProgramIsCaseManagement(user, memberId));			
		} catch (Exception e) {
		    // An authorization failure becomes a fixed-message BusinessException, and a
		    // BusinessException is rethrown as is. Anything else goes to ExceptionManager.replace,
		    // and if that returns, the response is returned as filled so far.
		    if (e instanceof AuthorizationException) {
		        throw new BusinessException("You do not have the security to view this member.");
		    }
            else if (e instanceof BusinessException) {
                throw (BusinessException)e;
            } else {
                ExceptionManager.replace(e, BusinessException.class, "Please notify the system administrator regarding ");
            }
		}
		return response;
	}

}
