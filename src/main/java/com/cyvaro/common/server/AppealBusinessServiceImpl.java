/*
 * Serves appeal requests from the remote client. execute checks the session, records
 * instrumentation and retry data, then picks a private handler by the concrete request type. Each
 * handler reads the caller's UserProfile, builds new controller objects for that call and fills a
 * new response object. Any exception is passed to ExceptionManager.replace with ServiceException
 * as the target type. Appeal creates and updates save the appeal and then its user-defined fields,
 * and then create or close reminders through ReminderManagementController. Apart from the logger,
 * nothing is shared between calls.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.AppealBusinessService;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.AppealCreateRequest;
import com.cyvaro.common.shared.service.action.AppealCreateResponse;
import com.cyvaro.common.shared.service.action.AppealGetProfileRequest;
import com.cyvaro.common.shared.service.action.AppealGetProfileResponse;
import com.cyvaro.common.shared.service.action.AppealUpdateRequest;
import com.cyvaro.common.shared.service.action.AppealUpdateResponse;
import com.cyvaro.common.shared.service.action.ExecuteAppealReminderRequest;
import com.cyvaro.common.shared.service.action.ExecuteAppealReminderResponse;
import com.cyvaro.common.shared.service.action.GetAppealListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetAppealListBySearchCriteriaResponse;
import com.cyvaro.common.shared.service.action.GetAppealRequest;
import com.cyvaro.common.shared.service.action.GetAppealResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagement;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEvent;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AppealBusinessServiceImpl serves appeal requests from the client side.
 */

public class AppealBusinessServiceImpl extends SecureRemoteServiceServlet implements AppealBusinessService {
    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    private final Logger _log = LoggerFactory.getLogger(this.getClass());

    @Override
    public <T extends Response> T execute(final Action<T> action) throws ServiceException {
        // Stays null only when no branch below matches, because every handler here returns a newly
        // built response object whenever it returns normally; null leads to the "Action not
        // Implemented" ServiceException.
        Object response = null;
        // The session check runs before instrumentation, retry handling and any handler.
        validateSession();
        Instrumentation.callStart(this.getClass().getSimpleName() + ": " + action);
        RetryLogic.examineRetry(action);

        // Request types are tested in this order with instanceof, and the first match wins.
        if (action instanceof AppealGetProfileRequest) {
            response = executeGetAppealProfile((AppealGetProfileRequest) action);

        } else if (action instanceof GetAppealRequest) {
            response = executeGetAppeal((GetAppealRequest) action);

        } else if (action instanceof AppealCreateRequest) {
            response = executeCreateAppeal((AppealCreateRequest) action);

        } else if (action instanceof GetAppealListBySearchCriteriaRequest) {
            response = executeGetAppealListBySearchCriteria((GetAppealListBySearchCriteriaRequest) action);

        } else if (action instanceof AppealUpdateRequest) {
            response = executeAppealUpdate((AppealUpdateRequest) action);

        } else if (action instanceof ExecuteAppealReminderRequest) {
            response = executeAppealReminder((ExecuteAppealReminderRequest) action);
        }

        if (response != null) {
            Instrumentation.callEnd(this.getClass().getSimpleName(), response);
            // Unchecked cast: T is trusted to be the response class the chosen handler builds,
            // e.g. a GetAppealRequest yields a GetAppealResponse.
            return (T) response;
        }

        _log.error("Action not Implemented: " + action.getClass().getName());
        throw new ServiceException("Action not Implemented");
    }

