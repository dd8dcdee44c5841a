/*
 * Loads a member's stored user defined field answers, choosing the source by the requested UDF
 * type. Event and appeal answers come from the utilization controller, note answers from the notes
 * controller, and any other type from the admin controller. Whichever result is chosen is set as
 * the response's UDF map, and the usual exception mapping to BusinessException applies.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.NotesManagement;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagement;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUserDefinedFiledsProcessor implements RequestProcessor<LoadUserDefinedFieldsRequest, LoadUserDefinedFieldsResponse>{

	/**
	 * application Logger
	 */
	private Logger log = LoggerFactory.getLogger(this.getClass());	
	
	@Override
	public Class<LoadUserDefinedFieldsRequest> getRequestClass() {
		return LoadUserDefinedFieldsRequest.class;
	}

	@Override
	public LoadUserDefinedFieldsResponse process(UserProfile user, LoadUserDefinedFieldsRequest request) throws BusinessException {
		// This line runs outside the try, so a request without a UDF type fails here with a
		// NullPointerException that the catch below never sees.
		log.info(" Retrieving UDFs for " + request.getUdfType().getKey());
		LoadUserDefinedFieldsResponse response = new LoadUserDefinedFieldsResponse();
		//Declare UtilizationManagementController and NotesManagementController to get Notes and Events UDFs.
		try {
			// All three controllers are created on every call, though only one of them is used for
			// any given request.
			AdminManagement adminController = new AdminManagementController();
			UtilizationManagement utilManagementController = new UtilizationManagementController();
			NotesManagement noteManagementController = new NotesManagementController();
			
			UDFType udfType = request.getUdfType();
			String eventType = request.getEventType();
			String memberId = request.getMemberId();
			// The sequence number is passed on for events, notes and appeals, while the event type
			// is passed on only for events.
			Integer sequenceNumber = request.getSequenceNumber();
			
			switch (udfType) {
				case EVENT: {
					response.setUdfMap(utilManagementController.getMemberEventUserDefinedAnswers(user, memberId, sequenceNumber, eventType));
					break;
				}
				case NOTE: {
					response.setUdfMap(noteManagementController.getMemberNotesUserDefinedAnswers(user, memberId, sequenceNumber));
					break;
				}
				case APPEAL: {
					response.setUdfMap(utilManagementController.getMemberAppealUserDefinedAnswers(user, memberId, sequenceNumber));
					break;
				}
				// Every type other than EVENT, NOTE and APPEAL lands here. Only the member id is
				// used, so the event type and sequence number are ignored.
				default: {
					response.setUdfMap(adminController.getMemberUserDefinedAnswers(user, memberId));
					break;
				}
			}
		} catch (Exception e) {
		    // An authorization failure becomes a fixed-message BusinessException, and a
		    // BusinessException is rethrown as is. Anything else goes to ExceptionManager.replace.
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
