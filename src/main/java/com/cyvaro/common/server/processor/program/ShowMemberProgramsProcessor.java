/*
 * Answers a request to show one member's program enrolments. `process` loads the program list, the
 * member's program summaries and three field profiles from a program management controller and
 * stores them on the response. It then builds five UI layouts from the profiles it has just
 * stored. Each layout builder takes named fields from a profile, appends the profile's
 * user-defined fields ordered by sequence, and passes the list to a layout builder as a grid, a
 * search form or an entry form. Failures are turned into `BusinessException`.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsResponse;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.SubSelectFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.SortBy;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGridActionField;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSummaryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShowMemberProgramsProcessor implements RequestProcessor
		<ShowMemberProgramsRequest, ShowMemberProgramsResponse> {
	
	private Logger log = LoggerFactory.getLogger(getClass());

	@Override
	public Class<ShowMemberProgramsRequest> getRequestClass() {
		return ShowMemberProgramsRequest.class;
	}

	@Override
	public ShowMemberProgramsResponse process(UserProfile user, ShowMemberProgramsRequest request) throws BusinessException {
		log.debug("Retrieving program list.");
		ShowMemberProgramsResponse response = new ShowMemberProgramsResponse();
		response.setMemberId(request.getMemberId());
		try {
			ProgramManagement controller = new ProgramManagementController();
			response.setPrograms(controller.getProgramList(user));

			// The summaries are filtered by the request's member id, passed as a `MEMBER_ID`
			// criterion.
			MapBasedDTO searchCriteria = new MapBasedDTO();
			searchCriteria.setFieldValue("MEMBER_ID", request.getMemberId());
			response.setMemberPrograms(controller.getMemberProgramSummaries(user, searchCriteria));
			response.setProgramProfile(controller.getProgramProfile(user));
			response.setProgramMemberSummaryProfile(controller.getProgramMemberSummaryProfile(user));
			response.setProgramMemberStatusProfile(controller.getProgramMemberStatusProfile(user));

			// This builder also takes the user and the request, because the grid's action buttons
			// depend on the user's activities and on the request's lock flag.
			response.setMemberProgramsGridLayout(buildMemberProgramsGridLayout(user, request, response.getProgramMemberSummaryProfile()));
			response.setDetailLayout(buildProgramDetailLayout(response.getProgramProfile()));
			response.setProgramSearchLayout(buildProgramSearchLayout(response.getProgramProfile()));
			response.setProgramsGridLayout(buildProgramGridLayout(response.getProgramProfile()));
			response.setAddEditDetailsLayout(buildAddEditDetailsLayout(response.getProgramMemberStatusProfile()));
			log.debug("All done.");
		} catch (Exception e){
			// Authorization failures are tested first and replaced with a fixed message. They get
			// that message even if `AuthorizationException` is also a `BusinessException`, and the
			// original exception is not chained.
			if (e instanceof AuthorizationException) {
				throw new BusinessException("You do not have the security to view this member.");
			}

			else if(e instanceof BusinessException) {
				throw (BusinessException)e;
			}
			
			// Any other exception goes to `ExceptionManager.replace` with `BusinessException` as
			// the target type. If that call returns normally, execution falls through and returns
			// the response with only the fields set before the failure.
			ExceptionManager.replace(e, BusinessException.class,
					"Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Builds a transfer entry form with four fields. The first two are copies of the status and
	 * status-reason fields, renamed with a `FROM_` prefix and given `FROM_PROGRAM_CODE` as their
	 * primary select field. The profile's own status and reason fields follow them, unchanged.
	 */
	private UiLayout buildTransferProgramMemberLayout(
			ProgramMemberStatusProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		SubSelectFieldDTO statusField = ((SubSelectFieldDTO)profile.getField("PROGRAM_STATUS_ID"));
		SubSelectFieldDTO fromStatusField = statusField.copy();
		fromStatusField.setName("FROM_PROGRAM_STATUS");
		fromStatusField.setLabel("Source Program's New Status");
		fromStatusField.setPrimarySelectField("FROM_PROGRAM_CODE");
		
		fields.add(fromStatusField);
		
		SubSelectFieldDTO reasonField = ((SubSelectFieldDTO)profile.getField("STATUS_REASON_ID"));
		SubSelectFieldDTO fromStatusReasonField = reasonField.copy();
		fromStatusReasonField.setName("FROM_PROGRAM_STATUS_REASON");
		fromStatusReasonField.setLabel("Source Program's New Status Reason");
		fromStatusReasonField.setPrimarySelectField("FROM_PROGRAM_CODE");
		fields.add(fromStatusReasonField);
		
		fields.add(statusField);
		fields.add(reasonField);
		
		return new UiLayoutBuilder().buildEntryForm("Transfer Member To Another Program", fields);
	}

	/**
	 * Entry form with nine fixed status fields in this order, followed by the status profile's
	 * user-defined fields.
	 */
	private UiLayout buildAddEditDetailsLayout(ProgramMemberStatusProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		fields.add(profile.getField("START_DATE"));
		fields.add(profile.getField("END_DATE"));
		fields.add(profile.getField("PROGRAM_STATUS_ID"));
		fields.add(profile.getField("STATUS_REASON_ID"));
		fields.add(profile.getField("PROGRAM_STATUS_DATE"));
		fields.add(profile.getField("DECLINE_STATUS_ID"));
		fields.add(profile.getField("DECLINE_STATUS_DECLINE_REASON"));
		fields.add(profile.getField("DATE_DECLINED"));
		fields.add(profile.getField("PRIMARY"));
		addUserDefinedFields(fields, profile);
		return new UiLayoutBuilder().buildEntryForm(null, fields, 2);
	}

	/**
	 * Lists the same four fixed fields as the detail layout, as a grid sorted by program name.
	 */
	private UiLayout buildProgramGridLayout(ProgramProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		fields.add(profile.getField("PROGRAM_NAME"));
		fields.add(profile.getField("START_DATE"));
		fields.add(profile.getField("END_DATE"));
		fields.add(profile.getField("PROGRAM_CAPACITY"));
		addUserDefinedFields(fields, profile);
		
		SortBy sortByName = new SortBy("PROGRAM_NAME");
		return new UiLayoutBuilder().buildGrid(fields, Arrays.asList(sortByName));
	}		

	/**
	 * Unlike the grid and detail layouts, the search form leaves out `PROGRAM_NAME`.
	 */
	private UiLayout buildProgramSearchLayout(ProgramProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		fields.add(profile.getField("START_DATE"));
		fields.add(profile.getField("END_DATE"));
		fields.add(profile.getField("PROGRAM_CAPACITY"));
		addUserDefinedFields(fields, profile);
		return new UiLayoutBuilder().buildSearchForm("Program Detail", fields, 3);
	}

	private UiLayout buildProgramDetailLayout(ProgramProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		fields.add(profile.getField("PROGRAM_NAME"));
		fields.add(profile.getField("START_DATE"));
		fields.add(profile.getField("END_DATE"));
		fields.add(profile.getField("PROGRAM_CAPACITY"));
		addUserDefinedFields(fields, profile);
		return new UiLayoutBuilder().buildEntryForm("Program Detail", fields);
	}

	/**
	 * Appends the profile's user-defined fields in ascending `getSequence()` order. For example,
	 * sequences 3, 1, 2 are appended as 1, 2, 3. Guava's `sortedCopy` sorts a new list and the
	 * sort is stable, so fields with equal sequences keep the profile's order. A null sequence
	 * makes natural ordering throw `NullPointerException`.
	 */
	private void addUserDefinedFields(List<FieldDTO<?>> fields, ProfileDTO profile) {
		List<FieldDTO<?>> udfs = Ordering.natural().onResultOf(new Function<FieldDTO<?>, Integer>() {
				public Integer apply(FieldDTO<?> input) {
					return input.getSequence();
				}}).
					sortedCopy(profile.getUserDefinedFields());
		
		for (FieldDTO<?> udf : udfs) {
			fields.add(udf);
		}
	}

	/**
	 * Builds the member's program grid: eight fixed summary columns plus user-defined fields,
	 * sorted by member program start date descending so the latest enrolment comes first.
	 */
	private UiLayout buildMemberProgramsGridLayout(UserProfile user, 
			ShowMemberProgramsRequest request, ProgramMemberSummaryProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		fields.add(profile.getField("PROGRAM_CODE"));
		fields.add(profile.getField("MEMBER_PROGRAM_START_DATE"));
		fields.add(profile.getField("MEMBER_PROGRAM_END_DATE"));
		fields.add(profile.getField("PROGRAM_STATUS_ID"));
		fields.add(profile.getField("STATUS_REASON_ID"));
		fields.add(profile.getField("DATE_DECLINED"));
		fields.add(profile.getField("DECLINE_STATUS_DECLINE_REASON"));
		fields.add(profile.getField("IS_PRIMARY"));
		addUserDefinedFields(fields, profile);
		
		SortBy sortByStartDate = new SortBy("MEMBER_PROGRAM_START_DATE");
		sortByStartDate.setDescending(true);
		ArrayList<UiListGridActionField> actionFields = new ArrayList<UiListGridActionField>();
		
		// Edit is offered only when the user has `MEMPROGEDT` and the request's lock flag is true.
		// The flag is a `Boolean` object, so the null check must come first; unboxing null would
		// throw `NullPointerException`.
		if (user.userHasActivity(ActivityAbbreviationType.MEMPROGEDT) && request.isMemberLockedByCurrentUser() != null && request.isMemberLockedByCurrentUser()) {
			UiListGridActionField editDetailAction = new UiListGridActionField();
			editDetailAction.setField("EDIT");
			editDetailAction.setLabel("Edit");
			editDetailAction.setEnabledIcon("silk/vcard_edit.png");
			editDetailAction.setDisabledIcon("silk/vcard_edit.png");
			actionFields.add(editDetailAction);
		}
		// Show Details is added unconditionally, so the action list is never empty. Actions appear
		// in the order Edit, Show Details, Create Reminder. For example, a user with only `REMADD`
		// gets Show Details and then Create Reminder.
		UiListGridActionField showDetailAction = new UiListGridActionField();
		showDetailAction.setField("SHOW_DETAIL");
		showDetailAction.setLabel("Show Details");
		showDetailAction.setEnabledIcon("silk/application_view_detail.png");
		showDetailAction.setDisabledIcon("silk/application_view_detail.png");
		
		actionFields.add(showDetailAction);
		
		if (user.userHasActivity(ActivityAbbreviationType.REMADD)) {
			UiListGridActionField createReminderAction = new UiListGridActionField();
			createReminderAction.setField("CREATE_REMINDER");
			createReminderAction.setLabel("Create Reminder");
			createReminderAction.setEnabledIcon("reminder_16.png");
			createReminderAction.setDisabledIcon("reminder_16.png");
			actionFields.add(createReminderAction);
		}
		
		return new UiLayoutBuilder().buildGrid(fields, Arrays.asList(sortByStartDate), actionFields);
	}
}
