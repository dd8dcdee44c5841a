/*
 * Builds member event search criteria holding only the member ID, loads the reminder profile with
 * it, and attaches the event, appeal, program and case lookup lists for that member. A reminder is
 * then loaded by batch ID if one is given, otherwise by user ID plus reminder sequence when both
 * are given, and otherwise no reminder is loaded. At most one related item is then loaded from the
 * chosen sequences, checking appeal first, then event, then case. Each of the private loaders
 * creates its own controller for one lookup.
 */
package com.cyvaro.common.server.processor.reminder;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.GetReminderProfileRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagement;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEvent;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO;

/**
 * Builds the reminder profile for a member and loads the reminder with its
 * related appeal, event or case.
 */
public class GetReminderProfileProcessor implements
    RequestProcessor<GetReminderProfileRequest, GetReminderProfileResponse> {

  @Override
  public Class<GetReminderProfileRequest> getRequestClass() {
    return GetReminderProfileRequest.class;
  }

  @Override
  public GetReminderProfileResponse process(UserProfile userProfile,
      GetReminderProfileRequest request) throws BusinessException {
    GetReminderProfileResponse result = new GetReminderProfileResponse();
    MemberEventSearchCriteria memberEventSearchCriteria = new MemberEventSearchCriteriaDTO();

    String memberId = request.getMemberId();
    memberEventSearchCriteria.setMemberId(memberId);

    ReminderManagementController rController = new ReminderManagementController();

    ReminderProfileDTO profile = (ReminderProfileDTO) rController.getReminderProfile(userProfile,
        memberEventSearchCriteria);

    UtilizationManagementController umController = new UtilizationManagementController();
    profile.setEvent(umController.getEventLookupSummaryListForMember(userProfile, memberId));

    profile.setAppealList(umController.getAppealLookupListForMember(userProfile, memberId));
    MemberManagementController mmController = new MemberManagementController();

    profile.setProgramList(mmController.getProgramLookupListForMember(userProfile, memberId));
    CaseManagementController cmController = new CaseManagementController();

    profile.setCase(cmController.getCaseLookupListForMember(userProfile, memberId));

    result.setReminderProfile(profile);

    // A batch ID takes precedence: when it is present, the user ID and reminder sequence are
    // ignored even if both are also set.
    if (request.getBatchId() != null) {
      result.setReminder(rController.getReminderForMemberAndBatchId(userProfile, memberId, request.getBatchId()));
    } else if (request.getUserId() != null && request.getReminderSeq() != null){
      result.setReminder(rController.getReminderForMemberByPrimaryKey(userProfile, request.getUserId(), memberId, request.getReminderSeq()));
    }

    // a loaded reminder overrides the sequences given in the request
    Integer eventSeq = request.getEventSeq();
    Integer appealSeq = request.getAppealSeq();
    Integer caseSeq = request.getCaseSeq();
    // All three values are replaced together, including nulls; for example, a request appeal
    // sequence of 5 with a loaded reminder whose appeal sequence is null leaves no appeal to load.
    if (result.getReminder() != null) {
      eventSeq = result.getReminder().getEventSeq();
      appealSeq = result.getReminder().getAppealSeq();
      caseSeq = result.getReminder().getCaseSeq();
    }

    // Only a positive sequence counts, and the first match wins; for example, appeal 0, event 7
    // and case 3 load only event 7, and no case is loaded.
    if (appealSeq != null && appealSeq > 0) {
      result.setAppeal(loadAppeal(userProfile, memberId, appealSeq));
    } else if (eventSeq != null && eventSeq > 0) {
      result.setEvent(loadEvent(userProfile, memberId, eventSeq));
    } else if (caseSeq != null && caseSeq > 0) {
      result.setCase(loadCase(userProfile, memberId, caseSeq));
    }

    return result;
  }

  /**
   * The controller takes the case sequence before the member ID, which is the reverse of this
   * method's own parameter order.
   */
  private CaseDTO loadCase(UserProfile userProfile, String memberId, Integer caseSeq)
      throws BusinessException {
    CaseManagementController cmController = new CaseManagementController();
    return cmController.getCase(userProfile, caseSeq, memberId);
  }

  private AppealDTO loadAppeal(UserProfile userProfile, String memberId, Integer appealSeq)
      throws BusinessException {
    UtilizationManagement umController = new UtilizationManagementController();
    return (AppealDTO) umController.getExistingAppeal(userProfile,
        memberId, appealSeq, null);
  }

  /**
   * The event is looked up through a MemberEventDTO that carries the member ID and event sequence.
   */
  private EventDTO loadEvent(UserProfile userProfile, String memberId, Integer eventSeq)
      throws BusinessException {
    MemberEvent memberEventCriteria = new MemberEventDTO();
    memberEventCriteria.setMemberId(memberId);
    memberEventCriteria.setEventSeq(eventSeq);
    UtilizationManagement umController = new UtilizationManagementController();
    return umController.getEvent(userProfile, memberEventCriteria);
  }


}
