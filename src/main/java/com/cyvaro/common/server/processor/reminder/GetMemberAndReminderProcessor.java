/*
 * Combines a member lookup with a reminder profile lookup into one response. The member is fetched
 * only if it exists, and when found it is given its historical interview count from the assessment
 * controller. The reminder part is delegated to GetReminderProfileProcessor, whose reminder,
 * appeal, case and event are copied onto this response. After that, the event, appeal, program and
 * case lookup lists on the returned reminder profile are loaded again for the same member and
 * replace the ones the sub-processor set. The member lookup runs first, so an exception there
 * stops the request before any reminder work is done.
 */
package com.cyvaro.common.server.processor.reminder;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderRequest;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderResponse;
import com.cyvaro.common.shared.service.action.GetMemberRequest;
import com.cyvaro.common.shared.service.action.GetMemberResponse;
import com.cyvaro.common.shared.service.action.GetReminderProfileRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

/**
 * Retrieves a member together with its reminder profile.
 *
 */
public class GetMemberAndReminderProcessor
  implements RequestProcessor<GetMemberAndReminderRequest, GetMemberAndReminderResponse> {

  @Override
  public Class<GetMemberAndReminderRequest> getRequestClass() {
    return GetMemberAndReminderRequest.class;
  }

  @Override
  public GetMemberAndReminderResponse process(final UserProfile userProfile, final GetMemberAndReminderRequest request)
    throws BusinessException {
    GetMemberAndReminderResponse response = new GetMemberAndReminderResponse();
    String memberId = request.getMemberId();

    GetMemberRequest getMemberRequest = new GetMemberRequest();
    getMemberRequest.setMemberId(memberId);
    // When no member exists for the ID, the helper returns a response whose member is null, and
    // that null is stored on this response without stopping the reminder lookup.
    GetMemberResponse getMemberResponse = executeGetMemberIfExistsRequest(userProfile, getMemberRequest);
    MemberDTO member = getMemberResponse.getMember();

    response.setMember(member);

    // Only the member, batch, user and reminder sequence values are copied; the event, appeal and
    // case sequences of the sub-request are not set, so the sub-processor can only pick a related
    // item from a reminder it actually loads.
    GetReminderProfileRequest getReminderProfileRequest = new GetReminderProfileRequest();
    getReminderProfileRequest.setMemberId(request.getMemberId());
    getReminderProfileRequest.setBatchId(request.getBatchId());
    getReminderProfileRequest.setUserId(request.getUserId());
    getReminderProfileRequest.setReminderSeq(request.getReminderSeq());
    GetReminderProfileProcessor reminderProfileProcessor = new GetReminderProfileProcessor();
    // The sub-processor is called directly with no try block, so its BusinessException reaches
    // this method's caller unchanged.
    GetReminderProfileResponse getReminderProfileResponse = reminderProfileProcessor.process(userProfile, getReminderProfileRequest);

    response.setReminder(getReminderProfileResponse.getReminder());
    response.setReminderAppeal(getReminderProfileResponse.getAppeal());
    response.setReminderCase(getReminderProfileResponse.getCase());
    response.setReminderEvent(getReminderProfileResponse.getEvent());

    // These lookup calls run again after the sub-processor already set the same four lists, so the
    // values stored on the profile are the ones from this second round.
    ReminderProfileDTO reminderProfile = getReminderProfileResponse.getReminderProfile();
    UtilizationManagementController umController = new UtilizationManagementController();
    reminderProfile.setEvent(umController.getEventLookupSummaryListForMember(userProfile, memberId));

    reminderProfile.setAppealList(umController.getAppealLookupListForMember(userProfile, memberId));
    MemberManagementController mmController = new MemberManagementController();
    
    reminderProfile.setProgramList(mmController.getProgramLookupListForMember(userProfile, memberId));
    CaseManagementController cmController = new CaseManagementController();

    reminderProfile.setCase(cmController.getCaseLookupListForMember(userProfile, memberId));
    response.setReminderProfile(reminderProfile);

    return response;
  }

  /**
   * Loads the member if it exists and wraps it in a GetMemberResponse; a missing member leaves the
   * response's member null rather than raising an error.
   */
  private GetMemberResponse executeGetMemberIfExistsRequest(final UserProfile userProfile, final GetMemberRequest action) throws BusinessException {

    GetMemberResponse response = new GetMemberResponse();

    try {
      MemberManagementController controller = new MemberManagementController();
      MemberDTO result =
        (MemberDTO) controller.getMemberByMemberIdIfExists(userProfile, action
          .getMemberId());
      response.setMember(result);

      // The interview count is looked up only for a member that was found, since there is no
      // object to set it on otherwise.
      if (result != null) {
        SimpleInterviewSearchCriteria simpleInterviewSearchCriteria =
          new SimpleInterviewSearchCriteriaDTO();

        simpleInterviewSearchCriteria.setMemberID(action.getMemberId());

        AssessmentManagementController amController =
          new AssessmentManagementController();

        result.setHistoricalInterviewCount(amController
          .getHistoricalInterviewCountBySearchCriteria(userProfile,
            simpleInterviewSearchCriteria));
      }

    } catch (Exception e) {
      // Same mapping as the other processors: authorization failures get a fixed message, business
      // exceptions are rethrown as they are, and other exceptions go to ExceptionManager.replace.
      if (e instanceof AuthorizationException) {
        throw new BusinessException(
          "You do not have the security to view this member.");
      }

      if (e instanceof BusinessException) {
        throw (BusinessException) e;
      }
      ExceptionManager.replace(e, BusinessException.class,
        "Please notify the system administrator regarding ");
    }
    return response;
  }

}
