/*
 * Serves the reminder and worklist actions of ReminderBusinessService on the server. It dispatches
 * each incoming action by its runtime request type to one private handler and returns that
 * handler's typed response. Most handlers get the caller's profile through getUserProfile, build a
 * new ReminderManagementController, pass request fields to it, and copy its result into a fresh
 * response object. The lookup handlers instead resolve LookupDomainService from DomainContainer on
 * each call. Besides the logger no state is kept between calls. A handler failure inside its try
 * block goes to ExceptionManager.replace, and a null response from any handler makes execute log
 * and throw "Action not Implemented".
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.ReminderBusinessService;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.CompleteReminderRequest;
import com.cyvaro.common.shared.service.action.CompleteReminderResponse;
import com.cyvaro.common.shared.service.action.ConditionalExecuteReminderRequest;
import com.cyvaro.common.shared.service.action.ConditionalExecuteReminderResponse;
import com.cyvaro.common.shared.service.action.CreateReminderGroupRequest;
import com.cyvaro.common.shared.service.action.CreateReminderRequest;
import com.cyvaro.common.shared.service.action.CreateReminderResponse;
import com.cyvaro.common.shared.service.action.CreateWorklistResultsSortFilterRequest;
import com.cyvaro.common.shared.service.action.CreateWorklistResultsSortFilterResponse;
import com.cyvaro.common.shared.service.action.CreateWorklistSearchFilterRequest;
import com.cyvaro.common.shared.service.action.CreateWorklistSearchFilterResponse;
import com.cyvaro.common.shared.service.action.ExecuteReminderRequest;
import com.cyvaro.common.shared.service.action.ExecuteReminderResponse;
import com.cyvaro.common.shared.service.action.ForwardReminderListRequest;
import com.cyvaro.common.shared.service.action.ForwardReminderRequest;
import com.cyvaro.common.shared.service.action.ForwardReminderResponse;
import com.cyvaro.common.shared.service.action.GetCcmsUserListRequest;
import com.cyvaro.common.shared.service.action.GetCcmsUserListResponse;
import com.cyvaro.common.shared.service.action.GetEventManagerListRequest;
import com.cyvaro.common.shared.service.action.GetEventManagerListResponse;
import com.cyvaro.common.shared.service.action.GetExternalReviewersRequest;
import com.cyvaro.common.shared.service.action.GetExternalReviewersResponse;
import com.cyvaro.common.shared.service.action.GetReminderGroupListRequest;
import com.cyvaro.common.shared.service.action.GetReminderGroupListResponse;
import com.cyvaro.common.shared.service.action.GetReminderGroupMemberListResponse;
import com.cyvaro.common.shared.service.action.GetReminderGroupMembersListRequest;
import com.cyvaro.common.shared.service.action.GetReminderOperationRequest;
import com.cyvaro.common.shared.service.action.GetReminderOperationResponse;
import com.cyvaro.common.shared.service.action.GetReminderRequest;
import com.cyvaro.common.shared.service.action.GetReminderResponse;
import com.cyvaro.common.shared.service.action.GetRemindersForUserRequest;
import com.cyvaro.common.shared.service.action.GetRemindersForUserResponse;
import com.cyvaro.common.shared.service.action.GetWorklistFiltersForUserRequest;
import com.cyvaro.common.shared.service.action.GetWorklistFiltersForUserResponse;
import com.cyvaro.common.shared.service.action.GetWorklistRemindersForUserRequest;
import com.cyvaro.common.shared.service.action.GetWorklistRemindersForUserResponse;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterListRequest;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterListResponse;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterRequest;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterResponse;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterListRequest;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterListResponse;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterRequest;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterResponse;
import com.cyvaro.common.shared.service.action.RemoveReminderRequest;
import com.cyvaro.common.shared.service.action.RemoveReminderResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.common.shared.service.action.UpdateReminderRequest;
import com.cyvaro.common.shared.service.action.UpdateReminderResponse;
import com.cyvaro.common.shared.service.action.UpdateWorklistFiltersForUserRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistFiltersForUserResponse;
import com.cyvaro.common.shared.service.action.UpdateWorklistResultsSortFilterRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistResultsSortFilterResponse;
import com.cyvaro.common.shared.service.action.UpdateWorklistSearchFilterRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistSearchFilterResponse;
import com.cyvaro.common.shared.service.action.WorklistReminderGenerationRequest;
import com.cyvaro.common.shared.service.action.WorklistReminderGenerationResponse;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderCountRequest;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderCountResponse;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderProfileRequest;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderProfileResponse;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagement;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.services.LookupDomainService;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistResultsSortFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistSearchSavedFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersListDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderResultDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servlet exposing every reminder action through the single generic execute method. The session
 * check (validateSession) and the caller lookup (getUserProfile) are inherited and not declared in
 * this class. Handlers that need the current user call getUserProfile themselves; the list lookups
 * for users, reviewers and groups never do.
 */
