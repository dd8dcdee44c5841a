/*
 * Server-side remote service that takes one request object, picks a handler by the request's
 * concrete type, and returns that handler's response for member events (admission, birth,
 * prenatal, QA, referral and service) and for appeals. Each call passes through the session check,
 * instrumentation start and retry examination before dispatch, and instrumentation end is recorded
 * only when a handler produced a response. Handlers take the user profile from the session, build
 * criteria objects, call the utilization, reminder, notes, member, case, admin and review
 * controllers, and copy what comes back into a new response. Create and update handlers chain
 * follow-up work after the main save (user-defined fields, reminders, notes, member savings), and
 * the reminder-action handlers reuse the get handlers after a member lookup. Every handler hands
 * failures to ExceptionManager.replace with ServiceException as the target type and a shared
 * administrator message prefix.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.EventBusinessService;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.CreateAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.CreateAdmissionEventResponse;
import com.cyvaro.common.shared.service.action.CreateBirthEventRequest;
import com.cyvaro.common.shared.service.action.CreateBirthEventResponse;
import com.cyvaro.common.shared.service.action.CreatePrenatalEventRequest;
import com.cyvaro.common.shared.service.action.CreatePrenatalEventResponse;
import com.cyvaro.common.shared.service.action.CreateQAEventRequest;
import com.cyvaro.common.shared.service.action.CreateQAEventResponse;
import com.cyvaro.common.shared.service.action.CreateReferralEventRequest;
import com.cyvaro.common.shared.service.action.CreateReferralEventResponse;
import com.cyvaro.common.shared.service.action.CreateServiceEventRequest;
import com.cyvaro.common.shared.service.action.CreateServiceEventResponse;
import com.cyvaro.common.shared.service.action.ExecuteAdmissionEventReminderRequest;
import com.cyvaro.common.shared.service.action.ExecuteAdmissionEventReminderResponse;
import com.cyvaro.common.shared.service.action.ExecuteBirthEventReminderRequest;
import com.cyvaro.common.shared.service.action.ExecuteBirthEventReminderResponse;
import com.cyvaro.common.shared.service.action.ExecutePrenatalEventReminderRequest;
import com.cyvaro.common.shared.service.action.ExecutePrenatalEventReminderResponse;
import com.cyvaro.common.shared.service.action.ExecuteQAEventReminderRequest;
import com.cyvaro.common.shared.service.action.ExecuteQAEventReminderResponse;
import com.cyvaro.common.shared.service.action.ExecuteReferralEventReminderRequest;
import com.cyvaro.common.shared.service.action.ExecuteReferralEventReminderResponse;
import com.cyvaro.common.shared.service.action.ExecuteReferralEventReminderReviewRequest;
import com.cyvaro.common.shared.service.action.ExecuteReferralEventReminderReviewResponse;
import com.cyvaro.common.shared.service.action.ExecuteServiceEventReminderRequest;
import com.cyvaro.common.shared.service.action.ExecuteServiceEventReminderResponse;
import com.cyvaro.common.shared.service.action.ForwardEventListRequest;
import com.cyvaro.common.shared.service.action.ForwardEventResponse;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileResponse;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventResponse;
import com.cyvaro.common.shared.service.action.GetAppealRelatedEventRequest;
import com.cyvaro.common.shared.service.action.GetAppealRelatedEventResponse;
import com.cyvaro.common.shared.service.action.GetAppealRequest;
import com.cyvaro.common.shared.service.action.GetAppealResponse;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventProfileResponse;
import com.cyvaro.common.shared.service.action.GetBirthEventRequest;
import com.cyvaro.common.shared.service.action.GetBirthEventResponse;
import com.cyvaro.common.shared.service.action.GetCountOfOpenAdmissionEventsForMemberRequest;
import com.cyvaro.common.shared.service.action.GetCountOfOpenAdmissionEventsForMemberResponse;
import com.cyvaro.common.shared.service.action.GetEventHistoryRequest;
import com.cyvaro.common.shared.service.action.GetEventHistoryResponse;
import com.cyvaro.common.shared.service.action.GetEventRequest;
import com.cyvaro.common.shared.service.action.GetEventResponse;
import com.cyvaro.common.shared.service.action.GetEventsForUserRequest;
import com.cyvaro.common.shared.service.action.GetEventsForUserResponse;
import com.cyvaro.common.shared.service.action.GetLineItemListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetLineItemListBySearchCriteriaResponse;
import com.cyvaro.common.shared.service.action.GetMemberAndAppealOperationRequest;
import com.cyvaro.common.shared.service.action.GetMemberAndAppealOperationResponse;
import com.cyvaro.common.shared.service.action.GetMemberAndTypedEventOperationRequest;
import com.cyvaro.common.shared.service.action.GetMemberAndTypedEventOperationResponse;
import com.cyvaro.common.shared.service.action.GetMemberServiceReferralAndAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.GetMemberServiceReferralAndAdmissionEventsResponse;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileResponse;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventResponse;
import com.cyvaro.common.shared.service.action.GetQAEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetQAEventProfileResponse;
import com.cyvaro.common.shared.service.action.GetQAEventRequest;
import com.cyvaro.common.shared.service.action.GetQAEventResponse;
import com.cyvaro.common.shared.service.action.GetReferralEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventProfileResponse;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventResponse;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.GetRelatedAdmissionEventsResponse;
import com.cyvaro.common.shared.service.action.GetRelatedPrenatalEventsRequest;
import com.cyvaro.common.shared.service.action.GetRelatedPrenatalEventsResponse;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileResponse;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventResponse;
import com.cyvaro.common.shared.service.action.GetTemporaryMemberIdRequest;
import com.cyvaro.common.shared.service.action.GetTemporaryMemberIdResponse;
import com.cyvaro.common.shared.service.action.GetTypedEventRequest;
import com.cyvaro.common.shared.service.action.GetTypedEventResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.common.shared.service.action.SearchAuthorizationRequest;
import com.cyvaro.common.shared.service.action.SearchAuthorizationResponse;
import com.cyvaro.common.shared.service.action.UpdateAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.UpdateAdmissionEventResponse;
import com.cyvaro.common.shared.service.action.UpdateBirthEventRequest;
import com.cyvaro.common.shared.service.action.UpdateBirthEventResponse;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventRequest;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventResponse;
import com.cyvaro.common.shared.service.action.UpdateQAEventRequest;
import com.cyvaro.common.shared.service.action.UpdateQAEventResponse;
import com.cyvaro.common.shared.service.action.UpdateReferralEventRequest;
import com.cyvaro.common.shared.service.action.UpdateReferralEventResponse;
import com.cyvaro.common.shared.service.action.UpdateServiceEventRequest;
import com.cyvaro.common.shared.service.action.UpdateServiceEventResponse;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagement;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.business.ReviewManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagement;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.infrastructure.Guard;
import com.mckesson.mhs.cmp.domain.services.user.UserConfigurationDomainService;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEvent;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEvent;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEvent;
import com.mckesson.mhs.cmp.dto.shared.events.MemberEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceLineItemListDTO;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.EventHistorySearchCriteraDTO;
import com.mckesson.mhs.cmp.dto.shared.search.EventHistorySearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.EventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.ServiceLineItemSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.SimpleInterviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.AuthorizationSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The only field is the logger, and every handler creates fresh controller instances per call, so
 * nothing in this class carries state from one request to the next. validateSession,
 * getUserProfile and getThreadLocalRequest are not defined here and come from the supertypes; the
 * handlers rely on them for the session and the current user.
 */
@SuppressWarnings("serial")
public class EventBusinessServiceImpl extends SecureRemoteServiceServlet implements EventBusinessService {
    /**
     * One logger per servlet instance, named after the runtime class, so a subclass logs under its
     * own name.
     */
    private final Logger _log = LoggerFactory.getLogger(getClass());

