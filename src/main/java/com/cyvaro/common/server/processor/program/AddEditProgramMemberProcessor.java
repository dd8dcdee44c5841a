/*
 * Builds everything a client needs to show the add or edit form for one member's enrolment in a
 * program. process loads the saved enrolment detail when the request identifies an existing one,
 * and otherwise starts from an empty detail. It then attaches the program's member profile, status
 * list and status profile to the response. The three private builders turn those profiles into
 * entry-form layouts: fixed program fields, fixed status fields, and the profile's user defined
 * fields. AuthorizationException and BusinessException leave as BusinessException, and any other
 * exception goes to ExceptionManager.replace.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.AddEditProgramMemberRequest;
import com.cyvaro.common.shared.service.action.program.AddEditProgramMemberResponse;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDetailDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the logic for loading program member detail information.
 * 
 *
 */
public class AddEditProgramMemberProcessor implements RequestProcessor<AddEditProgramMemberRequest, AddEditProgramMemberResponse> {

	/**
	 * application Logger
	 */
	private Logger log = LoggerFactory.getLogger(this.getClass());	

	/**
	 * Get request 
	 */
	@Override
	public Class<AddEditProgramMemberRequest> getRequestClass() {
		return AddEditProgramMemberRequest.class;
	}

	/**
	 * Populate and return response.
	 */
	@Override
	public AddEditProgramMemberResponse process(UserProfile user, AddEditProgramMemberRequest request) throws BusinessException {
		AddEditProgramMemberResponse response = new AddEditProgramMemberResponse();
		try {
			ProgramManagement programController = new ProgramManagementController();
			//if this is an add, it will be nulls
			ProgramMemberDetailDTO detailDto = new ProgramMemberDetailDTO(); 
			// The saved detail is fetched only when program code, member id and start date are all
			// non-null. If any one is null, the empty DTO above is kept, which is the add case.
			// The start date arrives as a string and is parsed by DomainServiceHelper before the
			// lookup.
			if (request.getProgramCode() != null && request.getMemberId() != null && request.getStartDate() != null) {
				detailDto = programController.getMemberProgramDetail(user, request.getProgramCode(), request.getMemberId(), 
						DomainServiceHelper.getDateFromMMddyyyyDateString(request.getStartDate()));
			}
			// The profile is loaded by program code in both the add and edit case, and it replaces
			// whatever profile the fetched detail carried.
			ProgramMemberProfileDTO profile = programController.getProgramMemberProfileForEdit(user, request.getProgramCode());
			detailDto.setProgramMemberProfile(profile);
			// The program code is copied from the request so that an empty add-case detail still
			// names its program.
			detailDto.setProgramCode(request.getProgramCode());
			// The detail must be on the response before the layout steps below, because
			// buildDetailLayout and buildUserDefinedFieldsLayout read the profile back through
			// response.getProgramMemberDetail(). Likewise, the status profile must be set before
			// buildStatusLayout reads it.
			response.setProgramMemberDetail(detailDto);
			response.setProgramStatusList(programController.getProgramStatusList(request.getProgramCode(), Boolean.FALSE));
			response.setProgramStatusProfile(programController.getStatusProfileForProgram(user, request.getProgramCode()));
			//Building detailLayout
			response.setDetailLayout(buildDetailLayout(response.getProgramMemberDetail().getProgramMemberProfile()));			
			//Building statusLayout
			response.setStatusLayout(buildStatusLayout(response.getProgramMemberStatusProfile()));	
			//Building userDefinedFieldLayout
			response.setUserDefinedFieldLayout(buildUserDefinedFieldsLayout(response.getProgramMemberDetail().getProgramMemberProfile()));			
		} catch (Exception e) {
		    // An authorization failure is replaced by a BusinessException with a fixed message,
		    // and the original exception is not passed along as its cause.
		    if (e instanceof AuthorizationException) {
		        throw new BusinessException("You do not have the security to view this member.");
		    }
			else if (e instanceof BusinessException) {
				throw (BusinessException)e;
			} else {
				// Any other exception goes to ExceptionManager.replace. If that returns normally,
				// execution falls through and the response is returned as filled so far.
				ExceptionManager.replace(e, BusinessException.class, "Please notify the system administrator regarding ");
			}
		}
		return response;
	}
	
	/**
	 * Creates layout of detail entry form.
	 * 
	 * @param profile
	 * @return UiLayout
	 */
	private UiLayout buildDetailLayout(ProgramMemberProfileDTO profile) {
		// Fields are added in this order (start date, end date, primary flag), and the list goes
		// unchanged to buildEntryForm under the title "Program Information".
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		
		fields.add(profile.getField("MEMBER_PROGRAM_START_DATE"));
		fields.add(profile.getField("MEMBER_PROGRAM_END_DATE"));
		fields.add(profile.getField("IS_PRIMARY"));
		
		UiLayoutBuilder builder = new UiLayoutBuilder();
		UiLayout layout = builder.buildEntryForm("Program Information", fields);
		return layout;
	}
	
	/**
	 * Creates layout of status entry form.
	 * 
	 * @param profile
	 * @return UiLayout
	 */
	private UiLayout buildStatusLayout(ProgramMemberStatusProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		// Same pattern as buildDetailLayout, but with five status fields, and they are taken from
		// the status profile rather than the member profile.
		fields.add(profile.getField("PROGRAM_STATUS_ID"));
		fields.add(profile.getField("STATUS_REASON_ID"));
		fields.add(profile.getField("DECLINE_STATUS_ID"));
		fields.add(profile.getField("DECLINE_STATUS_DECLINE_REASON"));
		fields.add(profile.getField("DATE_DECLINED"));				
		
		UiLayoutBuilder builder = new UiLayoutBuilder();
		UiLayout layout = builder.buildEntryForm("Status Information", fields);
		return layout;
	}	
	
	/**
	 * Creates layout of User Defined Fields Form.
	 * 
	 * @param profile
	 * @return UiLayout
	 */
	private UiLayout buildUserDefinedFieldsLayout(ProgramMemberProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		//Add the UDF's to the field list 
		addUserDefinedFields(fields, profile);
		UiLayoutBuilder builder = new UiLayoutBuilder();
		UiLayout layout = builder.buildEntryForm("Additional Details", fields);
		return layout;
	}	
		
	/**
	 * add all user defined fields of the profile to the field list
	 * @param fields
	 * @param profile
	 */
    private void addUserDefinedFields(List<FieldDTO<?>> fields, ProfileDTO profile) {
	    // Fields are appended in the profile's own order. The caller passes a
	    // ProgramMemberProfileDTO, which is accepted here as its ProfileDTO supertype.
	    List<FieldDTO<?>>udfs = profile.getUserDefinedFields();
	    for (FieldDTO<?> udf : udfs) {
	        fields.add(udf);
	    }
	}

}