public class ReminderBusinessServiceImpl extends SecureRemoteServiceServlet
        implements ReminderBusinessService {

	// The log container.
	private final Logger _log = LoggerFactory.getLogger(getClass());

    /**
     * Dispatches the action by testing its runtime class against the supported request types in
     * order and calling the matching handler. The cast to T is unchecked, so a handler whose
     * response type differs from the request's T would fail with ClassCastException at the caller,
     * not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends Response> T execute(Action<T> action) throws ServiceException {
        // Stays null when no branch matches. It also stays null when the chosen handler itself
        // returns null after a caught failure, so both cases end in the same not-implemented error
        // below.
        T response = null;
        // The session check comes first, ahead of instrumentation and dispatch, for every action
        // type.
        validateSession();
        // Opens the timing record with the simple class name and the action's string form. The
        // matching callEnd below runs only for a non-null response, so unmatched or failed calls
        // get no end record from this method.
        Instrumentation.callStart(getClass().getSimpleName() + ": " + action);
        // Runs for every action, before any handler is chosen.
        RetryLogic.examineRetry(action);
        // The first instanceof test that succeeds wins. If one request class ever extends another,
        // the subclass test must come before its parent's or the parent's handler would take it.
        if (action instanceof GetRemindersForUserRequest) {
            response = (T) executeGetRemindersForUserRequest((GetRemindersForUserRequest) action);
        } else if (action instanceof GetWorklistRemindersForUserRequest) {
        		response = (T) executeGetWorklistRemindersForUserRequest((GetWorklistRemindersForUserRequest) action);
        } else if(action instanceof GetCcmsUserListRequest){
        	response = (T) executeGetCcmsUserList((GetCcmsUserListRequest) action);
        }else if (action instanceof ExecuteReminderRequest) {
        		response = (T) executeExecuteReminder((ExecuteReminderRequest) action);
        } else if (action instanceof CreateReminderRequest) {
        		response = (T) executeCreateReminder((CreateReminderRequest) action);
        } else if (action instanceof UpdateReminderRequest) {
    		response = (T) executeUpdateReminder((UpdateReminderRequest) action);
        } else if (action instanceof CompleteReminderRequest) {
    		response = (T) executeCompleteReminder((CompleteReminderRequest) action);
        } else if (action instanceof ConditionalExecuteReminderRequest) {
    		response = (T) executeConditionalExecuteReminder((ConditionalExecuteReminderRequest) action);
        } else if (action instanceof GetEventManagerListRequest) {
        	response = (T) executeGetEventManagerList((GetEventManagerListRequest) action);
        } else if (action instanceof GetExternalReviewersRequest) {
        	response = (T) executeGetExternalReviewers((GetExternalReviewersRequest) action);
        } else if (action instanceof GetReminderGroupMembersListRequest){
        	response = (T) executeGetReminderGroupMembersList((GetReminderGroupMembersListRequest) action);
        } else if (action instanceof GetReminderGroupListRequest){
        	response = (T) executeGetReminderGroupList((GetReminderGroupListRequest) action);
        } else if (action instanceof ForwardReminderRequest){
        	response = (T) executeForwardReminder((ForwardReminderRequest) action);
        } else if (action instanceof ForwardReminderListRequest){
        	response = (T) executeForwardReminderList((ForwardReminderListRequest) action);
        } else if (action instanceof CreateReminderGroupRequest){
        	response = (T) executeCreateReminderGroup((CreateReminderGroupRequest) action);
        } else if (action instanceof GetReminderRequest) {
    		response = (T) executeGetReminder((GetReminderRequest) action);
        } else if (action instanceof GetReminderOperationRequest) {
    		response = (T) executeGetReminderForOperation((GetReminderOperationRequest) action);
        } else if (action instanceof RemoveReminderRequest) {
    		response = (T) executeRemoveReminder((RemoveReminderRequest) action);
        } else if (action instanceof WorklistSearchBuilderProfileRequest) {
    		response = (T) executeGetWorklistSearchBuilderProfile((WorklistSearchBuilderProfileRequest) action);
        } else if (action instanceof WorklistSearchBuilderCountRequest) {
    		response = (T) executeGetWorklistSearchBuilderCount((WorklistSearchBuilderCountRequest) action);
        } else if (action instanceof WorklistReminderGenerationRequest) {
    		response = (T) executeWorklistReminderGeneration((WorklistReminderGenerationRequest) action);
        } else if (action instanceof GetWorklistSearchSavedFilterListRequest) {
        	response = (T) executeGetWorklistSearchSavedFilterList((GetWorklistSearchSavedFilterListRequest) action);
        } else if (action instanceof GetWorklistResultsSavedSortFilterListRequest) {
        	response = (T) executeGetWorklistResultsSavedSortFilterList((GetWorklistResultsSavedSortFilterListRequest) action);
        } else if (action instanceof GetWorklistSearchSavedFilterRequest) {
        	response = (T) executeGetWorklistSearchSavedFilter((GetWorklistSearchSavedFilterRequest) action);
        } else if (action instanceof GetWorklistResultsSavedSortFilterRequest) {
        	response = (T) executeGetWorklistResultsSavedSortFilter((GetWorklistResultsSavedSortFilterRequest) action);
        } else if (action instanceof CreateWorklistSearchFilterRequest) {
    		response = (T) executeCreateWorklistSearchFilter((CreateWorklistSearchFilterRequest) action);
        } else if (action instanceof UpdateWorklistSearchFilterRequest) {
    		response = (T) executeUpdateWorklistSearchFilter((UpdateWorklistSearchFilterRequest) action);
        } else if (action instanceof UpdateWorklistResultsSortFilterRequest) {
    		response = (T) executeUpdateWorklistResultsSortFilter((UpdateWorklistResultsSortFilterRequest) action);
        } else if (action instanceof CreateWorklistResultsSortFilterRequest) {
    		response = (T) executeCreateWorklistResultsSortFilter((CreateWorklistResultsSortFilterRequest) action);
        } else if (action instanceof GetWorklistFiltersForUserRequest) {
    		response = (T) executeGetWorklistFiltersForUser((GetWorklistFiltersForUserRequest) action);
        } else if (action instanceof UpdateWorklistFiltersForUserRequest) {
    		response = (T) executeUpdateWorklistFiltersForUser((UpdateWorklistFiltersForUserRequest) action);
        }
        // Non-null means a handler produced a response. Null means either no branch matched or the
        // handler returned null, and both fall through to the error.
        if (response != null) {
            Instrumentation.callEnd(getClass().getSimpleName(), response);
            return response;
        }
        // Logs the concrete action class so the unmatched request can be identified. The thrown
        // exception's message carries no type name.
        _log.error("Action not Implemented: " + action.getClass().getName());
        throw new ServiceException("Action not Implemented");
    }

	/**
	 * Generates reminders in bulk from the request's search generation spec for the current user.
	 * The response reports a count and the batch id taken from the controller's result.
	 */
	private WorklistReminderGenerationResponse executeWorklistReminderGeneration(
			WorklistReminderGenerationRequest action) throws ServiceException {

		// Created before the try, so if ExceptionManager.replace returns instead of throwing, an
		// empty non-null response still goes back and execute does not report the action as
		// unimplemented.
		WorklistReminderGenerationResponse result = new WorklistReminderGenerationResponse();
		
		try {
		
			// Get user infos
			UserProfile userProfile = getUserProfile();
			
			ReminderManagementController controller = new ReminderManagementController();
			// The request's search generation object is handed over unchanged, together with the
			// caller's profile.
			WorklistSearchBuilderResultDTO reminderGenerationResultDTO = controller.createReminderGeneration(userProfile, action.getSearchGeneration());
			
			// The created count is copied from the result's number of matches.
			result.setRemindersCreatedCount(reminderGenerationResultDTO.getNumberOfMatches());
			result.setBatchId(reminderGenerationResultDTO.getBatchId());
			
		}catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
		
	}

	/**
	 * Returns the full user list from the lookup domain service. Nothing in the request is read.
	 */
	private GetCcmsUserListResponse executeGetCcmsUserList(GetCcmsUserListRequest action) throws ServiceException {
		try{
			// The domain service is looked up from DomainContainer on every call instead of being
			// kept in a field.
			LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);
			ArrayList<CcmsUserLookupDTO> ccmsUserList = domainService.getCcmsUserList();
			GetCcmsUserListResponse response = new GetCcmsUserListResponse();
			response.setCcmsUserList(ccmsUserList);
			
			return response;
		
		}catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		// Reached only when ExceptionManager.replace returns. The null then makes execute log and
		// throw "Action not Implemented", which hides the original failure from the caller.
		return null;
	}
	
	/**
	 * Two-stage lookup. First the admin controller finds active users holding the requested
	 * activity codes. Then the lookup service narrows that candidate list using the request's
	 * security flag and property, and the narrowed list is returned.
	 */
	private GetEventManagerListResponse  executeGetEventManagerList(GetEventManagerListRequest action) throws ServiceException{
		try{
			UserActivitySearchCriteriaDTO userActivitySearchCriteriaDTO = new UserActivitySearchCriteriaDTO();
			// The permissions arrive as a list of objects and are converted to a list of strings,
			// the form the criteria takes for activity codes to validate.
			ArrayList<String> securityPermissions = ContainerTools.convertObjectArrayListToStringArrayList(action.getSecurityPermissions());
			userActivitySearchCriteriaDTO.setActivityCodesToValidateForUser(securityPermissions);
			// Limits the first stage to users whose active code is "Y", so inactive users never
			// reach the security step.
			userActivitySearchCriteriaDTO.setActiveCode("Y");	
			
			AdminManagement controller = new AdminManagementController();


			// get assigned to list
			ArrayList<EventManagerLookupDTO> usersList = controller.getCcmsUsersBySearchCriteria(userActivitySearchCriteriaDTO);

			// apply security
			LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);
			// Only two values are carried over from the request: applySecurity and the security
			// property. Nothing else from the request reaches the second stage.
			EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
			
			eventProfileSecurityDTO.setApplySecurity(action.getApplySecurity());
			eventProfileSecurityDTO.setSecurityProperty(action.getSecurityProperty());
			
			// The second argument is the unfiltered candidate list from the first stage, and the
			// returned list is what the response carries.
			ArrayList<EventManagerLookupDTO> eventManagerList = domainService.getEventManagerList(eventProfileSecurityDTO, usersList);
			
			GetEventManagerListResponse response = new GetEventManagerListResponse();
			response.setEventManagerList(eventManagerList);

			return response;			
			
		}catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * Returns the external reviewer list straight from the lookup service. The request is not
	 * read.
	 */
	private GetExternalReviewersResponse executeGetExternalReviewers(GetExternalReviewersRequest action) throws ServiceException {
		try{
			LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);
			
			GetExternalReviewersResponse response = new GetExternalReviewersResponse();
			response.setExternalReviewerList(domainService.getExternalReviewerList());

			return response;
			
		}catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;		
	}

	/**
	 * Returns the case managers listed for the reminder group whose id the request carries. The id
	 * string is passed through without any check in this method.
	 */
	private  GetReminderGroupMemberListResponse executeGetReminderGroupMembersList(GetReminderGroupMembersListRequest action) throws ServiceException{

		try{
			String groupId = action.getGroupId();
			LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);
			ArrayList<CaseManagerLookupDTO> caseManagers = domainService.getReminderGroupMembersList(groupId);
			// The member list is supplied through the response constructor rather than a setter.
			GetReminderGroupMemberListResponse response = new GetReminderGroupMemberListResponse(caseManagers);
			return response;
		}catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;		
	}
	
	/**
	 * Lists every reminder group known to the lookup service. Neither the user profile nor any
	 * request field is consulted.
	 */
	private GetReminderGroupListResponse executeGetReminderGroupList(GetReminderGroupListRequest action) throws ServiceException{
		try{
			LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);			
			ArrayList<ReminderGroupLookupDTO> reminderGroups = domainService.getReminderGroupList();			
			GetReminderGroupListResponse response = new GetReminderGroupListResponse(reminderGroups);			
			return response;	
		}catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
		
	}

	/**
	 * Loads the worklist search builder profile for the current user. The request's fields are not
	 * read, only its type chose this handler.
	 */
	private WorklistSearchBuilderProfileResponse executeGetWorklistSearchBuilderProfile(WorklistSearchBuilderProfileRequest action) throws ServiceException {
		WorklistSearchBuilderProfileResponse result = new WorklistSearchBuilderProfileResponse();
		// Failures here leave the pre-built response without a profile, so execute still receives
		// a non-null response if replace returns.
		try {
			
			// Get user infos
			UserProfile userProfile = getUserProfile();
			
			ReminderManagementController controller = new ReminderManagementController();
			// The controller's result is cast to WorklistSearchBuilderProfileDTO. Any other
			// runtime type throws ClassCastException, which the catch below handles like any other
			// failure.
			WorklistSearchBuilderProfileDTO profile = (WorklistSearchBuilderProfileDTO) controller.getWorklistSearchBuilderProfile(userProfile);
			result.setProfile(profile);
			
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return result;
	}

	/**
	 * Returns how many records the request's search builder criteria match for the current user.
	 * Only that count goes into the response.
	 */
	private WorklistSearchBuilderCountResponse executeGetWorklistSearchBuilderCount(WorklistSearchBuilderCountRequest action) throws ServiceException {
		WorklistSearchBuilderCountResponse result = new WorklistSearchBuilderCountResponse();
		try {
			
			// Get user infos
			UserProfile userProfile = getUserProfile();
			
			ReminderManagementController controller = new ReminderManagementController();
			result.setCount(controller.getWorklistSearchBuilderMatchCount(userProfile, action.getWorklistSearchBuilderCriteria()));
			
		} catch (Exception be) {
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return result;
	}

	/**
	 * Marks the request's reminder COMPLETED, then reloads it through executeGetReminder. This way
	 * the response carries the reminder as read back after the change, not the copy the client
	 * sent.
	 */
	private CompleteReminderResponse executeCompleteReminder(CompleteReminderRequest action) throws ServiceException {
		CompleteReminderResponse response = new CompleteReminderResponse();
		// Fetched outside the try, so an exception from getUserProfile leaves this method directly
		// and is not passed to ExceptionManager.replace.
		UserProfile userProfile = getUserProfile();
		try {
			ReminderManagementController controller = new ReminderManagementController();
			// The request must hold a reminder. With a null reminder, getReminderSeq throws before
			// changeReminderStatus is called, so the status is never touched.
			controller.changeReminderStatus(userProfile, action.getReminder().getReminderSeq(), ReminderStatusType.COMPLETED);

			// Get the reminder object
			GetReminderRequest getReminderActions = new GetReminderRequest();
			getReminderActions.setReminderSeq(action.getReminder().getReminderSeq());
			// Reuses the single-reminder handler, which builds its own controller and fetches the
			// profile again. If that reload's failure is absorbed, it yields null and the response
			// is returned without a reminder even though the status change went through.
			GetReminderResponse	reminderResponse = executeGetReminder(getReminderActions);
			if (reminderResponse != null) {
				response.setReminder(reminderResponse.getReminder());
			}
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, 
					"Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * Completes the reminder for the user id named in the request, which need not be the logged-in
	 * user whose profile is passed alongside. Success is signalled only by the empty response.
	 */
	private ConditionalExecuteReminderResponse executeConditionalExecuteReminder(ConditionalExecuteReminderRequest action) throws ServiceException {
		ConditionalExecuteReminderResponse response = new ConditionalExecuteReminderResponse();
		UserProfile userProfile = getUserProfile();
		try {
			ReminderManagementController controller = new ReminderManagementController();
			// Argument order is profile, target user id, then reminder sequence.
			controller.completeReminderForUser(userProfile, action.getUserId(), action.getReminderSeq());
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, 
					"Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * Removes the reminder with the request's sequence on behalf of the current user. An empty
	 * response means the controller call returned without error.
	 */
	private RemoveReminderResponse executeRemoveReminder(RemoveReminderRequest action) throws ServiceException {
		RemoveReminderResponse response = new RemoveReminderResponse();
		// Fetched outside the try, like the other status-changing handlers, so profile failures
		// skip ExceptionManager.replace.
		UserProfile userProfile = getUserProfile();

		try {
			ReminderManagementController controller = new ReminderManagementController();
			controller.removeReminderForUser(userProfile, action.getReminderSeq());
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, 
					"Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * Creates a reminder from the request's reminder event for the current user and returns the
	 * ReminderDTO the controller builds.
	 */
	private CreateReminderResponse executeCreateReminder(CreateReminderRequest action) throws ServiceException {
		CreateReminderResponse response = new CreateReminderResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			ReminderDTO reminder = controller.createEventReminder(user, action.getReminderEvent());
			response.setReminder(reminder);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}
	
	/**
	 * Follows the same flow as executeCreateReminder but calls the controller's group variant. It
	 * reuses CreateReminderResponse, so the client receives the same response class for single and
	 * group creation.
	 */
	private CreateReminderResponse executeCreateReminderGroup(CreateReminderGroupRequest action) throws ServiceException {
		CreateReminderResponse response = new CreateReminderResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			ReminderDTO reminder = controller.createEventReminderGroup(user, action.getReminderEvent());
			response.setReminder(reminder);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}
		
	/**
	 * Saves changes to an existing reminder. The request's isUserRecipient flag is forwarded to
	 * the controller unchanged, and the controller's returned reminder is sent back.
	 */
	private UpdateReminderResponse executeUpdateReminder(UpdateReminderRequest action) throws ServiceException {
		UpdateReminderResponse response = new UpdateReminderResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			ReminderDTO reminder = controller.updateEventReminder(user, action.getReminderEvent(), action.getIsUserRecipient());
			response.setReminder(reminder);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * Loads one reminder by its sequence, used as primary key, for the current user. It is also
	 * called from executeCompleteReminder and executeForwardReminder to refresh a reminder after a
	 * change.
	 */
	private GetReminderResponse executeGetReminder(GetReminderRequest action) throws ServiceException {
		GetReminderResponse response = new GetReminderResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			ReminderDTO reminder = controller.getReminderByPrimaryKey(user, action.getReminderSeq());
			response.setReminder(reminder);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * Performs the same primary-key lookup as executeGetReminder but wraps the result in
	 * GetReminderOperationResponse. The two request types therefore reach the same data through
	 * different response classes.
	 */
	private GetReminderOperationResponse executeGetReminderForOperation(GetReminderOperationRequest action) throws ServiceException {
		GetReminderOperationResponse response = new GetReminderOperationResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			ReminderDTO reminder = controller.getReminderByPrimaryKey(user, action.getReminderSeq());
			response.setReminder(reminder);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}
	/**
	 * Forwards one reminder to the request's recipient list, optionally marking it complete in the
	 * same controller call, then reloads it so the response shows its state afterwards.
	 */
	private ForwardReminderResponse executeForwardReminder(ForwardReminderRequest action) throws ServiceException {
		ForwardReminderResponse response = new ForwardReminderResponse();
		// Fetched before the try, so profile failures propagate directly instead of going to
		// ExceptionManager.replace.
		UserProfile userProfile = getUserProfile();
		try {
			ReminderManagementController controller = new ReminderManagementController();
			controller.forwardReminder(userProfile, action.getReminder(), action.getForwardToList(), action.isMarkReminderComplete());

			// Get the reminder object
			if (action.getReminder() != null) {
				GetReminderRequest getReminderActions = new GetReminderRequest();
				getReminderActions.setReminderSeq(action.getReminder().getReminderSeq());
				GetReminderResponse	reminderResponse = executeGetReminder(getReminderActions);
				if (reminderResponse != null) {
					response.setReminder(reminderResponse.getReminder());
				}
			}

			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, 
					"Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * List variant of executeForwardReminder: every reminder in the request's list goes to the
	 * same recipients with the same complete flag. No reload is done, so the response never
	 * carries a reminder.
	 */
	private ForwardReminderResponse executeForwardReminderList(ForwardReminderListRequest action) throws ServiceException {
		ForwardReminderResponse response = new ForwardReminderResponse();
		UserProfile userProfile = getUserProfile();
		try {
			ReminderManagementController controller = new ReminderManagementController();
			controller.forwardReminderList(userProfile, action.getReminderList(), action.getForwardToList(), action.isMarkReminderComplete());

			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, 
					"Please notify the system administrator regarding ");
		}
		return null;
	}

	
	//change the reminder execution status for this reminder and user passed in
	private ExecuteReminderResponse executeExecuteReminder(ExecuteReminderRequest action) throws ServiceException {
		ExecuteReminderResponse response = new ExecuteReminderResponse();
		UserProfile userProfile = getUserProfile();
		try {
			// Held through the ReminderManagement interface, unlike the other handlers, which use
			// the concrete controller type.
			ReminderManagement controller = new ReminderManagementController();			
			// The request's user id goes through Integer.valueOf before the call. The status
			// change applies to that user and reminder sequence, with the caller's profile passed
			// alongside.
			controller.executeReminderForUser(userProfile, Integer.valueOf(action.getUserId()), action.getReminderSeq());
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, 
					"Please notify the system administrator regarding ");
		}
		return null;
	}

	
	/**
	 * Builds reminder search criteria from paging, ordering, security settings and a list of
	 * field/value filters, runs the search for the current user, and returns one page plus the
	 * total count. Unlike most handlers it returns the response even after a caught failure, so if
	 * replace returns, the caller receives an empty result and not the not-implemented error.
	 */
	private GetRemindersForUserResponse executeGetRemindersForUserRequest(GetRemindersForUserRequest action) throws ServiceException {
		GetRemindersForUserResponse response = new GetRemindersForUserResponse();
		try {
			ReminderManagementController controller = new ReminderManagementController();
			UserProfile user = getUserProfile();

			// A fresh criteria object per call; nothing from an earlier search carries over.
			ReminderSearchCriteria criteria = new ReminderSearchCriteriaDTO();
			ArrayList<Filter> filters = action.getCriteria();
			criteria.setOrderByList(action.getOrderByList());
			criteria.setStartRowNum(action.getStartRow());
			// The page size is the row span: startRow 20 and endRow 45 give maxResults 25. An
			// endRow below startRow gives a negative size.
			criteria.setMaxResults((action.getEndRow() - action.getStartRow()));
			criteria.setApplySecurity(action.getApplySecurity());
			criteria.setSecurityPropertyList(action.getSecurityPropertyList());
			// Only this search sets a target list type; the worklist search below has no such
			// field.
			criteria.setTargetReminderListType(action.getReminderListType());


			// The filter list must not be null. Each filter is compared with every known name
			// using independent ifs. Unknown names are ignored. A repeated name overwrites the
			// earlier value for plain fields, but adds more ids for the user-id filters.
			for (Filter f : filters) {
				if (f.getField().equals("myWorkRemindersFilter")) {
					// valueOf needs the exact constant name of ReminderStatusType. Any other text
					// throws IllegalArgumentException, and the whole search then fails through the
					// catch below.
					criteria.setCompletedState(ReminderStatusType.valueOf(f.getValue()));
				}
				if (f.getField().equals("myWorkAssignedTo")) {
					criteria.setAssignedUserName(f.getValue());
				}
				if (f.getField().equals("myWorkRemindersDueDate")) {
					criteria.setDueDate(f.getValue());
				}
				if (f.getField().equals("myWorkRemindersMemberId")) {
					criteria.setMemberId(f.getValue());
				}
				if (f.getField().equals("myWorkRemindersMemberName")) {
					criteria.setMemberName(f.getValue());
				}
				if (f.getField().equals("myWorkRemindersPriority")) {
					criteria.setReminderPriority(f.getValue());
				}
				if (f.getField().equals("myWorkRemindersType")) {
					criteria.setReminderType(f.getValue());
				}
				if (f.getField().equals("myWorkRemindersSubject")) {
					criteria.setReminderSubject(f.getValue());
				}
				if (f.getField().equals("myWorkRemindersProviderName")) {
					criteria.setProviderName(f.getValue());
				}
				if (f.getField().equals("myWorkRemindersFacilityName")) {
					criteria.setFacilityName(f.getValue());
				}
				// parseBoolean ignores case and treats anything but "true" as false, so "TRUE"
				// adds the caller's own id and "yes" adds nothing.
				if (f.getField().equals("useLoggedInUserId") && Boolean.parseBoolean(f.getValue())) {
					criteria.addUserId(user.getUserId());						
				}
				// Ids from this filter are added to the same collection as the logged-in user's
				// id, so both filters together widen the set of users searched.
				if (f.getField().equals("ccmsUserId")) {

					String value = f.getValue();						
					// A comma-separated value adds each id in order: "12,34" adds 12 then 34,
					// while "7" adds only 7. Parts are not trimmed, so "12, 34" throws
					// NumberFormatException on " 34", and so does "12,,34" on its empty part.
					if (value.indexOf(",") > -1) {
						String[] values = value.split(",");
						for (String id : values) {
							criteria.addUserId(Integer.valueOf(id));
						}
					} else {
						criteria.addUserId(Integer.valueOf(f.getValue()));						
					}
				}
			}

			// Paging, security and all filters take effect only here, in one controller call with
			// the caller's profile.
			ReminderSearchResultListDTO resultList = controller.getReminderListBySearchCritieria(user, criteria);
			
			// Logs page size over total; with 25 of 130 matches returned it prints "Reminders
			// found: 25/130.".
			_log.debug("Reminders found: " + resultList.getSearchResultList().size() + "/" + resultList.getResultCount() + ".");
			response.setSearchResults(resultList.getSearchResultList());
			response.setTotalResults(resultList.getResultCount());

		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		// Returned whether or not the try finished. After an absorbed failure the response simply
		// has no results set.
		return response;
	}

	
	
	/**
	 * Worklist counterpart of the reminder search above. It uses the same paging and security
	 * setup and the same return-even-after-failure behaviour, but a member-oriented filter set
	 * with worklist names, a completed-date filter and no target list type.
	 */
	private GetWorklistRemindersForUserResponse executeGetWorklistRemindersForUserRequest(GetWorklistRemindersForUserRequest action) throws ServiceException {
		GetWorklistRemindersForUserResponse response = new GetWorklistRemindersForUserResponse();
		try {
			ReminderManagementController controller = new ReminderManagementController();
			UserProfile user = getUserProfile();

			WorklistReminderSearchCriteria criteria = new WorklistReminderSearchCriteriaDTO();
			ArrayList<Filter> filters = action.getCriteria();
			criteria.setOrderByList(action.getOrderByList());
			criteria.setStartRowNum(action.getStartRow());
			// Same span arithmetic as the reminder search: startRow 0 and endRow 50 give 50
			// results.
			criteria.setMaxResults((action.getEndRow() - action.getStartRow()));
			criteria.setApplySecurity(action.getApplySecurity());
			criteria.setSecurityPropertyList(action.getSecurityPropertyList());


			// An else-if chain, so each filter matches at most one name and testing stops at the
			// first match. Only useLoggedInUserId is shared with the reminder search; its other
			// names are ignored here.
			for (Filter f : filters) {
				if (f.getField().equals("worklistRemindersFilter")) {
					// Same exact-name rule as before: text that is not a ReminderStatusType
					// constant throws and aborts the whole worklist search.
					criteria.setCompletedState(ReminderStatusType.valueOf(f.getValue()));
				} else if (f.getField().equals("worklistReminderAssignedTo")) {
					criteria.setAssignedUserName(f.getValue());

				} else if (f.getField().equals("worklistReminderDueDate")) {
					criteria.setDueDate(f.getValue());

				} else if (f.getField().equals("worklistReminderCompletedDate")) {
					criteria.setCompletedDate(f.getValue());

				} else if (f.getField().equals("worklistReminderPriority")) {
					criteria.setReminderPriority(f.getValue());

				} else if (f.getField().equals("worklistReminderType")) {
					criteria.setReminderType(f.getValue());

				} else if (f.getField().equals("worklistReminderSubject")) {
					criteria.setReminderSubject(f.getValue());

				} else if (f.getField().equals("worklistMemberId")) {
					criteria.setMemberId(f.getValue());

				} else if (f.getField().equals("worklistMemberName")) {
					criteria.setMemberName(f.getValue());

				} else if (f.getField().equals("worklistMemberClaimsRiskLevel")) {
					criteria.setMemberClaimsRiskLevel(f.getValue());

				} else if (f.getField().equals("worklistMemberUserRiskLevel")) {
					criteria.setMemberUserRiskLevel(f.getValue());

				} else if (f.getField().equals("worklistMemberConditions")) {
					criteria.setMemberCondition(f.getValue());

				} else if (f.getField().equals("worklistMemberPrograms")) {
					criteria.setMemberProgram(f.getValue());

				} else if (f.getField().equals("worklistMemberHealthPlans")) {
					criteria.setMemberHealthPlan(f.getValue());

				} else if (f.getField().equals("worklistMemberHealthPlanRegion")) {
					criteria.setMemberHealthPlanRegion(f.getValue());

				} else if (f.getField().equals("worklistMemberSpokenLanguage")) {
					criteria.setMemberSpokenLanguage(f.getValue());

				} else if (f.getField().equals("worklistMemberCounty")) {
					criteria.setMemberCounty(f.getValue());

				} else if (f.getField().equals("worklistMemberZip")) {
					criteria.setMemberZip(f.getValue());

				} else if (f.getField().equals("useLoggedInUserId")) {
					if (Boolean.parseBoolean(f.getValue())) {
						criteria.addUserId(user.getUserId());						
					}

				} else if (f.getField().equals("worklistUserId")) {
					String value = f.getValue();						
					if (value.indexOf(",") > -1) {
						String[] values = value.split(",");
						for (String id : values) {
							criteria.addUserId(Integer.valueOf(id));
						}
					} else {
						criteria.addUserId(Integer.valueOf(f.getValue()));						
					}
				} 
			}

			// All filters, paging and security are applied in this single controller call.
			WorklistReminderSearchResultListDTO resultList = controller.getWorklistReminderListBySearchCritieria(user, criteria);

			// Logs page size over total, for example "Worklist Reminders found: 50/212.".
			_log.debug("Worklist Reminders found: " + resultList.getSearchResultList().size() + "/" + resultList.getResultCount() + ".");

			response.setSearchResults(resultList.getSearchResultList());
			response.setTotalResults(resultList.getResultCount());

		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;
	}

	
	/**
	 * Saves a new worklist search filter for the current user and returns the controller's copy,
	 * cast to WorklistSearchFilterDTO. A different runtime type is caught as a failure.
	 */
	private CreateWorklistSearchFilterResponse executeCreateWorklistSearchFilter (CreateWorklistSearchFilterRequest action) throws ServiceException {
		CreateWorklistSearchFilterResponse response = new CreateWorklistSearchFilterResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			WorklistSearchFilterDTO worklistSearchFilter = (WorklistSearchFilterDTO) controller.createWorklistSearchFilter(user, action.getWorklistSearchFilter());
			response.setWorklistSearchFilter(worklistSearchFilter);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;

	}

	/**
	 * Saves a new results sort filter for the current user and returns the controller's copy, cast
	 * to WorklistResultsSortFilterDTO.
	 */
	private CreateWorklistResultsSortFilterResponse executeCreateWorklistResultsSortFilter (CreateWorklistResultsSortFilterRequest action) throws ServiceException {
		CreateWorklistResultsSortFilterResponse response = new CreateWorklistResultsSortFilterResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			WorklistResultsSortFilterDTO worklistResultsSortFilter = (WorklistResultsSortFilterDTO) controller.createWorklistResultsSortFilter(user, action.getWorklistResultsSortFilter());
			response.setWorklistResultsSortFilter(worklistResultsSortFilter);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;

	}

	/**
	 * Updates an existing worklist search filter from the request and returns the controller's
	 * result after the same cast as on creation.
	 */
	private UpdateWorklistSearchFilterResponse executeUpdateWorklistSearchFilter (UpdateWorklistSearchFilterRequest action) throws ServiceException {
		UpdateWorklistSearchFilterResponse response = new UpdateWorklistSearchFilterResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			WorklistSearchFilterDTO worklistSearchFilter = (WorklistSearchFilterDTO) controller.updateWorklistSearchFilter(user, action.getWorklistSearchFilter());
			response.setWorklistSearchFilter(worklistSearchFilter);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;

	}

	/**
	 * Updates an existing results sort filter and returns the controller's result, cast to
	 * WorklistResultsSortFilterDTO.
	 */
	private UpdateWorklistResultsSortFilterResponse executeUpdateWorklistResultsSortFilter (UpdateWorklistResultsSortFilterRequest action) throws ServiceException {
		UpdateWorklistResultsSortFilterResponse response = new UpdateWorklistResultsSortFilterResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			WorklistResultsSortFilterDTO worklistResultsSortFilter = (WorklistResultsSortFilterDTO) controller.updateWorklistResultsSortFilter(user, action.getWorklistResultsSortFilter());
			response.setWorklistResultsSortFilter(worklistResultsSortFilter);
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;

	}

	/**
	 * Lists the current user's saved search filters as lookup entries, which the client can pass
	 * by id to executeGetWorklistSearchSavedFilter.
	 */
	private GetWorklistSearchSavedFilterListResponse executeGetWorklistSearchSavedFilterList(GetWorklistSearchSavedFilterListRequest action) throws ServiceException {
		GetWorklistSearchSavedFilterListResponse response = new GetWorklistSearchSavedFilterListResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			ArrayList<WorklistSearchSavedFilterLookupDTO> worklistSearchFilterLookupList = controller.getWorklistSearchSavedFilterList(user);
			response.setWorklistSearchFilterLookupList(worklistSearchFilterLookupList);			
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * Lists the current user's saved results sort filters as lookup entries. The controller method
	 * name differs from the request name but covers the same data.
	 */
	private GetWorklistResultsSavedSortFilterListResponse executeGetWorklistResultsSavedSortFilterList(GetWorklistResultsSavedSortFilterListRequest action) throws ServiceException {
		GetWorklistResultsSavedSortFilterListResponse response = new GetWorklistResultsSavedSortFilterListResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			ArrayList<WorklistResultsSortFilterLookupDTO> worklistResultsSortFilterLookupList = controller.getWorklistResultsSortFilterList(user);
			response.setWorklistResultsSortFilterLookupList(worklistResultsSortFilterLookupList);			
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}

	/**
	 * Fetches one saved search filter by the request's filter id, with the caller's profile passed
	 * to the controller alongside the id.
	 */
	private GetWorklistSearchSavedFilterResponse executeGetWorklistSearchSavedFilter(GetWorklistSearchSavedFilterRequest action) throws ServiceException {
		GetWorklistSearchSavedFilterResponse response = new GetWorklistSearchSavedFilterResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			WorklistSearchFilterDTO worklistSearchFilter = controller.getWorklistSearchSavedFilter(user, action.getFilterId());
			response.setWorklistSearchFilter(worklistSearchFilter);			
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}	

	/**
	 * Fetches one saved results sort filter by the request's filter id, paired with the list call
	 * above in the same way as the search filters.
	 */
	private GetWorklistResultsSavedSortFilterResponse executeGetWorklistResultsSavedSortFilter(GetWorklistResultsSavedSortFilterRequest action) throws ServiceException {
		GetWorklistResultsSavedSortFilterResponse response = new GetWorklistResultsSavedSortFilterResponse();
		try {
			UserProfile user = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();
			WorklistResultsSortFilterDTO worklistResultsSortFilter = controller.getWorklistResultsSavedSortFilter(user, action.getFilterId());
			response.setWorklistResultsSortFilter(worklistResultsSortFilter);			
			return response;
		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}	

	/**
	 * Returns either the shared worklist filters or the current user's own filters, chosen by the
	 * request's sharedFilters flag. Both come back as a WorklistManageFiltersListDTO in the same
	 * response field.
	 */
	private GetWorklistFiltersForUserResponse executeGetWorklistFiltersForUser(GetWorklistFiltersForUserRequest action) throws ServiceException {
		GetWorklistFiltersForUserResponse response = new GetWorklistFiltersForUserResponse();
		try {

			UserProfile userProfile = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();

			// True selects the shared filters, and false (the only other case) selects the
			// caller's own list; exactly one controller call is made either way.
			if (action.isSharedFilters()) {
				WorklistManageFiltersListDTO worklistManageFiltersList = controller.getWorklistSharedFilters(userProfile);
				response.setWorklistFilters(worklistManageFiltersList);
			} else {
				WorklistManageFiltersListDTO worklistManageFiltersList = controller.getWorklistFiltersForUserList(userProfile);
				response.setWorklistFilters(worklistManageFiltersList);
			}
			return response;

		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");			
		}
		return null;
	}

	/**
	 * Applies the request's filter change for the current user and returns the single updated
	 * filter the controller gives back.
	 */
	private UpdateWorklistFiltersForUserResponse executeUpdateWorklistFiltersForUser(UpdateWorklistFiltersForUserRequest action) throws ServiceException {
		UpdateWorklistFiltersForUserResponse response = new UpdateWorklistFiltersForUserResponse();
		try {

			UserProfile userProfile = getUserProfile();
			ReminderManagementController controller = new ReminderManagementController();

			WorklistManageFiltersDTO worklistManageFilter = controller.updateWorklistFiltersForUser(userProfile, action.getWorklistFilterToUpdate());
			response.setWorklistFilter(worklistManageFilter);			
			return response;

		} catch (Exception e) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");			
		}
		// As in the other handlers, a null here reaches execute and ends as the not-implemented
		// error.
		return null;
	}




}
