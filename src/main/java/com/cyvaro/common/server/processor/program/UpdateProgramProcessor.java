/*
 * Handles a program update on the server. process passes the user and the request's program to a
 * new ProgramManagementController and stores what updateProgram returns in the response. Failures
 * are sorted in one catch block: an AuthorizationException becomes a BusinessException with a
 * fixed message, a BusinessException is rethrown unchanged, and any other exception is handed to
 * ExceptionManager.replace with BusinessException as the target type.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.UpdateProgramRequest;
import com.cyvaro.common.shared.service.action.program.UpdateProgramResponse;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the logic for saving changes to a program; the response carries the program as saved.
 * 
 *
 */
public class UpdateProgramProcessor implements RequestProcessor<UpdateProgramRequest, UpdateProgramResponse> {
	/**
	 * application Logger
	 */
	private Logger log = LoggerFactory.getLogger(this.getClass());

	/**
	 * Tells the caller which request type this processor accepts.
	 */
	@Override
	public Class<UpdateProgramRequest> getRequestClass() {
		return UpdateProgramRequest.class;
	}

	@Override
	public UpdateProgramResponse process(UserProfile user, UpdateProgramRequest request) throws BusinessException {
		log.debug("Saving program changes.");
		UpdateProgramResponse response = new UpdateProgramResponse();
		try {
			// A new controller is built for each call, so this processor keeps no state between
			// requests.
			ProgramManagement controller = new ProgramManagementController();
			response.setProgram(controller.updateProgram(user, request.getProgram()));
		} catch (Exception e) {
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