    /**
     * Single entry point for every action. The steps run in a fixed order: session validation,
     * instrumentation start, retry examination, dispatch, then either instrumentation end and
     * return, or an error log and a ServiceException when no handler matched.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends Response> T execute(Action<T> action) throws ServiceException {
        // Null here means no branch has matched yet. That works as a sentinel because every
        // handler below returns a response object it built with new, so a matched branch never
        // leaves this null.
        T response = null;
        // Runs first so that a call with no valid session stops before instrumentation starts or
        // any controller is touched.
        this.validateSession();
        // The label combines the simple class name with the action's toString, so the action's own
        // string form decides what is recorded for the call.
        Instrumentation.callStart(this.getClass().getSimpleName() + ": " + action);
        // Called once per call for every action type, before the type is known to any handler.
        RetryLogic.examineRetry(action);
        // The first matching instanceof wins. If one listed request type ever extends another
        // listed type, the subtype test must stay above the supertype test or the subtype will be
        // sent to the wrong handler. Each unchecked cast to T relies on the request type being an
        // Action of the matching response type.
        if (action instanceof GetPrenatalEventProfileRequest) {
            response = (T) this.executeGetPrenatalEventProfile((GetPrenatalEventProfileRequest) action);
        } else if (action instanceof GetBirthEventProfileRequest) {
            response = (T) this.executeGetBirthEventProfile((GetBirthEventProfileRequest) action);
        } else if (action instanceof GetTemporaryMemberIdRequest) {
            response = (T) this.executeGetTemporaryMemberId((GetTemporaryMemberIdRequest) action);
        } else if (action instanceof GetBirthEventRequest) {
            response = (T) this.executeGetBirthEvent((GetBirthEventRequest) action);
        } else if (action instanceof CreateBirthEventRequest) {
            response = (T) this.executeCreateBirthEvent((CreateBirthEventRequest) action);
        } else if (action instanceof GetPrenatalEventRequest) {
            response = (T) this.executeGetPrenatalEvent((GetPrenatalEventRequest) action);
        } else if (action instanceof CreatePrenatalEventRequest) {
            response = (T) this.executeCreatePrenatalEvent((CreatePrenatalEventRequest) action);
        } else if (action instanceof UpdatePrenatalEventRequest) {
            response = (T) this.executeUpdatePrenatalEvent((UpdatePrenatalEventRequest) action);
        } else if (action instanceof UpdateReferralEventRequest) {
            response = (T) this.executeUpdateReferralEvent((UpdateReferralEventRequest) action);
        } else if (action instanceof GetAdmissionEventProfileRequest) {
            response = (T) this.executeGetAdmissionEventProfile((GetAdmissionEventProfileRequest) action);
        } else if (action instanceof CreateAdmissionEventRequest) {
            response = (T) this.executeCreateAdmissionEvent((CreateAdmissionEventRequest) action);
        } else if (action instanceof GetAdmissionEventRequest) {
            response = (T) this.executeGetAdmissionEvent((GetAdmissionEventRequest) action);
        } else if (action instanceof CreateQAEventRequest) {
            response = (T) this.executeCreateQAEvent((CreateQAEventRequest) action);
        } else if (action instanceof GetQAEventRequest) {
            response = (T) this.executeGetQAEvent((GetQAEventRequest) action);
        } else if (action instanceof GetCountOfOpenAdmissionEventsForMemberRequest) {
            // Open-admission counts for a member, used independently of fetching any single event.
            response = (T) this.executeGetCountOfOpenAdmissionEventsForMember((GetCountOfOpenAdmissionEventsForMemberRequest) action);
        } else if (action instanceof GetEventRequest) {
            // The generic event read is also used internally by
            // executeGetMemberAndTypedEventOperation to learn an event's type when the caller did
            // not send it.
            response = (T) this.executeGetEvent((GetEventRequest) action);
        }  else if (action instanceof UpdateAdmissionEventRequest) {
            response = (T) this.executeUpdateAdmissionEvent((UpdateAdmissionEventRequest) action);
        } else if (action instanceof UpdateQAEventRequest) {
            response = (T) this.executeUpdateQAEvent((UpdateQAEventRequest) action);
        } else if (action instanceof GetReferralEventProfileRequest) {
            response = (T) this.executeGetReferralEventProfile((GetReferralEventProfileRequest) action);
        } else if (action instanceof GetReferralEventRequest) {
            response = (T) this.executeGetReferralEvent((GetReferralEventRequest) action);
        } else if (action instanceof GetServiceEventProfileRequest) {
            response = (T) this.executeGetServiceEventProfile((GetServiceEventProfileRequest) action);
        } else if (action instanceof GetLineItemListBySearchCriteriaRequest) {
            response = (T) this.executeGetLineItemListBySearchCriteria((GetLineItemListBySearchCriteriaRequest) action);
        } else if (action instanceof CreateReferralEventRequest) {
            response = (T) this.executeCreateReferralEvent((CreateReferralEventRequest) action);
        } else if (action instanceof GetEventsForUserRequest) {
            // Event queue requests for a user are served by the generic event list search handler,
            // which turns the request's filters into an EventSearchCriteriaDTO.
            response = (T) this.executeGetEventListBySearchCriteria((GetEventsForUserRequest) action);
        } else if (action instanceof SearchAuthorizationRequest) {
            response = (T) this.executeSearchAuthorization((SearchAuthorizationRequest) action);
        } else if (action instanceof ForwardEventListRequest) {
            // Forwarding reassigns a list of events to another user and then creates reminders and
            // notes for each event.
            response = (T) this.executeForwardEventList((ForwardEventListRequest) action);
        } else if (action instanceof UpdateBirthEventRequest) {
            response = (T) this.executeUpdateBirthEvent((UpdateBirthEventRequest) action);
        } else if (action instanceof ExecuteBirthEventReminderRequest) {
            // The seven reminder request types from here down to the referral review type all
            // route to handlers that load the member, load the event through the matching get
            // handler, and optionally complete the reminder.
            response = (T) this.executeExecuteBirthEventReminder((ExecuteBirthEventReminderRequest) action);
        } else if (action instanceof ExecuteReferralEventReminderRequest) {
            response = (T) this.executeReferralEventReminder((ExecuteReferralEventReminderRequest) action);
        } else if (action instanceof ExecuteServiceEventReminderRequest) {
            response = (T) this.executeServiceEventReminder((ExecuteServiceEventReminderRequest) action);
        } else if (action instanceof ExecuteQAEventReminderRequest) {
            response = (T) this.executeQAEventReminder((ExecuteQAEventReminderRequest) action);
        } else if (action instanceof ExecuteAdmissionEventReminderRequest) {
            response = (T) this.executeAdmissionEventReminder((ExecuteAdmissionEventReminderRequest) action);
        } else if (action instanceof ExecutePrenatalEventReminderRequest) {
            response = (T) this.executePrenatalEventReminder((ExecutePrenatalEventReminderRequest) action);
        } else if (action instanceof ExecuteReferralEventReminderReviewRequest) {
            response = (T) this.executeReferralEventReviewReminder((ExecuteReferralEventReminderReviewRequest) action);
        } else if (action instanceof  GetQAEventProfileRequest) {
            response = (T) this.executeGetQAEventProfile((GetQAEventProfileRequest) action);
        } else if (action instanceof CreateServiceEventRequest) {
            response = (T) this.executeCreateServiceEvent((CreateServiceEventRequest) action);
        } else if (action instanceof GetMemberServiceReferralAndAdmissionEventsRequest) {
            response = (T) this.executeGetMemberServiceReferralAndAdmissionEventsList((GetMemberServiceReferralAndAdmissionEventsRequest) action);
        } else if ( action instanceof  GetAppealRelatedEventRequest) {
            response = (T) this.executeGetAppealRelatedEventList((GetAppealRelatedEventRequest) action);
        } else if ( action instanceof GetRelatedPrenatalEventsRequest) {
            response = (T) this.executeGetRelatedPrenatalEventsList((GetRelatedPrenatalEventsRequest) action);
        } else if (action instanceof GetServiceEventRequest) {
            response = (T) this.executeGetServiceEvent((GetServiceEventRequest) action);
        } else if (action instanceof UpdateServiceEventRequest) {
            response = (T) this.executeUpdateServiceEvent((UpdateServiceEventRequest) action);
        } else if (action instanceof GetEventHistoryRequest) {
            response = (T) this.executeGetEventHistoryRequest((GetEventHistoryRequest) action);
        } else if (action instanceof GetTypedEventRequest) {
            response = (T) this.executeGetTypedEvent((GetTypedEventRequest) action);
        } else if (action instanceof GetRelatedAdmissionEventsRequest) {
            response = (T) this.executeGetRelatedAdmissionEventsList((GetRelatedAdmissionEventsRequest) action);
        } else if(action instanceof GetMemberAndTypedEventOperationRequest) {
            response = (T) this.executeGetMemberAndTypedEventOperation((GetMemberAndTypedEventOperationRequest) action);
        } else if(action instanceof GetMemberAndAppealOperationRequest) {
            response = (T) this.executeGetMemberAndAppealOperation((GetMemberAndAppealOperationRequest) action);
        }
        // callEnd is reached only on success. When no branch matched, the callStart above has no
        // matching end call.
        if (response != null) {
            Instrumentation.callEnd(this.getClass().getSimpleName(), response);
            return response;
        }
        // Exceptions raised inside a handler leave execute before this point, so this log line and
        // the "Action not Implemented" exception mean only that the action's class matched none of
        // the tests above.
        _log.error("Action not Implemented: " + action.getClass().getName());
        throw new ServiceException("Action not Implemented");
    }

    /**
     * Get member and an appeal
     *
     * @param request
     * @return response containing the member and appeal
     * @throws ServiceException
     */
    private GetMemberAndAppealOperationResponse executeGetMemberAndAppealOperation(GetMemberAndAppealOperationRequest request) throws ServiceException {
        // The member part runs before the appeal part, so a failure while reading the appeal still
        // leaves the member already placed on this response object, although the exception path
        // decides whether the response is returned at all.
        GetMemberAndAppealOperationResponse response = new GetMemberAndAppealOperationResponse();

        try{
            // getUserProfile is used here, while executeGetAppeal below reads the profile straight
            // from the session attribute; both must resolve to the same logged-in user for the two
            // reads to be consistent.
            UserProfile userProfile = this.getUserProfile();
            MemberManagementController memberController = new MemberManagementController();
            // retrieve member
            MemberDTO memberResult = (MemberDTO)memberController.getMemberByMemberId(userProfile, request.getMemberId());
            // Set even when the lookup returned null, so a client can receive a response whose
            // member is null while the appeal is still filled in.
            response.setMember(memberResult);
            // The historical interview count needs a member object to hold it, so it is looked up
            // only when a member was found; a null member is logged as a warning and the appeal is
            // still retrieved.
            if(memberResult != null) {
                // if a member was returned, retrieve historical interview counts
                SimpleInterviewSearchCriteria searchCriteria = new SimpleInterviewSearchCriteriaDTO();
                searchCriteria.setMemberID(request.getMemberId());
                AssessmentManagementController assessmentController = new AssessmentManagementController();
                // The search criteria carry only the member id, so the count covers that member's
                // historical interviews with no further filtering here.
                memberResult.setHistoricalInterviewCount(assessmentController.getHistoricalInterviewCountBySearchCriteria(userProfile, searchCriteria));
            }
            else {
                _log.warn("The get member request did not return an object, so the historical interview count could not be determined.");
            }
            // retrieve appeal
            GetAppealRequest getAppealRequest = new GetAppealRequest();
            getAppealRequest.setEventSeq(request.getEventSeq());
            getAppealRequest.setAppealSeq(request.getAppealSeq());
            getAppealRequest.setMemberId(request.getMemberId());
            response.setAppeal(executeGetAppeal(getAppealRequest).getAppeal());

        } catch (final Exception e){

            // Only the immediate cause is checked. An AuthorizationException thrown directly, or
            // wrapped more than one level deep, does not match and goes to the generic replacement
            // below with the administrator message instead.
            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }
        return response;
    }

