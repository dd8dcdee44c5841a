/*
 * Appends a new status to a member's existing program enrolment and saves it. process looks up the
 * enrolment by program code and member id, adds the request's status to it, and copies four status
 * fields onto the enrolment itself. It then saves through updateProgramMembership and returns the
 * stored result.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.AddProgramMemberStatusRequest;
import com.cyvaro.common.shared.service.action.program.AddProgramMemberStatusResponse;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

/**
 * Provides the logic to add a new member status to a program.
 * 
 *
 */
public class AddProgramMemberStatusProcessor implements RequestProcessor<AddProgramMemberStatusRequest, AddProgramMemberStatusResponse> {

	/**
	 * Return the request class.
	 */
	@Override
	public Class<AddProgramMemberStatusRequest> getRequestClass() {
		return AddProgramMemberStatusRequest.class;
	}

	/**
	 * Process logic and populate and return response.
	 */
	@Override
	public AddProgramMemberStatusResponse process(UserProfile user, AddProgramMemberStatusRequest request) throws BusinessException {
		AddProgramMemberStatusResponse response = new AddProgramMemberStatusResponse();
		try { 
			
			ProgramManagement controller = new ProgramManagementController();
			ProgramMemberDTO programMember = controller.getMemberProgram(user, request.getProgramCode(), 
							request.getMemberId());
			// When no enrolment is found, nothing is saved and the response goes back with no
			// program member set.
			if (programMember != null) {
				// The new status becomes the enrolment's current one, and the enrolment is saved
				// with it and returned as stored.
				programMember.addStatus(request.getNewStatus());
				// This loop copies only these four fields, each under the same name on both
				// objects. Other status fields, such as DECLINE_STATUS_DECLINE_REASON and
				// DATE_DECLINED, are not copied by it.
				for (String field : new String[] {"PROGRAM_STATUS_ID", "STATUS_REASON_ID", "DECLINE_STATUS_ID", "PROGRAM_STATUS_DATE"}) {
					programMember.setFieldValue(field, request.getNewStatus().getFieldValue(field));
				}
				// The member id used for the save comes from the request, not from the loaded
				// enrolment.
				response.setProgramMember(controller.updateProgramMembership(user, request.getMemberId(), programMember));
			}
				
		} catch (Exception e) {
			// An authorization failure becomes a fixed-message BusinessException, and a
			// BusinessException is rethrown unchanged. Any other exception is handed to
			// ExceptionManager.replace.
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