    /**
     * Loads one appeal by member id, appeal sequence and event sequence, passing the request's
     * createLock flag, then attaches the member's user-defined answers for that appeal.
     */
    @SuppressWarnings("deprecation")
    private GetAppealResponse executeGetAppeal(GetAppealRequest action) throws ServiceException {
        GetAppealResponse response = new GetAppealResponse();
        try {
            UserProfile user = getUserProfile();
            UtilizationManagement controller = new UtilizationManagementController();
            AppealDTO appealDTO = (AppealDTO) controller.getExistingAppeal(user, action.getMemberId(),
                    action.getAppealSeq(), action.getEventSeq(), action.createLock());

            // If getExistingAppeal returned null, the next line throws NullPointerException, which
            // the catch below passes on like any other failure.
            response.setAppeal(appealDTO);
            appealDTO.setUserDefinedFields(controller.getMemberAppealUserDefinedAnswers(user, action.getMemberId(),
                    action.getAppealSeq()));
        } catch (Exception be) {
            // Every failure, including cast errors and NullPointerException, goes to
            // ExceptionManager.replace with a fixed message prefix; if that call returns, the
            // caller gets the response as filled so far.
            ExceptionManager.replace(be, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }
        return response;
    }

    /**
     * Runs the request's search criteria through the utilization controller and returns the
     * summaries as an ArrayList.
     */
    private Object executeGetAppealListBySearchCriteria(GetAppealListBySearchCriteriaRequest action)
            throws ServiceException {
        GetAppealListBySearchCriteriaResponse response = new GetAppealListBySearchCriteriaResponse();
        try {
            UserProfile user = getUserProfile();
            UtilizationManagement controller = new UtilizationManagementController();
            List<AppealSummaryDTO> appealSummaryList = controller.getAppealListBySearchCriteria(user,
                    action.getSearchCriteria());

            // The ArrayList constructor copies the returned list into the response; a null result
            // makes it throw NullPointerException, which lands in the catch.
            response.setAppealList(new ArrayList<AppealSummaryDTO>(appealSummaryList));
        } catch (Exception be) {
            ExceptionManager.replace(be, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }
        return response;
    }

    /**
     * Creates an appeal, saves its user-defined fields, and may schedule a reminder for the event
     * manager.
     */
    @SuppressWarnings("deprecation")
    private AppealCreateResponse executeCreateAppeal(AppealCreateRequest request) throws ServiceException {
        AppealCreateResponse response = new AppealCreateResponse();
        try {
            UserProfile userProfile = getUserProfile();
            UtilizationManagement controller = new UtilizationManagementController();
            ReminderManagementController reminderController = new ReminderManagementController();
            AppealDTO appealResult = (AppealDTO) controller.createAppeal(userProfile, request.getDto());
            // User-defined fields are saved after createAppeal, keyed by the member id and appeal
            // sequence read from the request DTO, not from appealResult.
            controller.updateAppealUserDefinedFields(userProfile, request.getDto().getUserDefinedFields(), request
                    .getDto().getMemberId(), request.getDto().getAppealSeq());
            // The request's user-defined fields are copied onto the returned appeal, so the client
            // sees them without another read.
            appealResult.setUserDefinedFields(request.getDto().getUserDefinedFields());
            // A reminder is created only when the saved appeal has a sequence and an event
            // manager, and that event manager compares unequal (!=) to the current user's id; an
            // appeal failing any of these gets no reminder.
            if ((appealResult.getAppealSeq() != null) && (appealResult.getEventManager() != null)
                    && (appealResult.getEventManager() != userProfile.getUserId())) {
                reminderController.createReminderForAppeal(userProfile, appealResult);
            }
            response.setDto(appealResult);
        } catch (Exception be) {
            ExceptionManager.replace(be, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Builds the appeal profile for the caller from the request's security flag and property, with
     * the users holding any requested permission as event-manager candidates.
     */
    @SuppressWarnings("deprecation")
    private AppealGetProfileResponse executeGetAppealProfile(AppealGetProfileRequest request) throws ServiceException {
        AppealGetProfileResponse response = new AppealGetProfileResponse();
        try {
            UserProfile user = getUserProfile();

            EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
            eventProfileSecurityDTO.setApplySecurity(request.getApplySecurity());
            eventProfileSecurityDTO.setSecurityProperty(request.getSecurityProperty());

            UtilizationManagement controller = new UtilizationManagementController();
            // getEventManagerUsersList runs inside the try, so a failure in the admin user search
            // is handled like a profile failure.
            AppealProfileDTO appealProfileDTO = (AppealProfileDTO) controller.getAppealProfile(user,
                    eventProfileSecurityDTO, getEventManagerUsersList(request.getSecurityPermissions()));

            response.setAppealProfile(appealProfileDTO);
        } catch (Exception be) {
            ExceptionManager.replace(be, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }
        return response;
    }

    /**
     * Saves changes to an existing appeal, optionally reopening it, then saves user-defined fields
     * and closes reminders when the controller says so.
     */
    private AppealUpdateResponse executeAppealUpdate(AppealUpdateRequest request) throws ServiceException {
        AppealUpdateResponse response = new AppealUpdateResponse();
        try {
            UserProfile userProfile = getUserProfile();
            UtilizationManagement controller = new UtilizationManagementController();
            // request.reopen() goes straight to updateAppeal; the appeal it returns, not the
            // request DTO, is what goes back to the client.
            AppealDTO appeal = controller.updateAppeal(userProfile, request.getDto(), request.reopen());
            controller.updateAppealUserDefinedFields(userProfile, request.getDto().getUserDefinedFields(), request
                    .getDto().getMemberId(), request.getDto().getAppealSeq());
            appeal.setUserDefinedFields(request.getDto().getUserDefinedFields());
            // The close decision is made from the request DTO, while reminders are closed for the
            // appeal returned by updateAppeal.
            if (controller.appealRemindersShouldBeClosed(userProfile, request.getDto())) {
                ReminderManagementController reminderController = new ReminderManagementController();
                reminderController.closeAppealReminders(userProfile, appeal);
            }
            response.setDto(appeal);
        } catch (Exception be) {
            ExceptionManager.replace(be, ServiceException.class,
                    "Please notify the system administrator regarding ");
        }
        return response;
    }

    /**
     * Gathers what a reminder screen needs for one appeal: the member, the appeal, its event, and
     * optionally completes the reminder.
     */
    @SuppressWarnings("deprecation")
    private ExecuteAppealReminderResponse executeAppealReminder(ExecuteAppealReminderRequest action)
            throws ServiceException {
        ExecuteAppealReminderResponse response = new ExecuteAppealReminderResponse();

        try {
            // load the member and the appeal
            UserProfile user = this.getUserProfile();
            // Both profiles come from getUserProfile; user serves only the appeal read,
            // userProfile the rest.
            UserProfile userProfile = this.getUserProfile();

            MemberManagementController memberController = new MemberManagementController();
            MemberDTO member = (MemberDTO) memberController.getMemberByMemberId(userProfile,
                    action.getMemberId());
            response.setMemberDTO(member);

            UtilizationManagement controller = new UtilizationManagementController();
            // Unlike executeGetAppeal, this read passes no lock flag.
            AppealDTO appealDTO = (AppealDTO) controller.getExistingAppeal(user, action.getMemberId(),
                    action.getAppealSeq(), action.getEventSeq());
            response.setAppealDTO(appealDTO);

            // load the event the appeal belongs to, by event type
            final String eventType = action.getEventType();
            // With a null event type no event is read and the event fields of the response are
            // left unset here; only a warning is logged.
            if (eventType != null) {
                // The criteria carry only member id and event sequence; the event type decides
                // which controller read runs.
                final MemberEvent criteria = new MemberEventDTO();
                criteria.setMemberId(action.getMemberId());
                criteria.setEventSeq(action.getEventSeq());
                // eventType is compared with each EventType key; e.g. a value equal to
                // EventType.REFERRAL.getKey() fills only referralEventDTO.
                if (eventType.equals(EventType.ADMISSION.getKey())) {
                    AdmissionEventDTO admissionEventDTO = controller.getAdmissionEvent(userProfile,
                            criteria);
                    response.setAdmissionEventDTO(admissionEventDTO);
                } else if (eventType.equals(EventType.REFERRAL.getKey())) {
                    ReferralEventDTO referralEventDTO = (ReferralEventDTO) controller.getReferralEvent(
                            userProfile, criteria);
                    response.setReferralEventDTO(referralEventDTO);
                } else if (eventType.equals(EventType.SERVICE.getKey())) {
                    ServiceEventDTO serviceEventDTO = (ServiceEventDTO) controller.getServiceEvent(
                            userProfile, criteria);
                    response.setServiceEventDTO(serviceEventDTO);

                } else {
                    // Any other type is logged as an error but still served: the generic getEvent
                    // read fills eventDTO.
                    _log.error("Action executeAppealReminder not Implemented for event type: " + eventType + " : "
                            + action.getClass().getName());
                    EventDTO eventDTO = controller.getEvent(userProfile, criteria);
                    response.setEventDTO(eventDTO);
                }

            } else {
                _log.warn("Action executeAppealReminder got null event type for " + action.getClass().getName());
            }

            // Completion runs last, only after every read above succeeded, for the current user
            // and the request's reminder sequence.
            if (action.isCompleteReminder()) {
                ReminderManagementController reminderController = new ReminderManagementController();
                reminderController.executeReminderForUser(userProfile, userProfile.getUserId(), action.getReminderSeq());
            }
        } catch (Exception e) {
            // Only an exception whose direct cause is an AuthorizationException becomes the
            // access-denied message; all others, including an AuthorizationException thrown
            // directly, go to ExceptionManager.replace.
            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    // Looks up the users holding any of the given activity permissions.
    @SuppressWarnings("deprecation")
    private ArrayList<EventManagerLookupDTO> getEventManagerUsersList(
            ArrayList<ActivityAbbreviationType> securityPermissions) {
        // The permission list passes through ContainerTools into an array and back into a list
        // before being set as the activity codes to check.
        UserActivitySearchCriteriaDTO userActivitySearchCriteriaDTO = new UserActivitySearchCriteriaDTO();
        userActivitySearchCriteriaDTO.setActivityCodesToValidateForUser(ContainerTools
                .convertObjectArrayToObjectArrayList(ContainerTools.convertObjectArrayListToStringArray(securityPermissions)));

        AdminManagement adminManagementController = new AdminManagementController();
        // The admin controller's result goes back directly as the candidate event managers for the
        // appeal profile.
        return adminManagementController.getCcmsUsersBySearchCriteria(userActivitySearchCriteriaDTO);
    }
}
