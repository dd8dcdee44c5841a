/*
 * Fetches a single program by its code and returns it on the response. process calls the program
 * controller's getProgram with the request's program code. An authorization failure becomes a
 * fixed-message BusinessException, a BusinessException is rethrown, and any other exception goes
 * to ExceptionManager.replace.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.ReloadProgramRequest;
import com.cyvaro.common.shared.service.action.program.ReloadProgramResponse;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the logic for retrieving program detail.
 * 
 *
 */
public class ReloadProgramProcessor implements RequestProcessor<ReloadProgramRequest, ReloadProgramResponse> {
	/**
	 * application Logger
	 */
	private Logger log = LoggerFactory.getLogger(this.getClass());	
	
	
	@Override
	public Class<ReloadProgramRequest> getRequestClass() {
		return ReloadProgramRequest.class;
	}

	@Override
	public ReloadProgramResponse process(UserProfile user, ReloadProgramRequest request) throws BusinessException {
		log.debug("Retrieving programs list.");
		ReloadProgramResponse response = new ReloadProgramResponse();
		try {
			ProgramManagement controller = new ProgramManagementController();
			// Only the program code from the request is used for the lookup, and the fetched
			// program is stored on the response as returned.
			response.setProgram(controller.getProgram(user, request.getProgramCode()));
		} catch (Exception e) {
		    if (e instanceof AuthorizationException) {
		        throw new BusinessException("You do not have the security to view this member.");
			}
			else if (e instanceof BusinessException) {
				throw (BusinessException)e;
			} else {
				// If ExceptionManager.replace returns without throwing, execution falls through
				// and a response with no program set is returned.
				ExceptionManager.replace(e, BusinessException.class, "Please notify the system administrator regarding ");
			}
		}
		return response;
	}

}
