/*
 * Answers a request for one member's enrolment in one program. `process` fetches the enrolment
 * detail, builds a field profile from that detail's user-defined fields and attaches it to the
 * detail. It then loads the status and cases profiles and builds three layouts from them.
 * Authorization failures get a fixed `BusinessException`, other `BusinessException`s are rethrown,
 * and everything else goes to `ExceptionManager.replace`.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.ShowProgramMemberDetailsRequest;
import com.cyvaro.common.shared.service.action.program.ShowProgramMemberDetailsResponse;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.SortBy;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDetailDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShowProgramMemberDetailsProcessor implements RequestProcessor
		<ShowProgramMemberDetailsRequest, ShowProgramMemberDetailsResponse> {
	
	private Logger log = LoggerFactory.getLogger(getClass());

	@Override
	public Class<ShowProgramMemberDetailsRequest> getRequestClass() {
		return ShowProgramMemberDetailsRequest.class;
	}

	@Override
	public ShowProgramMemberDetailsResponse process(UserProfile user, ShowProgramMemberDetailsRequest request) throws BusinessException {
		ShowProgramMemberDetailsResponse response = new ShowProgramMemberDetailsResponse();
		try {
			ProgramManagement programController = new ProgramManagementController();
			// The request's start date string is converted by `DomainServiceHelper` before the
			// lookup, which uses the program code, member id and that date. If the detail is null,
			// `getUdfs` on the next line throws `NullPointerException`, which reaches the generic
			// catch branch.
			ProgramMemberDetailDTO detailDto = programController.getMemberProgramDetail(user, 
					request.getProgramCode(), request.getMemberId(), DomainServiceHelper.getDateFromMMddyyyyDateString(request.getStartDate()));
			// The detail profile depends on the detail's own UDFs, so it can only be fetched after
			// the detail.
			ProgramMemberProfileDTO profile = programController.getProgramMemberDetailProfile(user, detailDto.getUdfs());
			detailDto.setProgramMemberProfile(profile);
			response.setProgramMemberDetail(detailDto);
			
			response.setProgramMemberStatusProfile(programController.getProgramMemberDetailStatusProfile(user));
			ProgramMemberProfileDTO casesProfile = programController.getProgramMemberCasesProfile(user);
			response.setProgramMemberCasesProfile(casesProfile);
			response.setProgramMemberCasesLayout(buildProgramMemberCasesLayout(casesProfile));
			// Reads the profile back through the response; it is the same profile attached to
			// `detailDto` above, so this must run after `setProgramMemberDetail`.
			response.setDetailLayout(buildProgramMemberDetailLayout(response.getProgramMemberDetail().getProgramMemberProfile()));
			response.setStatusGridLayout(buildStatusGridLayout(response.getProgramMemberStatusProfile()));
		} 
		catch (Exception e) {
			// Tested before the `BusinessException` branch so authorization failures always get
			// this fixed message, without the original exception chained.
			if (e instanceof AuthorizationException) {
				throw new BusinessException("You do not have the security to view this member.");
			}
			
			else if (e instanceof BusinessException) {
				throw (BusinessException)e;
			}

			// If `replace` returns normally, execution continues and returns the response with
			// only the fields set before the failure.
			ExceptionManager.replace(e, BusinessException.class,
					"Please notify the system administrator regarding ");
		}
		return response;
	}

	/**
	 * Single-column grid sorted ascending by the same cases field it shows.
	 */
	private UiLayout buildProgramMemberCasesLayout(ProgramMemberProfileDTO casesProfile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		fields.add(casesProfile.getField("PROGRAM_MEMBER_CASES"));

		SortBy sortByName = new SortBy("PROGRAM_MEMBER_CASES");
		return new UiLayoutBuilder().buildGrid(fields, Arrays.asList(sortByName));
	}		

	/**
	 * Status history grid with the newest status date first. It shows date, status, decline flag
	 * and reason, with no user-defined fields.
	 */
	private UiLayout buildStatusGridLayout(ProgramMemberStatusProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		fields.add(profile.getField("PROGRAM_STATUS_DATE"));
		fields.add(profile.getField("PROGRAM_STATUS_ID"));
		fields.add(profile.getField("IS_DECLINE_STATUS"));
		fields.add(profile.getField("STATUS_REASON_ID"));
    SortBy sortByStatusDate = new SortBy("PROGRAM_STATUS_DATE");
    sortByStatusDate.setDescending(true);
		return new UiLayoutBuilder().buildGrid(fields, Arrays.asList(sortByStatusDate));
	}		

	/**
	 * Passes null as the first argument to `buildEntryForm`, where other forms pass a title, and
	 * appends the profile's user-defined fields after the four fixed fields.
	 */
	private UiLayout buildProgramMemberDetailLayout(ProgramMemberProfileDTO profile) {
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		fields.add(profile.getField("PROGRAM_CODE"));
		fields.add(profile.getField("MEMBER_PROGRAM_START_DATE"));
		fields.add(profile.getField("MEMBER_PROGRAM_END_DATE"));
		fields.add(profile.getField("IS_PRIMARY"));
		addUserDefinedFields(fields, profile);
		return new UiLayoutBuilder().buildEntryForm(null, fields);
	}

	/**
	 * Appends user-defined fields in ascending `getSequence()` order. Guava's `sortedCopy` is
	 * stable and leaves the profile's list unsorted, so equal sequences keep the profile's order.
	 * A null sequence throws `NullPointerException`.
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
}
