/*
 * Returns the programs that match a set of search fields. process hands the request's fields to
 * the program controller's findPrograms and puts the result on the response, logging at debug
 * level before and after the lookup.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.FindProgramsRequest;
import com.cyvaro.common.shared.service.action.program.FindProgramsResponse;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the logic for retrieving program list.
 * 
 *
 */
public class FindProgramsProcessor implements RequestProcessor<FindProgramsRequest, FindProgramsResponse>{

	/**
	 * application Logger
	 */
	private Logger log = LoggerFactory.getLogger(this.getClass());	
	
	@Override
	public Class<FindProgramsRequest> getRequestClass() {
		return FindProgramsRequest.class;
	}

	@Override
	public FindProgramsResponse process(UserProfile user, FindProgramsRequest request) throws BusinessException {
		log.debug("Retrieving program list.");
		FindProgramsResponse response = new FindProgramsResponse();
		try {
			ProgramManagement controller = new ProgramManagementController();
			// The request's fields are passed as the search criteria. The debug line after this
			// one is reached only if findPrograms returns without throwing.
			response.setPrograms(controller.findPrograms(user, request.getFields()));
			log.debug("All done.");
		} catch (Exception e) {
		    // An authorization failure becomes a BusinessException with a fixed message, and a
		    // BusinessException is rethrown unchanged. Any other exception goes to
		    // ExceptionManager.replace, after which the response is returned if that call does not
		    // throw.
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