    /**
     * Gets an appeal object.
     *
     * @param action with details regarding the appeal to retrieve.
     * @return
     */
    private GetAppealResponse executeGetAppeal(GetAppealRequest action) throws ServiceException{


        // The response starts empty; if validation or the controller call fails and
        // ExceptionManager.replace returns instead of throwing, the empty response is what the
        // caller gets.
        GetAppealResponse result = new GetAppealResponse();

        try{
            // Checks run in order and stop at the first failure: null request, then member id,
            // then appeal seq. The event seq is not checked and reaches the controller as given,
            // including null.
            if (action==null){
                throw new BusinessException("GetAppealRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getAppealSeq()==null){
                throw new BusinessException("Appeal seq is required");
            }

            // The profile is read from the "userProfile" session attribute directly; if that
            // attribute is absent the controller receives a null profile.
            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();

            // The cast means a controller result of any type other than AppealDTO ends in the
            // catch below rather than being returned.
            AppealDTO dto = (AppealDTO) utilizationController.getExistingAppeal(userProfile, action.getMemberId(), action.getAppealSeq(), action.getEventSeq());

            result.setAppeal(dto);



        }catch(Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Returns a member together with one event loaded by type. The member read sits in a try that
     * maps authorization causes to a fixed message; the event type lookup and the typed event read
     * sit outside it, so ServiceExceptions from those nested handlers leave this method directly.
     */
    private GetMemberAndTypedEventOperationResponse executeGetMemberAndTypedEventOperation(GetMemberAndTypedEventOperationRequest request) throws ServiceException {
        GetMemberAndTypedEventOperationResponse response = new GetMemberAndTypedEventOperationResponse();

        try{
            UserProfile userProfile = this.getUserProfile();
            MemberManagementController memberController = new MemberManagementController();
            // retrieve member
            MemberDTO result = (MemberDTO)memberController.getMemberByMemberId(userProfile, request.getMemberId());
            response.setMember(result);
            SimpleInterviewSearchCriteria searchCriteria = new SimpleInterviewSearchCriteriaDTO();
            searchCriteria.setMemberID(request.getMemberId());
            AssessmentManagementController assessmentController = new AssessmentManagementController();
            // The count is stored on the member DTO after it was passed to the response, so the
            // response shows it only if setMember kept the same object.
            result.setHistoricalInterviewCount(assessmentController.getHistoricalInterviewCountBySearchCriteria(userProfile, searchCriteria));
        } catch (final Exception e){

            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        // When the caller gave no event type, one extra read through executeGetEvent supplies it.
        // The type is written back onto the incoming request object itself, so anything holding
        // that request sees the type afterwards.
        if (request.getEventType() == null) {
            //get event to retrieve event type.
            GetEventRequest getEventRequest = new GetEventRequest();
            getEventRequest.setEventSeq(request.getEventSeq());
            getEventRequest.setMemberId(request.getMemberId());
            // The value comes from the event's getEventType, and executeGetTypedEvent later
            // converts it with EventType.getByKey, so it must be a key form accepted there.
            request.setEventType(executeGetEvent(getEventRequest).getEvent().getEventType());
        }

        //get typed event.
        GetTypedEventRequest getTypedEventRequest = new GetTypedEventRequest();
        getTypedEventRequest.setEventSeq(request.getEventSeq());
        getTypedEventRequest.setEventType(request.getEventType());
        getTypedEventRequest.setMemberId(request.getMemberId());
        response.setTypedEvent(executeGetTypedEvent(getTypedEventRequest).getTypedEvent());

        return response;
    }

    /**
     * Opens a birth event from a reminder: member lookup first, then the birth event read, then
     * optional completion of the reminder for the current user.
     */
    private ExecuteBirthEventReminderResponse executeExecuteBirthEventReminder(ExecuteBirthEventReminderRequest action) throws ServiceException{

        ExecuteBirthEventReminderResponse response = new ExecuteBirthEventReminderResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the birth event should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            //Getting the member is done to make sure there is no authorization constraint.
            MemberManagementController memberController = new MemberManagementController();
            // The member read comes first so that an authorization failure stops the call before
            // the event is read or the reminder is touched.
            MemberDTO member = (MemberDTO)memberController.getMemberByMemberId(userProfile, action.getMemberId());
            response.setMember(member);

            GetBirthEventRequest birthEventRequest = new GetBirthEventRequest();
            // The birth reminder request carries the event's sequence as getBirthSeq, unlike the
            // other reminder requests, which use getEventSeq.
            birthEventRequest.setEventSeq(action.getBirthSeq());
            birthEventRequest.setMemberId(action.getMemberId());

            // Going through executeGetBirthEvent applies its checks, so a missing birth seq fails
            // with "Event seq is required" and lands in the catch below.
            GetBirthEventResponse getBirthEventResponse = this.executeGetBirthEvent(birthEventRequest);
            response.setBirth(getBirthEventResponse.getBirthEvent());

            // Completion runs last, so when the member or event read fails the reminder stays open
            // for the user to try again.
            if (action.getCompleteReminder()) {
                ReminderManagementController reminderController = new ReminderManagementController();
                // The reminder is completed under the current user's own id, taken from the
                // profile, with the reminder seq from the request.
                reminderController.completeReminderForUser(userProfile, userProfile.getUserId(), action.getReminderSeq());
            }

        } catch(final Exception e) {

            // A cause of AuthorizationException becomes a fixed "no security" message; every other
            // failure, including a ServiceException from the nested get handler, goes to
            // ExceptionManager.replace.
            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }


    /**
     * Opens a referral event from a reminder using the same three steps as the birth variant:
     * member check, event read through executeGetReferralEvent, optional reminder completion.
     */
    private ExecuteReferralEventReminderResponse executeReferralEventReminder(
            ExecuteReferralEventReminderRequest action) throws ServiceException {

        ExecuteReferralEventReminderResponse response = new ExecuteReferralEventReminderResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the referral event should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            //Getting the member is done to make sure there is no authorization constraint.
            MemberManagementController memberController = new MemberManagementController();
            // Any authorization constraint on the member surfaces here, before the referral event
            // is loaded.
            MemberDTO member = (MemberDTO)memberController.getMemberByMemberId(userProfile, action.getMemberId());
            response.setMember(member);

            GetReferralEventRequest referralEventRequest = new GetReferralEventRequest();
            referralEventRequest.setEventSeq(action.getEventSeq());
            referralEventRequest.setMemberId(action.getMemberId());

            // The nested handler also loads the referral's user-defined answers, so the response
            // carries them without a second call.
            GetReferralEventResponse getReferralEventResponse = this.executeGetReferralEvent(referralEventRequest);
            response.setReferralEvent(getReferralEventResponse.getReferralEvent());

            // The reminder is completed only when the request asks for it; otherwise this call is
            // a read with no side effect on reminders.
            if (action.getCompleteReminder()) {
                ReminderManagementController reminderController = new ReminderManagementController();
                reminderController.completeReminderForUser(userProfile, userProfile.getUserId(), action.getReminderSeq());
            }

        } catch(final Exception e) {

            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Opens a service event from a reminder: the member lookup enforces access,
     * executeGetServiceEvent loads the event with its user-defined answers, and the reminder is
     * completed when requested.
     */
    private ExecuteServiceEventReminderResponse executeServiceEventReminder(
            ExecuteServiceEventReminderRequest action) throws ServiceException {

        ExecuteServiceEventReminderResponse response = new ExecuteServiceEventReminderResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the service event should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            //Getting the member is done to make sure there is no authorization constraint.
            MemberManagementController memberController = new MemberManagementController();
            MemberDTO member = (MemberDTO)memberController.getMemberByMemberId(userProfile, action.getMemberId());
            response.setMember(member);

            GetServiceEventRequest serviceEventRequest = new GetServiceEventRequest();
            serviceEventRequest.setEventSeq(action.getEventSeq());
            serviceEventRequest.setMemberId(action.getMemberId());

            // The service get handler validates member id and event seq, so both must be on the
            // reminder request for this step to succeed.
            GetServiceEventResponse getServiceEventResponse = this.executeGetServiceEvent(serviceEventRequest);
            response.setServiceEvent(getServiceEventResponse.getServiceEvent());

            // Completing the reminder after both reads means a reminder is closed only once the
            // user could actually see the member and the event.
            if (action.getCompleteReminder()) {
                ReminderManagementController reminderController = new ReminderManagementController();
                reminderController.completeReminderForUser(userProfile, userProfile.getUserId(), action.getReminderSeq());
            }

        } catch(final Exception e) {

            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Opens a QA event from a reminder, following the same member-then-event-then-complete order
     * as the other reminder handlers.
     */
    private ExecuteQAEventReminderResponse executeQAEventReminder(
            ExecuteQAEventReminderRequest action) throws ServiceException {

        ExecuteQAEventReminderResponse response = new ExecuteQAEventReminderResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the QA event should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            //Getting the member is done to make sure there is no authorization constraint.
            MemberManagementController memberController = new MemberManagementController();
            MemberDTO member = (MemberDTO)memberController.getMemberByMemberId(userProfile, action.getMemberId());
            response.setMember(member);

            GetQAEventRequest qaEventRequest = new GetQAEventRequest();
            qaEventRequest.setEventSeq(action.getEventSeq());
            qaEventRequest.setMemberId(action.getMemberId());

            // Reading through executeGetQAEvent reuses its request checks and its loading of the
            // QA user-defined answers.
            GetQAEventResponse getQAEventResponse = this.executeGetQAEvent(qaEventRequest);
            response.setQAEvent(getQAEventResponse.getQAEvent());

            if (action.getCompleteReminder()) {
                ReminderManagementController reminderController = new ReminderManagementController();
                reminderController.completeReminderForUser(userProfile, userProfile.getUserId(), action.getReminderSeq());
            }

        } catch(final Exception e) {

            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Opens an admission event from a reminder; access is checked through the member read before
     * the admission event is loaded.
     */
    private ExecuteAdmissionEventReminderResponse executeAdmissionEventReminder(
            ExecuteAdmissionEventReminderRequest action) throws ServiceException {

        ExecuteAdmissionEventReminderResponse response = new ExecuteAdmissionEventReminderResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the admission event should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            //Getting the member is done to make sure there is no authorization constraint.
            MemberManagementController memberController = new MemberManagementController();
            MemberDTO member = (MemberDTO)memberController.getMemberByMemberId(userProfile, action.getMemberId());
            response.setMember(member);

            GetAdmissionEventRequest admissionEventRequest = new GetAdmissionEventRequest();
            admissionEventRequest.setEventSeq(action.getEventSeq());
            admissionEventRequest.setMemberId(action.getMemberId());

            // executeGetAdmissionEvent also fills the admission's user-defined answers, keyed by
            // the admission event type.
            GetAdmissionEventResponse getAdmissionEventResponse = this.executeGetAdmissionEvent(admissionEventRequest);
            response.setAdmissionEvent(getAdmissionEventResponse.getAdmissionEvent());

            // As in the other reminder handlers, the reminder is closed only after the member and
            // the event were read without error.
            if (action.getCompleteReminder()) {
                ReminderManagementController reminderController = new ReminderManagementController();
                reminderController.completeReminderForUser(userProfile, userProfile.getUserId(), action.getReminderSeq());
            }

        } catch(final Exception e) {

            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Opens a prenatal event from a reminder; the prenatal read also loads the event's associated
     * case when the event has a case seq.
     */
    private ExecutePrenatalEventReminderResponse executePrenatalEventReminder(
            ExecutePrenatalEventReminderRequest action) throws ServiceException {

        ExecutePrenatalEventReminderResponse response = new ExecutePrenatalEventReminderResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the prenatal event should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            //Getting the member is done to make sure there is no authorization constraint.
            MemberManagementController memberController = new MemberManagementController();
            MemberDTO member = (MemberDTO)memberController.getMemberByMemberId(userProfile, action.getMemberId());
            response.setMember(member);

            GetPrenatalEventRequest prenatalEventRequest = new GetPrenatalEventRequest();
            prenatalEventRequest.setEventSeq(action.getEventSeq());
            prenatalEventRequest.setMemberId(action.getMemberId());

            // Through executeGetPrenatalEvent, the response's prenatal event arrives with its case
            // closed flag and case object set when a case exists.
            GetPrenatalEventResponse getPrenatalEventResponse = this.executeGetPrenatalEvent(prenatalEventRequest);
            response.setPrenatalEvent(getPrenatalEventResponse.getPrenatalEvent());

            if (action.getCompleteReminder()) {
                ReminderManagementController reminderController = new ReminderManagementController();
                reminderController.completeReminderForUser(userProfile, userProfile.getUserId(), action.getReminderSeq());
            }

        } catch(final Exception e) {

            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Review reminders for referrals use their own request and response types but follow the same
     * steps as executeReferralEventReminder: member check, referral read, optional reminder
     * completion.
     */
    private ExecuteReferralEventReminderReviewResponse executeReferralEventReviewReminder(
            ExecuteReferralEventReminderReviewRequest action) throws ServiceException {

        ExecuteReferralEventReminderReviewResponse response = new ExecuteReferralEventReminderReviewResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the referral event should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            //Getting the member is done to make sure there is no authorization constraint.
            MemberManagementController memberController = new MemberManagementController();
            MemberDTO member = (MemberDTO)memberController.getMemberByMemberId(userProfile, action.getMemberId());
            response.setMember(member);

            GetReferralEventRequest referralEventRequest = new GetReferralEventRequest();
            referralEventRequest.setEventSeq(action.getEventSeq());
            referralEventRequest.setMemberId(action.getMemberId());

            // The same referral get handler as the plain referral reminder is used, so the review
            // path returns the same referral data.
            GetReferralEventResponse getReferralEventResponse = this.executeGetReferralEvent(referralEventRequest);
            response.setReferralEvent(getReferralEventResponse.getReferralEvent());

            if (action.getCompleteReminder()) {
                ReminderManagementController reminderController = new ReminderManagementController();
                reminderController.completeReminderForUser(userProfile, userProfile.getUserId(), action.getReminderSeq());
            }

        } catch(final Exception e) {

            if (e.getCause() instanceof AuthorizationException) {
                throw new ServiceException("You do not have the security to view this member.");
            }

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Authorization search: turns the request's field/value filters into an
     * AuthorizationSearchCriteriaDTO, adds paging, ordering and the user's security properties,
     * and returns one page of results plus the total count.
     */
    private SearchAuthorizationResponse executeSearchAuthorization (SearchAuthorizationRequest action) throws ServiceException {

        SearchAuthorizationResponse response = new SearchAuthorizationResponse();

        // With no filters the search is skipped and the response goes back with no results and no
        // total set, rather than running an unfiltered search.
        if (action.getCriteria().size() == 0){
            _log.info("No search criteria found. Aborting search.");
            return response;
        }

        UtilizationManagement utilizationController = new UtilizationManagementController();
        AuthorizationSearchCriteria criteria = new AuthorizationSearchCriteriaDTO();
        criteria.setStartRowNum(action.getStartRow());
        // The page size is the row span, not an end index: startRow 20 and endRow 45 give a start
        // row of 20 and at most 25 results.
        criteria.setMaxResults(action.getEndRow() - action.getStartRow());
        UserProfile userProfile = this.getUserProfile();
        // The user's security property list goes into the criteria so the controller can restrict
        // results by the user's security.
        criteria.setSecurityPropertyList(userProfile.getSecurityPropertyList());

        for (Filter filter : action.getCriteria() ){
            // Filters whose field or value is exactly the empty string are ignored. The tests
            // below are separate ifs, so each filter is compared against every key.
            if (! "".equals(filter.getField()) && ! "".equals(filter.getValue())){

                // MEMBER_NAME and FILTER_MEMBER_NAME feed the same setter, as do AUTHORIZATION_ID
                // and FILTER_AUTHORIZATION_ID; when both appear, the one later in the list wins.
                if (filter.getField().equals(AuthorizationSearchSemanticType.MEMBER_NAME.getKey()))
                    criteria.setMemberName(filter.getValue());
                if (filter.getField().equals(AuthorizationSearchSemanticType.AUTHORIZATION_ID.getKey()))
                    criteria.setAuthorizationNumber(filter.getValue());

                if (filter.getField().equals(AuthorizationSearchSemanticType.FILTER_MEMBER_NAME.getKey()))
                    criteria.setMemberName(filter.getValue());
                if (filter.getField().equals(AuthorizationSearchSemanticType.FILTER_AUTHORIZATION_ID.getKey()))
                    criteria.setAuthorizationNumber(filter.getValue());

                if (filter.getField().equals(AuthorizationSearchSemanticType.FILTER_PREVIOUS_AUTHORIZATION_ID.getKey()))
                    criteria.setPrevAuthorizationNumber(filter.getValue());

                // The filter value is an event type description and is converted to the type's
                // key, so a description that EventType.getByDescription does not know cannot be
                // used here.
                if (filter.getField().equals(AuthorizationSearchSemanticType.EVENT_TYPE.getKey()))
                    criteria.setEventType(EventType.getByDescription(filter.getValue()).getKey());
                if (filter.getField().equals(AuthorizationSearchSemanticType.EVENT_DATE.getKey())){

                    // A new SimpleDateFormat is built for each date filter because that class is
                    // not safe to share across threads. Values must be month/day/four-digit-year,
                    // separated by slashes.
                    DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                    try {
                        criteria.setEventDate(df.parse(filter.getValue()));
                    } catch (ParseException e) {
                        // A value that fails to parse is logged and the date is left unset, so the
                        // search continues without the date condition instead of failing.
                        _log.error("Birth Date in MemberSearch not formatted properly");
                    }

                }
                if (filter.getField().equals(AuthorizationSearchSemanticType.EVENT_DESC.getKey()))
                    criteria.setEventDescription(filter.getValue());

                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // value, such as "yes" or "1", sets the flag to false.
                if ( filter.getField().equals(AuthorizationSearchSemanticType.CAN_VIEW_ADMISSIONS.getKey()))
                    criteria.setCanViewAdmissions(Boolean.parseBoolean(filter.getValue()));
                if ( filter.getField().equals(AuthorizationSearchSemanticType.CAN_VIEW_REFERRALS.getKey()))
                    criteria.setCanViewReferrals(Boolean.parseBoolean(filter.getValue()));
                if ( filter.getField().equals(AuthorizationSearchSemanticType.CAN_VIEW_SERVICES.getKey()))
                    criteria.setCanViewServices(Boolean.parseBoolean(filter.getValue()));
            }
        }

        // The order list is passed through unchanged; this method does not check the column names
        // in it.
        criteria.setOrderByList(action.getOrderByList());

        AuthorizationSearchResultListDTO authorizationSearchResultList;
        try {
            // Only the controller call sits in the try; the result list and the total count are
            // copied from the same result object, so the count describes the whole match and not
            // just this page.
            authorizationSearchResultList = utilizationController.getAuthorizationResultListDTOBySearchCriteria(userProfile, criteria);
            response.setSearchResults(authorizationSearchResultList.getSearchResultList());
            response.setTotalResults(authorizationSearchResultList.getResultCount());
        } catch (Exception e) {
            // Replace with service exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Lists the service line items of one referral event for a member, and echoes a reminder
     * filter value back to the client.
     */
    private GetLineItemListBySearchCriteriaResponse executeGetLineItemListBySearchCriteria(final GetLineItemListBySearchCriteriaRequest action) throws ServiceException {

        GetLineItemListBySearchCriteriaResponse result = new GetLineItemListBySearchCriteriaResponse();

        UtilizationManagement utilizationController = new UtilizationManagementController();
        ServiceLineItemSearchCriteria criteria = new ServiceLineItemSearchCriteriaDTO();


        // Member id and event seq are the only criteria sent to the controller; other filters in
        // the request do not narrow the line items.
        criteria.setMemberID(action.getMemberId());
        criteria.setEventSeq(action.getEventSeq());

        ArrayList<Filter> filters = action.getCriteria();
        for (Filter f : filters) {
            // Only the "myReferralRemindersFilter" field is read, and its value is copied to the
            // response's filter type untouched. With several such filters, the last one wins.
            if (f.getField().equals("myReferralRemindersFilter") ) {
                result.setFilterType(f.getValue());
            }
        }

        try {
            ServiceLineItemListDTO serviceLineItemList = utilizationController.getServiceLineItemsForReferralEvent(this.getUserProfile(), criteria);
            // The member id and event seq are echoed only after the controller call succeeds, so
            // on failure the response carries neither.
            result.setMemberId(action.getMemberId());
            result.setEventSeq(action.getEventSeq());
            result.setLineItemList(serviceLineItemList);
        } catch(final Exception e) {

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");

        }

        return result;
    }

    /**
     * Event queue search: maps the request's named filters onto an EventSearchCriteriaDTO, sets
     * paging and ordering, and returns the matching events for the current user.
     */
    private GetEventsForUserResponse executeGetEventListBySearchCriteria(final GetEventsForUserRequest action) throws ServiceException {

        GetEventsForUserResponse response = new GetEventsForUserResponse();

        UtilizationManagement utilizationController = new UtilizationManagementController();

        EventSearchCriteriaDTO criteria = new EventSearchCriteriaDTO();
        ArrayList<Filter> filters = action.getCriteria();
        criteria.setStartRowNum(action.getStartRow());
        // As in the authorization search, the page size is endRow minus startRow: rows 0 to 50
        // give at most 50 results from row 0.
        criteria.setMaxResults(action.getEndRow() - action.getStartRow());
        criteria.setOrderByList(action.getOrderByList());

        // Each filter is compared against every field name with separate ifs. Filters that map to
        // the same setter override one another, so the later filter in the list wins.
        for (Filter f : filters) {
            if (f.getField().equals("eventQueueActiveCode") ) {
                criteria.setActiveFlag(f.getValue());
            }
            if (f.getField().equals("eventQueueEventSeq") ) {
                // Integer.valueOf runs before the try, so a non-numeric event seq throws
                // NumberFormatException out of this method without passing through
                // ExceptionManager.
                criteria.setEventSeq(Integer.valueOf(f.getValue()));
            }
            if (f.getField().equals("eventQueueEventStatus") ) {
                criteria.setEventStatus(f.getValue());
            }
            if (f.getField().equals("eventQueueEventType") ) {
                // The value must be an event type key here, unlike the authorization search, which
                // converts from the description.
                criteria.setEventType(EventType.getByKey(f.getValue()));
            }
            // eventQueueLoggedInName and eventQueueManagerName both set the assigned user name, so
            // whichever comes later in the filter list decides it.
            if (f.getField().equals("eventQueueLoggedInName") ) {
                criteria.setAssignedUserName(f.getValue());
            }
            if (f.getField().equals("eventQueueMemberName") ) {
                criteria.setMemberName(f.getValue());
            }
            if (f.getField().equals("eventQueueEventDate") ) {
                // The date is handed over as the raw string; no parsing or format check happens
                // here, unlike the authorization search.
                criteria.setEventDate(f.getValue());
            }
            if (f.getField().equals("eventQueueEventDescr") ) {
                criteria.setEventDescription(f.getValue());
            }
            if (f.getField().equals("eventQueueEventMgmtStatusDesc") ) {
                criteria.setStatusDescription(f.getValue());
            }
            if (f.getField().equals("eventQueueEventTypeDescr") ) {
                criteria.setEventTypeDescription(f.getValue());
            }
            if (f.getField().equals("eventQueueMemberId") ) {
                criteria.setMemberId(f.getValue());
            }
            if (f.getField().equals("eventQueueManagerName") ) {
                criteria.setAssignedUserName(f.getValue());
            }
            // A comma-separated value adds each id in turn, so "12,34" adds 12 and then 34. Each
            // piece must be plain digits: " 34" with a space makes Integer.valueOf throw
            // NumberFormatException, and that failure leaves the method before the try.
            if (f.getField().equals("eventQueueLoggedInId") ) {
                String value = f.getValue();
                if (value.indexOf(",") > -1) {
                    String[] values = value.split(",");
                    for(String id : values) {
                        criteria.addUserId(Integer.valueOf(id));
                    }
                } else {
                    // Both branches append to the criteria's user id list, so repeated
                    // eventQueueLoggedInId filters accumulate ids rather than replacing them.
                    criteria.getUserIdList().add(Integer.valueOf(f.getValue()));
                }
            }
            if (f.getField().equals("eventQueueFilterByAssignedStatus") ) {
                criteria.setStatusFilter(f.getValue());
            }
            if (f.getField().equals("eventQueueAssignmentType") ) {
                criteria.setAssignmentType(f.getValue());
            }
            if (f.getField().equals("eventQueuePatientRoom") ) {
                criteria.setPatientRoom(f.getValue());
            }
        }

        try {

            // The current user's profile goes to the controller with the criteria; any failure in
            // the search is replaced through ExceptionManager.
            response.setSearchResults(utilizationController.getEventListBySearchCriteria(this.getUserProfile(), criteria));

        } catch(final Exception e) {

            // replace exception
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");

        }

        return response;
    }

    /**
     * Loads the referral event profile: a security DTO built from the request's apply flag and
     * security property, plus the list of users allowed to manage events for the given
     * permissions.
     */
    private GetReferralEventProfileResponse executeGetReferralEventProfile(final GetReferralEventProfileRequest action) throws ServiceException {

        GetReferralEventProfileResponse result = new GetReferralEventProfileResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the referrals should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            // The apply flag and the security property are copied as given, so the controller
            // decides whether and how security filtering applies.
            EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
            eventProfileSecurityDTO.setApplySecurity(action.getApplySecurity());
            eventProfileSecurityDTO.setSecurityProperty(action.getSecurityProperty());

            UtilizationManagement utilizationController = new UtilizationManagementController();
            // The event manager list is rebuilt on every call by an admin query with the request's
            // security permissions.
            ReferralEventProfileDTO referralEventProfile = (ReferralEventProfileDTO)utilizationController.getReferralEventProfile(userProfile, eventProfileSecurityDTO, this.getEventManagerUsersList(action.getSecurityPermissions()));
            result.setProfile(referralEventProfile);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Service event profile, built the same way as the referral profile: security DTO from the
     * request, event manager list from the permissions.
     */
    private GetServiceEventProfileResponse executeGetServiceEventProfile(final GetServiceEventProfileRequest action) throws ServiceException {
        GetServiceEventProfileResponse result = new GetServiceEventProfileResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the service events should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
            eventProfileSecurityDTO.setApplySecurity(action.getApplySecurity());
            eventProfileSecurityDTO.setSecurityProperty(action.getSecurityProperty());

            UtilizationManagement utilizationController = new UtilizationManagementController();
            // The cast to ServiceEventProfileDTO sends a result of any other type to the catch
            // below.
            ServiceEventProfileDTO serviceEventProfile = (ServiceEventProfileDTO)utilizationController.getServiceEventProfile(userProfile, eventProfileSecurityDTO, this.getEventManagerUsersList(action.getSecurityPermissions()));
            result.setProfile(serviceEventProfile);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Saves a prenatal event and then, only when the save returned an event, runs the follow-ups:
     * reminder transfer, new reminder, note, optional completion of the event's reminders, and
     * user-defined fields.
     */
    private UpdatePrenatalEventResponse executeUpdatePrenatalEvent(final UpdatePrenatalEventRequest action) throws ServiceException {

        UpdatePrenatalEventResponse result = new UpdatePrenatalEventResponse();

        try {

            PrenatalEventDTO prenatalEvent = action.getPrenatalEvent();

            UserProfile userProfile = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();
            ReminderManagement reminderController = new ReminderManagementController();
            // The reopen flag from the request is passed with the save; what it changes is up to
            // the controller.
            PrenatalEventDTO prenatalEventResult = (PrenatalEventDTO) utilizationController.updatePrenatalEvent(userProfile, prenatalEvent, action.reopen());

            if(prenatalEventResult != null) {
                // The transfer flag is copied from the submitted event onto the saved result
                // because transferEventReminders receives the result, not the submitted event.
                prenatalEventResult.setIsTransferReminders(prenatalEvent.getIsTransferReminders());

                // If the event manager changed, we need to transfer any outstanding reminders.
                if (prenatalEvent.getEventManagerOriginalId() != null) {
                    reminderController.transferEventReminders(userProfile, prenatalEvent.getEventManagerOriginalId(), prenatalEventResult);
                }

                //If the user selected any enabled reminder lookups, we should attempt to create a reminder.
                if (prenatalEvent.getReminder() != null){
                    // The reminder is tied to the saved event's seq before it is created, so it
                    // points at the event the controller actually saved.
                    prenatalEvent.getReminder().setEventSeq(prenatalEventResult.getEventSeq());
                    reminderController.createReminder(userProfile, prenatalEvent.getReminder());
                }

                //If the user wrote any notes, attach them to the event.
                if (prenatalEvent.getNote() != null){
                    // Notes are linked the same way, using the seq from the saved result.
                    prenatalEvent.getNote().setEventSeq(prenatalEventResult.getEventSeq());
                    NotesManagementController notesController = new NotesManagementController();
                    notesController.createNote(userProfile, prenatalEvent.getNote());
                }

                // The null test comes first so that a Boolean left unset is treated as false
                // instead of failing on unboxing.
                if ( action.getPrenatalEvent().getIsToRemoveReminders() != null && action.getPrenatalEvent().getIsToRemoveReminders() ) {
                    reminderController.completeEventReminders(userProfile, prenatalEventResult.getEventSeq(), prenatalEventResult.getMemberId());
                }

                // User-defined fields are saved last and only when the saved event has a seq,
                // since the controller call needs it to locate the event.
                if (prenatalEventResult.getEventSeq() != null) {
                    utilizationController.updateEventUserDefinedFields(userProfile, prenatalEvent.getUserDefinedFields(), prenatalEvent.getMemberId(), prenatalEventResult.getEventSeq());

                    prenatalEvent.setUserDefinedFields(prenatalEvent.getUserDefinedFields());
                }
            }else {
                // When the save returns null none of the follow-ups run, and the response carries
                // a null prenatal event.
                _log.warn("The prenatal event update request did not return an object, so the reminders and notes for it were not generated or completed.");
            }

            result.setPrenatalEvent(prenatalEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Saves a birth event, then writes its user-defined fields, copies the transfer flag, and runs
     * the reminder, note and completion follow-ups against the saved result.
     */
    private UpdateBirthEventResponse executeUpdateBirthEvent(final UpdateBirthEventRequest action) throws ServiceException{

        UpdateBirthEventResponse result = new UpdateBirthEventResponse();

        try {

            BirthEventDTO birthEvent = action.getBirthEvent();

            UserProfile userProfile = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();
            ReminderManagementController reminderController = new ReminderManagementController();
            BirthEventDTO birthEventResult = (BirthEventDTO)utilizationController.updateBirthEvent(userProfile, birthEvent, action.reopen());

            // Here the user-defined fields are written straight after the save and before any
            // reminder work, using the seq of the saved result.
            utilizationController.updateEventUserDefinedFields(userProfile, birthEvent.getUserDefinedFields(), birthEvent.getMemberId(), birthEventResult.getEventSeq());
            // The saved result gets the submitted field list, so the response shows what was sent
            // rather than reading the fields back.
            birthEventResult.setUserDefinedFields(birthEvent.getUserDefinedFields());

            birthEventResult.setIsTransferReminders(birthEvent.getIsTransferReminders());

            // If the event manager changed, we need to transfer any outstanding reminders.
            if (birthEvent.getEventManagerOriginalId() != null) {
                // The saved result is passed along with the original manager id so reminders move
                // using the event's state after the save.
                reminderController.transferEventReminders(userProfile, birthEvent.getEventManagerOriginalId(), birthEventResult);
            }

            //If the user selected any enabled reminder lookups, we should attempt to create a reminder.
            if (birthEvent.getReminder() != null){
                birthEvent.getReminder().setEventSeq(birthEventResult.getEventSeq());
                reminderController.createReminder(userProfile, birthEvent.getReminder());
            }

            //If the user wrote any notes, attach them to the event.
            if (birthEvent.getNote() != null){
                birthEvent.getNote().setEventSeq(birthEventResult.getEventSeq());
                NotesManagementController notesController = new NotesManagementController();
                notesController.createNote(userProfile, birthEvent.getNote());
            }

            // Completing reminders uses the saved result's seq and member id.
            if ( action.getBirthEvent().getIsToRemoveReminders() != null && action.getBirthEvent().getIsToRemoveReminders() ) {
                reminderController.completeEventReminders(userProfile, birthEventResult.getEventSeq(), birthEventResult.getMemberId());
            }

            result.setBirthEvent(birthEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Saves a referral event, then writes user-defined fields and runs the reminder, note and
     * completion follow-ups, and finally records member savings for the event.
     */
    private UpdateReferralEventResponse executeUpdateReferralEvent(final UpdateReferralEventRequest action) throws ServiceException{

        UpdateReferralEventResponse result = new UpdateReferralEventResponse();

        try {

            ReferralEventDTO referralEvent = action.getReferralEvent();

            UserProfile userProfile = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();
            ReminderManagementController reminderController = new ReminderManagementController();
            ReferralEventDTO referralEventResult = (ReferralEventDTO)utilizationController.updateReferralEvent(userProfile, referralEvent, action.reopen());

            if(referralEventResult != null) {
                // A saved event without a seq skips the user-defined field write but still goes
                // through the reminder and note steps below.
                if(referralEventResult.getEventSeq()!= null) {
                    utilizationController.updateEventUserDefinedFields(userProfile, referralEvent.getUserDefinedFields(), referralEvent.getMemberId(), referralEventResult.getEventSeq());

                    referralEvent.setUserDefinedFields(referralEvent.getUserDefinedFields());
                }
                referralEventResult.setIsTransferReminders(referralEvent.getIsTransferReminders());
                // If the event manager changed, we need to transfer any outstanding reminders.
                if (referralEvent.getEventManagerOriginalId() != null) {
                    reminderController.transferEventReminders(userProfile, referralEvent.getEventManagerOriginalId(), referralEventResult);
                }

                //If the user selected any enabled reminder lookups, we should attempt to create a reminder.
                if (referralEvent.getReminder() != null){
                    referralEvent.getReminder().setEventSeq(referralEventResult.getEventSeq());
                    reminderController.createReminder(userProfile, referralEvent.getReminder());
                }

                //If the user wrote any notes, attach them to the event.
                if (referralEvent.getNote() != null){
                    referralEvent.getNote().setEventSeq(referralEventResult.getEventSeq());
                    NotesManagementController notesController = new NotesManagementController();
                    notesController.createNote(userProfile, referralEvent.getNote());
                }

                if ( action.getReferralEvent().getIsToRemoveReminders() != null && action.getReferralEvent().getIsToRemoveReminders() ) {
                    reminderController.completeEventReminders(userProfile, referralEventResult.getEventSeq(), referralEventResult.getMemberId());
                }

                //We need to go ahead and save member savings information for this user as well.
                if ((referralEventResult != null) && (referralEventResult.getEventSeq() != null)) {
                    MemberManagementController memberController = new MemberManagementController();
                    memberController.createMemberSavingsForEvent(userProfile, referralEvent);
                }
            }else {
                // A null save result skips every follow-up, savings included; the response then
                // carries a null referral event.
                _log.warn("The referral event update request did not return an object, so the reminders and notes for it were not generated nor completed, nor was the savings data created.");
            }
            result.setReferralEvent(referralEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Saves a service event and runs the same follow-ups as the referral update, ending with
     * member savings; several steps here read identifiers from the submitted event rather than the
     * saved result.
     */
    private UpdateServiceEventResponse executeUpdateServiceEvent(final UpdateServiceEventRequest action) throws ServiceException{

        UpdateServiceEventResponse result = new UpdateServiceEventResponse();

        try {

            ServiceEventDTO serviceEvent = action.getServiceEvent();

            UserProfile userProfile = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();
            ReminderManagementController reminderController = new ReminderManagementController();
            ServiceEventDTO serviceEventResult = (ServiceEventDTO)utilizationController.updateServiceEvent(userProfile, serviceEvent, action.reopen());

            if (serviceEventResult != null) {
                // The user-defined field write uses the submitted event's member id and seq, not
                // the saved result's.
                utilizationController.updateEventUserDefinedFields(userProfile, serviceEvent.getUserDefinedFields(), serviceEvent.getMemberId(), serviceEvent.getEventSeq());

                serviceEventResult.setUserDefinedFields(serviceEvent.getUserDefinedFields());
                serviceEventResult.setIsTransferReminders(serviceEvent.getIsTransferReminders());
                // If the event manager changed, we need to transfer any outstanding reminders.
                if (serviceEvent.getEventManagerOriginalId() != null) {
                    reminderController.transferEventReminders(userProfile, serviceEvent.getEventManagerOriginalId(), serviceEventResult);
                }

                //If the user selected any enabled reminder lookups, we should attempt to create a reminder.
                if (serviceEvent.getReminder() != null){
                    serviceEvent.getReminder().setEventSeq(serviceEventResult.getEventSeq());
                    reminderController.createReminder(userProfile, serviceEvent.getReminder());
                }

                //If the user wrote any notes, attach them to the event.
                if (serviceEvent.getNote() != null){
                    serviceEvent.getNote().setEventSeq(serviceEventResult.getEventSeq());
                    NotesManagementController notesController = new NotesManagementController();
                    notesController.createNote(userProfile, serviceEvent.getNote());
                }

                if ( action.getServiceEvent().getIsToRemoveReminders() != null && action.getServiceEvent().getIsToRemoveReminders() ) {
                    // Completing reminders also uses the submitted event's seq and member id, so
                    // both must be set on the request for this step.
                    reminderController.completeEventReminders(userProfile, serviceEvent.getEventSeq(), serviceEvent.getMemberId());
                }

                //We need to go ahead and save member savings information for this user as well.
                if ((serviceEventResult != null) && (serviceEventResult.getEventSeq() != null)) {
                    MemberManagementController memberController = new MemberManagementController();
                    memberController.createMemberSavingsForEvent(userProfile, serviceEvent);
                }
            }else {
                _log.warn("The service event update request did not return an object, so the reminders and notes for it were not generated nor completed, nor was the savings data created.");
            }

            result.setServiceEvent(serviceEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Creates an admission event and, when the controller returns it, writes user-defined fields,
     * creates the creation, stop-loss and discharge-date reminders, refreshes the remaining
     * authorization count for remote requests, and records member savings.
     */
    private CreateAdmissionEventResponse executeCreateAdmissionEvent(final CreateAdmissionEventRequest action) throws ServiceException {

        CreateAdmissionEventResponse result = new CreateAdmissionEventResponse();

        try {

            AdmissionEvent admissionEvent = action.getAdmissionEvent();

            UserProfile userProfile = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();
            ReminderManagementController reminderController = new ReminderManagementController();
            // The incoming AdmissionEvent is cast to AdmissionEventDTO for the controller, so a
            // request holding another implementation ends in the catch below.
            AdmissionEventDTO admissionEventResult = (AdmissionEventDTO) utilizationController.createAdmissionEvent(userProfile, (AdmissionEventDTO)admissionEvent);

            if (admissionEventResult != null) {
                if (admissionEventResult.getEventSeq() != null) {
                    utilizationController.updateEventUserDefinedFields(userProfile, admissionEvent.getUserDefinedFields(), admissionEvent.getMemberId(), admissionEventResult.getEventSeq());

                    admissionEventResult.setUserDefinedFields(admissionEvent.getUserDefinedFields());
                }

                // The stop-loss flag comes from the submitted event, not the saved result, and is
                // unboxed into a primitive here.
                boolean createAboveStopLossReminder = admissionEvent.getIsAboveStopLossThreshold();
                // The current user's id is compared with the saved event's manager id; when they
                // differ, the creation reminder is raised.
                boolean hasEventManagerChanged = userProfile.getUserId() != admissionEventResult.getEventManagerCcmsId();
                if (hasEventManagerChanged){
                    reminderController.createReminderForEvent(userProfile, admissionEventResult, "Admission", "Admission Event Created");
                }
                //We should create the stop-loss threshold exceeded reminder when the user has hit the stop-loss threshold
                if ((createAboveStopLossReminder) && (admissionEventResult.getEventManagerCcmsId() != null)){
                    reminderController.createAboveStopLossReminder(userProfile, admissionEventResult, "Stop-Loss Threshold Exceeded");
                }

                // The discharge-date reminder call is made for every created admission; whether a
                // reminder results is left to the controller.
                reminderController.createDischargeDatePassedReminder(userProfile, admissionEventResult);

                // Only requests with a database id get the count refresh; it reads the reserved
                // authorization count for the admission type under that id and stores it on the
                // admission's authorization.
                if(action.getDatabaseId() != null) {
                    AdminManagement adminManagementController = new AdminManagementController();

                    //The current limit should be updated immediately.
                    admissionEventResult.getAdmissionAuthorization().setNumberOfAuthorizationsLeft(adminManagementController.getCurrentNumberOfReservedAuthorizationsForRemoteEvent(EventType.ADMISSION.getKey(), action.getDatabaseId()));
                }

                //We need to go ahead and save member savings information for this user as well.
                if ((admissionEventResult != null) && (admissionEventResult.getEventSeq() != null)) {
                    MemberManagementController memberController = new MemberManagementController();
                    memberController.createMemberSavingsForEvent(userProfile, admissionEventResult);
                }
            }else {
                _log.warn("The admission event create request did not return an object, so the reminders and savings for it were not generated nor completed, nor was the savings data created.");
            }

            result.setAdmissionEvent(admissionEventResult);

        } catch(final Exception be){

            // pass the inner message through to the end user
            String innerMessage = "";
            // A non-empty message from the failure is wrapped in brackets ahead of the usual text:
            // a failure message "Limit reached" gives "\n[ Limit reached ] \nPlease notify the
            // system administrator regarding ".
            if (be.getMessage() != null && be.getMessage().length() > 0) {
                innerMessage = innerMessage + "\n[ " + be.getMessage() + " ]";
            }

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, innerMessage + " \n" + "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Creates a QA event, writes its user-defined fields once a seq exists, and raises a creation
     * reminder when the event manager is someone other than the current user.
     */
    private CreateQAEventResponse executeCreateQAEvent(final CreateQAEventRequest action) throws ServiceException {

        CreateQAEventResponse result = new CreateQAEventResponse();

        try {

            QAEventDTO qaEvent = action.getQAEvent();

            UserProfile userProfile = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();
            QAEventDTO qaEventResult = utilizationController.createQAEvent(userProfile, qaEvent);

            if (qaEventResult != null) {

                if(qaEventResult.getEventSeq() != null) {
                    utilizationController.updateEventUserDefinedFields(userProfile, qaEvent.getUserDefinedFields(), qaEvent.getMemberId(), qaEventResult.getEventSeq());

                    qaEventResult.setUserDefinedFields(qaEvent.getUserDefinedFields());
                }

                Boolean eventManagerIsNotCurrentUser = false;
                // The initial false is overwritten at once; the flag is just the comparison of the
                // current user's id with the saved event's manager id.
                eventManagerIsNotCurrentUser = userProfile.getUserId() != qaEventResult.getEventManagerCcmsId();

                if (eventManagerIsNotCurrentUser){
                    ReminderManagementController reminderController = new ReminderManagementController();
                    reminderController.createReminderForEvent(userProfile, qaEventResult, "QA Event", "QA Event Created");
                }

            } else {
                _log.warn("The qa event create request did not return an object, so the reminders for it were not created.");
            }

            result.setQAEvent(qaEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Saves an admission event and runs the update follow-ups: user-defined fields, reminder
     * transfer, new reminder, stop-loss reminder, note, optional reminder completion, and member
     * savings.
     */
    private UpdateAdmissionEventResponse executeUpdateAdmissionEvent(final UpdateAdmissionEventRequest action) throws ServiceException {

        UpdateAdmissionEventResponse result = new UpdateAdmissionEventResponse();

        try {

            AdmissionEventDTO admissionEvent = action.getAdmissionEvent();

            UserProfile userProfile = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();
            AdmissionEventDTO admissionEventResult = (AdmissionEventDTO) utilizationController.updateAdmissionEvent(userProfile, admissionEvent, action.reopen());

            if (admissionEventResult != null) {
                if (admissionEventResult.getEventSeq() != null) {
                    utilizationController.updateEventUserDefinedFields(userProfile, admissionEvent.getUserDefinedFields(), admissionEvent.getMemberId(), admissionEventResult.getEventSeq());

                    admissionEventResult.setUserDefinedFields(admissionEvent.getUserDefinedFields());
                }

                ReminderManagementController reminderController = new ReminderManagementController();

                // Copied onto the saved result because that is the object transferEventReminders
                // receives.
                admissionEventResult.setIsTransferReminders(admissionEvent.getIsTransferReminders());
                // If the event manager changed, we need to transfer any outstanding reminders.
                if (admissionEvent.getEventManagerOriginalId() != null) {
                    reminderController.transferEventReminders(userProfile, admissionEvent.getEventManagerOriginalId(), admissionEventResult);
                }

                //If the user selected any enabled reminder lookups, we should attempt to create a reminder.
                if (admissionEvent.getReminder() != null){
                    admissionEvent.getReminder().setEventSeq(admissionEventResult.getEventSeq());
                    reminderController.createReminder(userProfile, admissionEvent.getReminder());
                }

                //We should create the stop-loss threshold exceeded reminder when the user has hit the stop-loss threshold.
                if (admissionEvent.getIsAboveStopLossThreshold()){
                    reminderController.createAboveStopLossReminder(userProfile, admissionEventResult, "Stop-Loss Threshold Exceeded");
                }

                //If the user wrote any notes, attach them to the event.
                if (admissionEvent.getNote() != null){
                    admissionEvent.getNote().setEventSeq(admissionEventResult.getEventSeq());
                    NotesManagementController notesController = new NotesManagementController();
                    notesController.createNote(userProfile, admissionEvent.getNote());
                }

                //If the user wants us to do so, then we will complete event reminders.
                if ((action.getAdmissionEvent().getIsToRemoveReminders() != null) && (action.getAdmissionEvent().getIsToRemoveReminders())) {
                    reminderController.completeEventReminders(userProfile, admissionEventResult.getEventSeq(), admissionEventResult.getMemberId());
                }

                //We need to go ahead and save member savings information for this user as well.
                if ((admissionEventResult != null) && (admissionEventResult.getEventSeq() != null)) {
                    MemberManagementController memberController = new MemberManagementController();
                    memberController.createMemberSavingsForEvent(userProfile, admissionEvent);
                }

            }else {
                _log.warn("The admission event update request did not return an object, so the reminders, note and savings for it were not created.");
            }

            result.setAdmissionEvent(admissionEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Saves a QA event. Only the user-defined field write is inside the null test on the result;
     * the transfer, reminder, note and completion steps after that block run whether or not the
     * save returned an event.
     */
    private UpdateQAEventResponse executeUpdateQAEvent(final UpdateQAEventRequest action) throws ServiceException {

        UpdateQAEventResponse result = new UpdateQAEventResponse();

        try {

            QAEventDTO qaEvent = action.getQAEvent();
            UserProfile userProfile = this.getUserProfile();

            UtilizationManagement utilizationController = new UtilizationManagementController();
            ReminderManagementController reminderController = new ReminderManagementController();
            QAEventDTO qaEventResult = utilizationController.updateQAEvent(userProfile, qaEvent, action.reopen());

            if (qaEventResult != null) {
                if (qaEventResult.getEventSeq() != null) {
                    utilizationController.updateEventUserDefinedFields(userProfile, qaEvent.getUserDefinedFields(), qaEvent.getMemberId(), qaEventResult.getEventSeq());

                    qaEventResult.setUserDefinedFields(qaEvent.getUserDefinedFields());
                }
            }

            // The transfer flag is copied onto the saved result before transferEventReminders
            // receives it.
            qaEventResult.setIsTransferReminders(qaEvent.getIsTransferReminders());
            // If the event manager changed, we need to transfer any outstanding reminders.
            if (qaEvent.getEventManagerOriginalId() != null) {
                reminderController.transferEventReminders(userProfile, qaEvent.getEventManagerOriginalId(), qaEventResult);
            }

            //If the user selected any enabled reminder lookups, we should attempt to create a reminder.
            if (qaEvent.getReminder() != null){
                qaEvent.getReminder().setEventSeq(qaEventResult.getEventSeq());
                reminderController.createReminder(userProfile, qaEvent.getReminder());
            }

            //If the user wrote any notes, attach them to the event.
            if (qaEvent.getNote() != null){
                qaEvent.getNote().setEventSeq(qaEventResult.getEventSeq());
                NotesManagementController notesController = new NotesManagementController();
                notesController.createNote(userProfile, qaEvent.getNote());
            }

            //If the user wants us to do so, then we will complete event reminders.
            if ((action.getQAEvent().getIsToRemoveReminders() != null) && (action.getQAEvent().getIsToRemoveReminders())) {
                // Completion uses the saved result's seq and member id.
                reminderController.completeEventReminders(userProfile, qaEventResult.getEventSeq(), qaEventResult.getMemberId());
            }

            result.setQAEvent(qaEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Admission event profile: same security DTO as the other profiles, but the manager list comes
     * from getAdmissiomEventManagerUsersList.
     */
    private GetAdmissionEventProfileResponse executeGetAdmissionEventProfile(final GetAdmissionEventProfileRequest action) throws ServiceException {

        GetAdmissionEventProfileResponse result = new GetAdmissionEventProfileResponse();

        try {

            //If we have authorization to view members from the event profile we can automatically allow access to the admission events should be allowed to be viewed.
            UserProfile userProfile = this.getUserProfile();

            EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
            eventProfileSecurityDTO.setApplySecurity(action.getApplySecurity());
            eventProfileSecurityDTO.setSecurityProperty(action.getSecurityProperty());

            UtilizationManagement utilizationController = new UtilizationManagementController();
            // No cast is needed here because the controller returns AdmissionEventProfileDTO
            // directly.
            AdmissionEventProfileDTO admissionEventProfile = utilizationController.getAdmissionEventProfile(userProfile, eventProfileSecurityDTO, this.getAdmissiomEventManagerUsersList(action.getSecurityPermissions()));
            result.setProfile(admissionEventProfile);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Creates a prenatal event, writes its user-defined fields once a seq exists, and raises a
     * creation reminder when a manager is set and differs from the current user.
     */
    private CreatePrenatalEventResponse executeCreatePrenatalEvent(final CreatePrenatalEventRequest action) throws ServiceException {

        CreatePrenatalEventResponse result = new CreatePrenatalEventResponse();

        try {

            UserProfile userProfile = this.getUserProfile();

            PrenatalEventDTO dto = action.getPrenatalEvent();

            UtilizationManagement utilizationController = new UtilizationManagementController();
            PrenatalEventDTO prenatalEventResult = (PrenatalEventDTO) utilizationController.createPrenatalEvent(userProfile, dto);
            if (prenatalEventResult != null) {

                if (prenatalEventResult.getEventSeq() != null) {
                    utilizationController.updateEventUserDefinedFields(userProfile, dto.getUserDefinedFields(), dto.getMemberId(), prenatalEventResult.getEventSeq());
                    prenatalEventResult.setUserDefinedFields(dto.getUserDefinedFields());
                }

                // Both conditions must hold: the manager differs from the current user, and the
                // saved event has a manager id at all.
                if ((userProfile.getUserId() != prenatalEventResult.getEventManagerCcmsId()) && (prenatalEventResult.getEventManagerCcmsId() != null)){
                    ReminderManagementController reminderController = new ReminderManagementController();
                    reminderController.createReminderForEvent(userProfile, prenatalEventResult, "Prenatal", "Prenatal Event Created");
                }
            }else {
                _log.warn("The prenatal event create request did not return an object, so the reminders for it were not created.");
            }

            result.setPrenatalEvent(prenatalEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Prenatal event profile, extended with the member's admission events so a prenatal event can
     * be related to one of them.
     */
    private GetPrenatalEventProfileResponse executeGetPrenatalEventProfile(final GetPrenatalEventProfileRequest action) throws ServiceException {

        GetPrenatalEventProfileResponse result = new GetPrenatalEventProfileResponse();

        try {

            UserProfile userProfile = this.getUserProfile();

            EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
            eventProfileSecurityDTO.setApplySecurity(action.getApplySecurity());
            eventProfileSecurityDTO.setSecurityProperty(action.getSecurityProperty());

            UtilizationManagement utilizationController = new UtilizationManagementController();

            PrenatalEventProfileDTO profile = (PrenatalEventProfileDTO)utilizationController.getPrenatalEventProfile(userProfile, eventProfileSecurityDTO, this.getEventManagerUsersList(action.getSecurityPermissions()));

            // Related admissions are looked up with the request's member id; the same controller
            // method backs executeGetRelatedAdmissionEventsList.
            profile.setRelatedAdmissionEventsList(utilizationController.getMemberAdmissionEventList(userProfile, action.getMemberId()));

            result.setProfile(profile);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Birth event profile, built from the request's security settings and the event manager list
     * for its permissions.
     */
    private GetBirthEventProfileResponse executeGetBirthEventProfile(final GetBirthEventProfileRequest action) throws ServiceException {

        GetBirthEventProfileResponse result = new GetBirthEventProfileResponse();

        try {

            UserProfile userProfile = this.getUserProfile();

            EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
            eventProfileSecurityDTO.setApplySecurity(action.getApplySecurity());
            eventProfileSecurityDTO.setSecurityProperty(action.getSecurityProperty());

            UtilizationManagement utilizationController = new UtilizationManagementController();
            BirthEventProfileDTO profile = utilizationController.getBirthEventProfile(userProfile, eventProfileSecurityDTO, this.getEventManagerUsersList(action.getSecurityPermissions()));
            result.setProfile(profile);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Asks the controller for a temporary member id derived from the mother's member id on the
     * request.
     */
    private GetTemporaryMemberIdResponse executeGetTemporaryMemberId(final GetTemporaryMemberIdRequest action) throws ServiceException {

        // Create a response
        GetTemporaryMemberIdResponse result = new GetTemporaryMemberIdResponse();

        try {

            UserProfile userProfile = this.getUserProfile();

            UtilizationManagement utilizationController = new UtilizationManagementController();
            result.setTemporaryMemberId(utilizationController.getTemporaryMemberId(userProfile, action.getMotherMemberId()));

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Loads one admission event with its user-defined answers after checking that the request,
     * member id and event seq are present.
     */
    private GetAdmissionEventResponse executeGetAdmissionEvent(final GetAdmissionEventRequest action) throws ServiceException{

        GetAdmissionEventResponse result = new GetAdmissionEventResponse();

        try {

            if (action==null){
                throw new BusinessException("GetAdmissionEventRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getEventSeq()==null){
                throw new BusinessException("Event seq is required");
            }

            // Only member id and event seq go into the criteria; they identify the event to the
            // controller.
            MemberEvent criteria = new MemberEventDTO();
            criteria.setMemberId(action.getMemberId());
            criteria.setEventSeq(action.getEventSeq());

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();

            // The request's createLock value is passed with the read; the typed-event handler uses
            // a two-argument overload that takes no lock flag.
            AdmissionEventDTO admEvent = utilizationController.getAdmissionEvent(userProfile, criteria, action.createLock());
            // The answers are looked up under the admission type key, so they match the
            // admission's own user-defined fields.
            admEvent.setUserDefinedFields(utilizationController.getMemberEventUserDefinedAnswers(userProfile, action.getMemberId(), action.getEventSeq(), EventType.ADMISSION.getKey()));

            result.setAdmissionEvent(admEvent);

        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Loads one QA event with its user-defined answers, with the same request checks as the
     * admission read.
     */
    private GetQAEventResponse executeGetQAEvent(final GetQAEventRequest action) throws ServiceException{

        GetQAEventResponse result = new GetQAEventResponse();

        try {

            if (action==null){
                throw new BusinessException("GetQAEventRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getEventSeq()==null){
                throw new BusinessException("Event seq is required");
            }

            MemberEvent criteria = new MemberEventDTO();
            criteria.setMemberId(action.getMemberId());
            criteria.setEventSeq(action.getEventSeq());

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();

            QAEventDTO qaEventResult = utilizationController.getQAEvent(userProfile, criteria, action.createLock());
            // The QA_EVENT key selects the QA event's user-defined answers.
            qaEventResult.setUserDefinedFields(utilizationController.getMemberEventUserDefinedAnswers(userProfile, action.getMemberId(), action.getEventSeq(), EventType.QA_EVENT.getKey()));

            result.setQAEvent(qaEventResult);

        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Returns how many open admission events a member has; only the request and member id are
     * checked.
     */
    private GetCountOfOpenAdmissionEventsForMemberResponse executeGetCountOfOpenAdmissionEventsForMember(final GetCountOfOpenAdmissionEventsForMemberRequest action) throws ServiceException{

        GetCountOfOpenAdmissionEventsForMemberResponse result = new GetCountOfOpenAdmissionEventsForMemberResponse();

        try {

            if (action==null){
                throw new BusinessException("GetCountOfOpenAdmissionEventsForMemberRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");
            UtilizationManagement utilizationController = new UtilizationManagementController();
            // The count is passed through as the controller's Integer, so null stays null in the
            // response.
            Integer numberOfOpenAdmissionEvents = utilizationController.getMembersOpenAdmissionEventsCount(userProfile,action.getMemberId());

            result.setNumberOfOpenAdmissionEventsForMember(numberOfOpenAdmissionEvents);

        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Generic event read: returns the base EventDTO without user-defined answers, enough for
     * callers that need fields such as the event type.
     */
    private GetEventResponse executeGetEvent(final GetEventRequest action) throws ServiceException{

        GetEventResponse result = new GetEventResponse();

        try {

            if (action==null){
                throw new BusinessException("GetEventRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getEventSeq()==null){
                throw new BusinessException("Event seq is required");
            }

            MemberEvent criteria = new MemberEventDTO();
            criteria.setMemberId(action.getMemberId());
            criteria.setEventSeq(action.getEventSeq());

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();

            EventDTO Event = utilizationController.getEvent(userProfile, criteria);

            result.setEvent(Event);


        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Creates a referral event, writes user-defined fields, refreshes the remaining authorization
     * count for remote requests, raises a creation reminder when the manager is not the current
     * user, and records member savings.
     */
    private CreateReferralEventResponse executeCreateReferralEvent(final CreateReferralEventRequest action) throws ServiceException {

        CreateReferralEventResponse result = new CreateReferralEventResponse();

        try {

            UserProfile userProfile = this.getUserProfile();

            ReferralEventDTO dto = action.getReferralEvent();

            UtilizationManagement utilizationController = new UtilizationManagementController();
            AdminManagement adminManagementController = new AdminManagementController();
            ReferralEventDTO referralEventResult = (ReferralEventDTO) utilizationController.createReferralEvent(userProfile, dto);

            if (referralEventResult != null) {

                if(referralEventResult.getEventSeq() != null) {
                    utilizationController.updateEventUserDefinedFields(userProfile, dto.getUserDefinedFields(), dto.getMemberId(), referralEventResult.getEventSeq());

                    referralEventResult.setUserDefinedFields(dto.getUserDefinedFields());
                }

                // With a database id, the remaining reserved authorization count for the referral
                // type is read and stored on the new referral's authorization.
                if(action.getDatabaseId() != null) {
                    //The current limit should be updated immediately.
                    referralEventResult.getReferralAuthorization().setNumberOfAuthorizationsLeft(adminManagementController.getCurrentNumberOfReservedAuthorizationsForRemoteEvent(EventType.REFERRAL.getKey(), action.getDatabaseId()));
                }

                Boolean hasEventManagerChanged = false;
                // The initial false is replaced at once by the comparison of the current user's id
                // with the saved manager id.
                hasEventManagerChanged = userProfile.getUserId() != referralEventResult.getEventManagerCcmsId();

                if ( hasEventManagerChanged ) {
                    ReminderManagementController reminderController = new ReminderManagementController();
                    reminderController.createReminderForEvent(userProfile, referralEventResult, "Referral", "Referral Event Created");
                }

                //We need to go ahead and save member savings information for this user as well.
                if ((referralEventResult != null) && (referralEventResult.getEventSeq() != null)) {
                    // The new seq is copied onto the submitted DTO before savings are recorded, so
                    // the savings are tied to the newly created event.
                    dto.setEventSeq(referralEventResult.getEventSeq());
                    MemberManagementController memberController = new MemberManagementController();
                    memberController.createMemberSavingsForEvent(userProfile, dto);
                }

            }else{
                _log.warn("The referral event create request did not return an object, so the reminders and savings for it were not created.");
            }

            result.setReferralEvent(referralEventResult);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Creates a service event; its order differs from the other creates: creation reminder first,
     * then the authorization count refresh, then user-defined fields and member savings once the
     * seq is known.
     */
    private CreateServiceEventResponse executeCreateServiceEvent(final CreateServiceEventRequest action) throws ServiceException {

        CreateServiceEventResponse result = new CreateServiceEventResponse();

        try {

            UserProfile userProfile = this.getUserProfile();

            ServiceEventDTO dto = action.getServiceEvent();

            UtilizationManagement utilizationController = new UtilizationManagementController();
            AdminManagement adminManagementController = new AdminManagementController();
            ServiceEventDTO serviceEventResult = (ServiceEventDTO) utilizationController.createServiceEvent(userProfile, dto);

            if (serviceEventResult!= null) {
                Boolean hasEventManagerChanged = userProfile.getUserId() != serviceEventResult.getEventManagerCcmsId();

                if (hasEventManagerChanged) {
                    ReminderManagementController reminderController = new ReminderManagementController();
                    reminderController.createReminderForEvent(userProfile, serviceEventResult, "Service", "Service Event Created");
                }

                if(action.getDatabaseId() != null) {

                    serviceEventResult.getServiceAuthorization().setNumberOfAuthorizationsLeft(adminManagementController.getCurrentNumberOfReservedAuthorizationsForRemoteEvent(EventType.SERVICE.getKey(), action.getDatabaseId()));

                }

                if(serviceEventResult.getEventSeq() != null) {

                    // The seq is written to the submitted DTO before the field write and the
                    // savings call, both of which use the DTO.
                    dto.setEventSeq(serviceEventResult.getEventSeq());

                    utilizationController.updateEventUserDefinedFields(userProfile, dto.getUserDefinedFields(), dto.getMemberId(), serviceEventResult.getEventSeq());

                    serviceEventResult.setUserDefinedFields(dto.getUserDefinedFields());

                    MemberManagementController memberController = new MemberManagementController();
                    memberController.createMemberSavingsForEvent(userProfile, dto);

                }

                // The response gets the event only in this branch; after a null save result its
                // service event is left at the response's default.
                result.setServiceEvent(serviceEventResult);

            }else{
                _log.warn("The service event create request did not return an object, so the reminders and savings for it were not created.");
            }

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Summary list of a member's service, referral and admission events.
     */
    private GetMemberServiceReferralAndAdmissionEventsResponse executeGetMemberServiceReferralAndAdmissionEventsList(final GetMemberServiceReferralAndAdmissionEventsRequest action)  throws ServiceException {

        // Create a response
        GetMemberServiceReferralAndAdmissionEventsResponse result = new GetMemberServiceReferralAndAdmissionEventsResponse();

        try {

            // StringUtils.isNotEmpty treats null and "" alike, so either gives an empty list
            // without calling the controller.
            if (StringUtils.isNotEmpty(action.getMemberId())) {

                UserProfile user = this.getUserProfile();
                UtilizationManagement utilizationController = new UtilizationManagementController();

                ArrayList<SummaryEventDTO> summaryEventList = utilizationController.getMemberServiceReferralAndAdmissionEventsList(user, action.getMemberId());
                result.setEventList(summaryEventList);
            } else {
                result.setEventList(new ArrayList<SummaryEventDTO>());
            }

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Events that can be related to an appeal, for the member on the request.
     */
    private GetAppealRelatedEventResponse executeGetAppealRelatedEventList(final GetAppealRelatedEventRequest action)  throws ServiceException {

        GetAppealRelatedEventResponse result = new GetAppealRelatedEventResponse();

        try {

            UserProfile user = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();

            ArrayList<AppealRelatedEventDTO> appealRelatedEventList = utilizationController.getAppealRelatedEventList(user, action.getMemberId());
            result.setAppealRelatedEventList(appealRelatedEventList);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Prenatal events related to the member, as summary DTOs.
     */
    private GetRelatedPrenatalEventsResponse executeGetRelatedPrenatalEventsList(final GetRelatedPrenatalEventsRequest action)  throws ServiceException {

        // Create a response
        GetRelatedPrenatalEventsResponse result = new GetRelatedPrenatalEventsResponse();

        try {

            UserProfile user = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();

            ArrayList<SummaryPrenatalEventDTO> summaryEventList = utilizationController.getRelatedPrenatalEventsList(user, action.getMemberId());
            result.setEventList(summaryEventList);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * The member's admission events in lookup form, from the same controller method the prenatal
     * profile uses for its related admissions.
     */
    private GetRelatedAdmissionEventsResponse executeGetRelatedAdmissionEventsList(final GetRelatedAdmissionEventsRequest action)  throws ServiceException {

        // Create a response
        GetRelatedAdmissionEventsResponse result = new GetRelatedAdmissionEventsResponse();

        try {

            UserProfile user = this.getUserProfile();
            UtilizationManagement utilizationController = new UtilizationManagementController();

            ArrayList<RelatedAdmissionEventLookupDTO> admissionEventList = utilizationController.getMemberAdmissionEventList(user, action.getMemberId());
            result.setEventList(admissionEventList);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Loads one referral event with its user-defined answers after the same request, member id and
     * event seq checks as the other reads.
     */
    private GetReferralEventResponse executeGetReferralEvent(final GetReferralEventRequest action) throws ServiceException{

        GetReferralEventResponse result = new GetReferralEventResponse();

        try {

            if (action==null){
                throw new BusinessException("GetReferralEventRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getEventSeq()==null){
                throw new BusinessException("Event seq is required");
            }

            MemberEvent criteria = new MemberEventDTO();
            criteria.setMemberId(action.getMemberId());
            criteria.setEventSeq(action.getEventSeq());

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();

            ReferralEventDTO referralEvent = (ReferralEventDTO) utilizationController.getReferralEvent(userProfile, criteria, action.createLock());
            // The REFERRAL key selects the referral's user-defined answers.
            referralEvent.setUserDefinedFields(utilizationController.getMemberEventUserDefinedAnswers(userProfile, action.getMemberId(), action.getEventSeq(), EventType.REFERRAL.getKey()));

            result.setReferralEvent(referralEvent);

        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Loads one service event with its user-defined answers; member id and event seq are required.
     */
    private GetServiceEventResponse executeGetServiceEvent(final GetServiceEventRequest action) throws ServiceException{

        GetServiceEventResponse result = new GetServiceEventResponse();

        try {

            if (action==null){
                throw new BusinessException("GetServiceEventRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getEventSeq()==null){
                throw new BusinessException("Event seq is required");
            }

            MemberEvent criteria = new MemberEventDTO();
            criteria.setMemberId(action.getMemberId());
            criteria.setEventSeq(action.getEventSeq());

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();

            ServiceEventDTO serviceEvent = (ServiceEventDTO) utilizationController.getServiceEvent(userProfile, criteria, action.createLock());
            serviceEvent.setUserDefinedFields(utilizationController.getMemberEventUserDefinedAnswers(userProfile, action.getMemberId(), action.getEventSeq(), EventType.SERVICE.getKey()));

            result.setServiceEvent(serviceEvent);

        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Loads one prenatal event with its user-defined answers and, when the event names a case, the
     * case and its closed state.
     */
    private GetPrenatalEventResponse executeGetPrenatalEvent(final GetPrenatalEventRequest action) throws ServiceException{

        GetPrenatalEventResponse result = new GetPrenatalEventResponse();

        try {

            if (action==null){
                throw new BusinessException("GetPrenatalEventRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getEventSeq()==null){
                throw new BusinessException("Event seq is required");
            }

            MemberEvent criteria = new MemberEventDTO();
            criteria.setMemberId(action.getMemberId());
            criteria.setEventSeq(action.getEventSeq());

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();
            PrenatalEventDTO  prenatalEvent = utilizationController.getPrenatalEvent(userProfile, criteria, action.createLock());
            prenatalEvent.setUserDefinedFields(utilizationController.getMemberEventUserDefinedAnswers(userProfile, action.getMemberId(), action.getEventSeq(), EventType.PRENATAL.getKey()));

            // The case lookup is skipped when the case seq is null; when the case read returns
            // null, neither the closed flag nor the case is set.
            if ((prenatalEvent.getCaseSeq() != null)){
                CaseManagementController caseController = new CaseManagementController();
                CaseDTO eventsCase = caseController.getCase(userProfile, prenatalEvent.getCaseSeq(), prenatalEvent.getMemberId());

                if (eventsCase != null){
                    prenatalEvent.setIsAssociatedCaseClosed(eventsCase.isCaseClosed());
                    prenatalEvent.setAssociatedCase(eventsCase);
                }
            }

            result.setPrenatalEvent(prenatalEvent);

        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Forwards a list of events to another user: resolves the target user, forwards the events,
     * then creates a review reminder for each event and a forwarding note for each event.
     */
    private ForwardEventResponse executeForwardEventList(final ForwardEventListRequest action) throws ServiceException{

        ForwardEventResponse response = new ForwardEventResponse();

        try {

            UserProfile userProfile = this.getUserProfile();

            // The user configuration service is obtained from DomainContainer by type rather than
            // through a controller.
            UserConfigurationDomainService userConfigService = DomainContainer.resolve(UserConfigurationDomainService.class);
            UserProfile forwardToUser = userConfigService.getUserProfileById(action.getForwardTo());

            // The null check is passed to Guard.against with BusinessException as the type. The
            // catch below handles only BusinessException, so any other exception leaves this
            // method without passing through ExceptionManager.
            Guard.against(BusinessException.class, forwardToUser == null, "Unable to determine user for forwarding");

            UtilizationManagement utilizationController = new UtilizationManagementController();
            // The events are forwarded in one call before any reminders or notes are made, using
            // the target user's id.
            utilizationController.forwardEventList(userProfile, action.getEventList(), forwardToUser.getUserId());

            ReminderManagementController reminderController = new ReminderManagementController();
            // All reminders are created before any note, in two separate passes over the same
            // list; a failure in the note pass comes after every reminder call has already been
            // made.
            for (EventSearchResult event : action.getEventList()) {
                reminderController.createReviewEventForwardReminders(userProfile, event, forwardToUser, action.getReminderSubject());
            }

            NotesManagementController notesController = new NotesManagementController();
            for (EventSearchResult event : action.getEventList()) {
                notesController.createEventForwardingNote(userProfile, event, forwardToUser);
            }

        }catch(final BusinessException be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Loads one birth event with its user-defined answers after checking the request, member id
     * and event seq.
     */
    private GetBirthEventResponse executeGetBirthEvent(final GetBirthEventRequest action) throws ServiceException{

        GetBirthEventResponse result = new GetBirthEventResponse();

        try {

            if (action==null){
                throw new BusinessException("GetBirthEventRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getEventSeq()==null){
                throw new BusinessException("Event seq is required");
            }

            // A BirthEventDTO serves as the criteria object and is cast to MemberEvent for the
            // controller call; only member id and event seq are set on it.
            BirthEvent criteria = new BirthEventDTO();
            criteria.setMemberId(action.getMemberId());
            criteria.setEventSeq(action.getEventSeq());

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();

            BirthEventDTO birthEvent = (BirthEventDTO)utilizationController.getBirthEvent(userProfile, (MemberEvent) criteria, action.createLock());
            birthEvent.setUserDefinedFields(utilizationController.getMemberEventUserDefinedAnswers(userProfile, action.getMemberId(), action.getEventSeq(), EventType.BIRTH.getKey()));
            result.setBirthEvent(birthEvent);

        }catch(final Exception be){
            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Creates a birth event, writes its user-defined fields, and when the manager is not the
     * current user raises a creation reminder keyed on the mother's member id.
     */
    private CreateBirthEventResponse executeCreateBirthEvent(final CreateBirthEventRequest action) throws ServiceException {

        CreateBirthEventResponse result = new CreateBirthEventResponse();

        try {

            BirthEventDTO birthEvent = action.getBirthEvent();

            UserProfile userProfile = this.getUserProfile();

            UtilizationManagement utilizationController = new UtilizationManagementController();
            BirthEventDTO birthEventResult = (BirthEventDTO)utilizationController.createBirthEvent(userProfile, birthEvent);

            if (birthEventResult != null) {
                // Unlike the other creates, the field write here does not test for a seq on the
                // saved result.
                utilizationController.updateEventUserDefinedFields(userProfile, birthEvent.getUserDefinedFields(), birthEvent.getMemberId(), birthEventResult.getEventSeq());

                birthEventResult.setUserDefinedFields(birthEvent.getUserDefinedFields());

                Boolean hasEventManagerChanged = false;
                hasEventManagerChanged = userProfile.getUserId() != birthEventResult.getEventManagerCcmsId();

                if (hasEventManagerChanged){
                    // The creation time string from the submitted event is copied onto the result
                    // before the reminder is built from it.
                    birthEventResult.setEventCreatedDateTimeAsString(birthEvent.getEventCreatedDateTimeAsString());

                    String memberIdForReminder = birthEventResult.getMotherMemberId();
                    // The result's member id is replaced by the mother's member id before the
                    // reminder is created, so in this branch the returned birth event carries the
                    // mother's id.
                    birthEventResult.setMemberId(memberIdForReminder);

                    ReminderManagementController reminderController = new ReminderManagementController();
                    reminderController.createReminderForEvent(userProfile, birthEventResult, "Birth", "Birth Event Created");
                }
            } else {
                _log.warn("The birth event create request did not return an object, so the reminders for it were not created.");
            }

            result.setBirthEvent(birthEventResult);

        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding " );
        }

        return result;
    }

    /**
     * QA event profile, built from the request's security settings and the event manager list for
     * its permissions.
     */
    private GetQAEventProfileResponse executeGetQAEventProfile(GetQAEventProfileRequest action) throws ServiceException{

        GetQAEventProfileResponse result = new GetQAEventProfileResponse();

        try {

            UserProfile userProfile = this.getUserProfile();

            EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
            eventProfileSecurityDTO.setApplySecurity(action.getApplySecurity());
            eventProfileSecurityDTO.setSecurityProperty(action.getSecurityProperty());

            UtilizationManagement utilizationController = new UtilizationManagementController();
            QAEventProfileDTO qaEventProfile = utilizationController.getQAEventProfile(userProfile, eventProfileSecurityDTO, this.getEventManagerUsersList(action.getSecurityPermissions()));
            result.setProfile(qaEventProfile);

        } catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Event history for one event, selected by event seq, event type and member id.
     */
    private GetEventHistoryResponse executeGetEventHistoryRequest(final GetEventHistoryRequest action) throws ServiceException {
        GetEventHistoryResponse result = new GetEventHistoryResponse();
        try
        {
            EventHistorySearchCriteria searchCriteria = new EventHistorySearchCriteraDTO();
            searchCriteria.setEventSeq(action.getEventSeq());
            searchCriteria.setEventType(action.getEventType());
            searchCriteria.setMemberID(action.getMemberId());
            UtilizationManagement utilizationController = new UtilizationManagementController();

            // The search criteria object carries the member id through setMemberID, the spelling
            // its interface uses.
            result.setEventHistoryList(utilizationController.getEventHistory(this.getUserProfile(), searchCriteria));

        } catch(Exception e){
            // replace with service exception
            ExceptionManager.replace(e, ServiceException.class,"Please notify the system administrator regarding ");
        }
        return result;
    }

    /**
     * Retrieves the appropriate event DTO object depending on the type of event sent in.
     */
    private GetTypedEventResponse executeGetTypedEvent(final GetTypedEventRequest action) throws ServiceException{

        // Loads an event of the requested type; a type not handled by the switch leaves the event
        // null in the response.
        GetTypedEventResponse result = new GetTypedEventResponse();

        try {

            // All four inputs are required here, event type included, unlike the single-type
            // reads.
            if (action==null){
                throw new BusinessException("GetTypedEventRequest is null");
            }
            else if (action.getMemberId()==null){
                throw new BusinessException("Member id is required");
            }
            else if (action.getEventSeq()==null){
                throw new BusinessException("Event seq is required");
            }
            else if (action.getEventType()==null){
                throw new BusinessException("Event type is required");
            }

            MemberEvent criteria = new MemberEventDTO();
            criteria.setMemberId(action.getMemberId());
            criteria.setEventSeq(action.getEventSeq());

            UserProfile userProfile = (UserProfile) this.getThreadLocalRequest().getSession().getAttribute("userProfile");

            UtilizationManagement utilizationController = new UtilizationManagementController();
            ReviewManagementController reviewController = new ReviewManagementController();

            EventDTO eventDTO = null;
            // The request's type key is converted to the enum before the switch.
            EventType eventType = EventType.getByKey(action.getEventType());

            switch (eventType) {
                case ADMISSION:
                    // The two-argument controller reads used in this switch take no lock flag.
                    eventDTO = utilizationController.getAdmissionEvent(userProfile, criteria);
                    //Updating the criteria with the event case number based on the retrieved event.
                    criteria.setCaseSeq(eventDTO.getCaseSeq());

                    break;
                case BIRTH:
                    eventDTO = (BirthEventDTO)utilizationController.getBirthEvent(userProfile, criteria);
                    break;
                case PRENATAL:
                    eventDTO = utilizationController.getPrenatalEvent(userProfile, criteria);
                    PrenatalEventDTO prenatalEvent = ((PrenatalEventDTO)eventDTO);
                    // The case lookup is skipped when the case seq is null or -99; on a found case
                    // the closed and deactivated flags and the case itself are set on the event.
                    if (prenatalEvent.getCaseSeq() != null && prenatalEvent.getCaseSeq() != -99){
                        CaseManagementController caseController = new CaseManagementController();
                        CaseDTO eventsCase = caseController.getCase(userProfile, prenatalEvent.getCaseSeq(), prenatalEvent.getMemberId());

                        if (eventsCase != null){
                            prenatalEvent.setIsAssociatedCaseClosed(eventsCase.isCaseClosed());
                            prenatalEvent.setIsAssociatedCaseDeactivated(eventsCase.isCaseDeactivated());
                            prenatalEvent.setAssociatedCase(eventsCase);
                        }
                    }
                    break;
                case QA_EVENT:
                    eventDTO = utilizationController.getQAEvent(userProfile, criteria);

                    break;
                case REFERRAL:
                    eventDTO = (ReferralEventDTO)utilizationController.getReferralEvent(userProfile, criteria);

                    //Updating the criteria with the event case number based on the retrieved event.
                    criteria.setCaseSeq(eventDTO.getCaseSeq());

                    reviewController.setNumberReviewsToEvent(eventDTO, criteria);
                    break;
                case SERVICE:
                    eventDTO = (ServiceEventDTO)utilizationController.getServiceEvent(userProfile, criteria);

                    //Updating the criteria with the event case number based on the retrieved event.
                    criteria.setCaseSeq(eventDTO.getCaseSeq());

                    // Service events get the same review-count step as referrals, with the case
                    // seq set on the criteria first.
                    reviewController.setNumberReviewsToEvent(eventDTO, criteria);
                    break;
                default:
                    break;
            }

            result.setTypedEvent(eventDTO);

        }catch(final Exception be){

            // replace exception
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return result;
    }

    /**
     * Converts the permission enums to strings with ContainerTools and asks the admin controller
     * for the users holding those activity codes; the result is the event manager list the profile
     * handlers send to the controller.
     */
    private ArrayList<EventManagerLookupDTO> getEventManagerUsersList(ArrayList<ActivityAbbreviationType> securityPermissions) {
        UserActivitySearchCriteriaDTO userActivitySearchCriteriaDTO = new UserActivitySearchCriteriaDTO();
        userActivitySearchCriteriaDTO.setActivityCodesToValidateForUser(ContainerTools.convertObjectArrayListToStringArrayList(securityPermissions));

        AdminManagement adminManagementController = new AdminManagementController();
        return adminManagementController.getCcmsUsersBySearchCriteria(userActivitySearchCriteriaDTO);

    }
    /**
     * Same query as getEventManagerUsersList; only the admission profile handler calls it.
     */
    private ArrayList<EventManagerLookupDTO> getAdmissiomEventManagerUsersList(ArrayList<ActivityAbbreviationType> securityPermissions) {

        //Used in the service which will populate a list of all case managers that are able to to utilization management for CCMS
        UserActivitySearchCriteriaDTO userActivitySearchCriteriaDTO = new UserActivitySearchCriteriaDTO();
        userActivitySearchCriteriaDTO.setActivityCodesToValidateForUser(ContainerTools.convertObjectArrayListToStringArrayList(securityPermissions));

        AdminManagement adminManagementController = new AdminManagementController();
        return adminManagementController.getCcmsUsersBySearchCriteria(userActivitySearchCriteriaDTO);
    }
}
