/*
 * Returns the membership records of a program for the given search parameters. process copies the
 * program code from the request onto the response, then fetches the member list through the
 * program controller and logs how many records came back.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.ProgramMembershipRequest;
import com.cyvaro.common.shared.service.action.program.ProgramMembershipResponse;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the logic for retrieving program membership information.
 * 
 *
 */
public class ProgramMembershipProcessor  implements RequestProcessor<ProgramMembershipRequest, ProgramMembershipResponse> {

	/**
	 * application Logger
	 */
	private Logger log = LoggerFactory.getLogger(this.getClass());	

	@Override
	public Class<ProgramMembershipRequest> getRequestClass() {
		return ProgramMembershipRequest.class;
	}

	@Override
	public ProgramMembershipResponse process(UserProfile user, ProgramMembershipRequest request) throws BusinessException {
		ProgramMembershipResponse response = new ProgramMembershipResponse();
		//Clone from Request
		response.setProgramCode(request.getProgramCode());
		// The program code is set before this try, so it is already on the response even when the
		// lookup below fails and the response is still returned.
		try {
			ProgramManagement controller = new ProgramManagementController();
			// The member list is chosen by the request's search parameters alone; the program code
			// is not passed to the controller separately.
			response.setMembership(controller.getProgramMembersList(user, request.getSearchParameters()));
			// size() is called on the stored list, so a null result throws a NullPointerException
			// here, which the catch passes to ExceptionManager.replace.
			log.debug("{} membership records.", response.getMembership().size());
		} catch (Exception e) {
		    // An authorization failure becomes a fixed-message BusinessException, and a
		    // BusinessException is rethrown unchanged.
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
