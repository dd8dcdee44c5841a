/*
 * Serves the review-related RPC actions for a logged-in user. execute checks that the session
 * holds a profile, records instrumentation, applies the retry check, then picks one private
 * handler by the action's runtime type. Lookup handlers resolve LookupDomainService from
 * DomainContainer. Review handlers build a new management controller per call and pass it the
 * session UserProfile. Every handler sends its exceptions to ExceptionManager.replace with
 * ServiceException as the target type.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.ReviewBusinessService;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.CompleteReviewRequest;
import com.cyvaro.common.shared.service.action.CompleteReviewResponse;
import com.cyvaro.common.shared.service.action.CreateReviewRequestRequest;
import com.cyvaro.common.shared.service.action.CreateReviewRequestResponse;
import com.cyvaro.common.shared.service.action.DeleteReviewRequest;
import com.cyvaro.common.shared.service.action.DeleteReviewResponse;
import com.cyvaro.common.shared.service.action.ForwardReviewRequest;
import com.cyvaro.common.shared.service.action.GetCcmsUserListRequest;
import com.cyvaro.common.shared.service.action.GetCcmsUserListResponse;
import com.cyvaro.common.shared.service.action.GetEventManagerListRequest;
import com.cyvaro.common.shared.service.action.GetEventManagerListResponse;
import com.cyvaro.common.shared.service.action.GetExternalReviewersRequest;
import com.cyvaro.common.shared.service.action.GetExternalReviewersResponse;
import com.cyvaro.common.shared.service.action.GetReviewGroupListRequest;
import com.cyvaro.common.shared.service.action.GetReviewGroupListResponse;
import com.cyvaro.common.shared.service.action.GetReviewGroupMembersListRequest;
import com.cyvaro.common.shared.service.action.GetReviewGroupMembersListResponse;
import com.cyvaro.common.shared.service.action.GetReviewListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetReviewListBySearchCriteriaResponse;
import com.cyvaro.common.shared.service.action.GetReviewOperationRequest;
import com.cyvaro.common.shared.service.action.GetReviewOperationResponse;
import com.cyvaro.common.shared.service.action.GetReviewProfileRequest;
import com.cyvaro.common.shared.service.action.GetReviewProfileResponse;
import com.cyvaro.common.shared.service.action.GetReviewRequest;
import com.cyvaro.common.shared.service.action.GetReviewResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagement;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.business.ReviewManagement;
import com.mckesson.mhs.cmp.business.ReviewManagementController;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.services.LookupDomainService;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CcmsUserLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.ForwardReview;
import com.mckesson.mhs.cmp.dto.shared.review.Review;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequest;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReviewBusinessServiceImpl extends SecureRemoteServiceServlet implements ReviewBusinessService
{
	/**
	 * Named from the runtime class, so a subclass logs under its own class name.
	 */
	private final Logger _log = LoggerFactory.getLogger(getClass());

	/**
	 * Order matters here: validateSession throws before any instrumentation when the session has
	 * no profile. The retry check can also throw after callStart, so a call can be started in the
	 * instrumentation without a matching callEnd.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends Response> T execute(Action<T> action) throws ServiceException
	{
		Object response = null;

		validateSession();

		Instrumentation.callStart(getClass().getSimpleName() + ": " + action);

		RetryLogic.examineRetry(action);

		// At most one branch runs, the first whose type the action is an instance of; an action
		// matching none leaves response null and reaches the error below.
		if (action instanceof GetReviewProfileRequest)
		{
			response = executeGetReviewProfile((GetReviewProfileRequest) action);
		}
		else if (action instanceof GetReviewRequest)
		{
			response = executeGetReview((GetReviewRequest) action);
		}
		else if (action instanceof GetReviewOperationRequest)
		{
			response = executeGetOperationReview((GetReviewOperationRequest) action);
		}
		else if (action instanceof CreateReviewRequestRequest)
		{
			response = executeCreateReviewRequest((CreateReviewRequestRequest) action);
		}
		else if (action instanceof CompleteReviewRequest)
		{
			response = executeCompleteReview((CompleteReviewRequest) action);
		}
		else if (action instanceof GetReviewListBySearchCriteriaRequest)
		{
			response = executeGetReviewListBySearchCriteria((GetReviewListBySearchCriteriaRequest) action);
		}
		else if (action instanceof DeleteReviewRequest)
		{
			response = executeDeleteReview((DeleteReviewRequest) action);
		}
		else if (action instanceof ForwardReviewRequest)
		{
			response = executeForwardReviewRequest((ForwardReviewRequest) action);
		}
		else if (action instanceof GetCcmsUserListRequest)
		{
			response = executeGetCcmsUserList((GetCcmsUserListRequest) action);
		}
		else if (action instanceof GetEventManagerListRequest)
		{
			response = executeGetEventManagerList((GetEventManagerListRequest) action);
		}
		else if (action instanceof GetExternalReviewersRequest)
		{
			response = executeGetExternalReviewers((GetExternalReviewersRequest) action);
		}
		else if (action instanceof GetReviewGroupListRequest)
		{
			response = executeGetReviewGroupList((GetReviewGroupListRequest) action);
		}
		else if (action instanceof GetReviewGroupMembersListRequest)
		{
			response = executeGetReviewGroupMembersList((GetReviewGroupMembersListRequest) action);
		}

		// A null here means either that no branch matched, or that a lookup handler returned null
		// after ExceptionManager.replace returned without throwing; both end in the Action not
		// Implemented exception, and callEnd only runs on this success path.
		if (response != null)
		{
			Instrumentation.callEnd(getClass().getSimpleName(), response);
			// Unchecked cast, so each handler has to return the response class its action type
			// declares as T, or the caller gets a ClassCastException.
			return (T) response;
		}

		_log.error("Action not Implemented: " + action.getClass().getName());
		throw new ServiceException("Action not Implemented");
	}

	/**
	 * Wraps the lookup service's review group list in a response; nothing on the request is read.
	 */
	private GetReviewGroupListResponse executeGetReviewGroupList(GetReviewGroupListRequest action) throws ServiceException
	{
		try
		{
			LookupDomainService domainService = DomainContainer.resolve(LookupDomainService.class);
			ArrayList<ReviewGroupLookupDTO> reviewGroups = domainService.getReviewGroupList();
			GetReviewGroupListResponse response = new GetReviewGroupListResponse(reviewGroups);
			return response;
		}
		catch (Exception e)
		{
			// The null return only matters if replace returns normally, in which case execute
			// reports the action as not implemented; the other lookup handlers share this path.
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			return null;
		}
	}

	/**
	 * The group id is passed on unchecked, so a null or unknown id is left to the lookup service.
	 */
	private GetReviewGroupMembersListResponse executeGetReviewGroupMembersList(GetReviewGroupMembersListRequest action) throws ServiceException
	{
		try
		{
			String groupId = action.getGroupId();
			LookupDomainService domainService = DomainContainer.resolve(LookupDomainService.class);
			ArrayList<CaseManagerLookupDTO> caseManagers = domainService.getReviewGroupMembersList(groupId);
			GetReviewGroupMembersListResponse response = new GetReviewGroupMembersListResponse(caseManagers);
			return response;
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			return null;
		}
	}

	/**
	 * Declared to return Object, but execute's cast still relies on it being a
	 * GetExternalReviewersResponse, which is filled through its setter.
	 */
	private Object executeGetExternalReviewers(GetExternalReviewersRequest action) throws ServiceException
	{
		try
		{
			LookupDomainService domainService = DomainContainer.resolve(LookupDomainService.class);
			GetExternalReviewersResponse response = new GetExternalReviewersResponse();
			response.setExternalReviewerList(domainService.getExternalReviewerList());
			return response;
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			return null;
		}
	}

	/**
	 * Wraps the lookup service's CCMS user list; failures take the same null-after-replace path as
	 * the review group handler.
	 */
	private GetCcmsUserListResponse executeGetCcmsUserList(GetCcmsUserListRequest action) throws ServiceException
	{
		try
		{
			LookupDomainService domainService = DomainContainer.resolve(LookupDomainService.class);
			ArrayList<CcmsUserLookupDTO> ccmsUserList = domainService.getCcmsUserList();
			GetCcmsUserListResponse response = new GetCcmsUserListResponse();
			response.setCcmsUserList(ccmsUserList);
			return response;
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			return null;
		}
	}

	/**
	 * Works in two stages. First it queries users through AdminManagementController, using the
	 * request's security permissions as activity codes. Then it hands that user list, together
	 * with the request's security flag and property, to the lookup service, whose result becomes
	 * the event manager list.
	 */
	private GetEventManagerListResponse executeGetEventManagerList(GetEventManagerListRequest action) throws ServiceException
	{
		try
		{
			// Grab all the active users from the CCMS user table
			UserActivitySearchCriteriaDTO userActivitySearchCriteriaDTO = new UserActivitySearchCriteriaDTO();
			// Converted because the search criteria take the activity codes as an ArrayList of
			// String.
			ArrayList<String> securityPermissions = ContainerTools.convertObjectArrayListToStringArrayList(action.getSecurityPermissions());
			userActivitySearchCriteriaDTO.setActivityCodesToValidateForUser(securityPermissions);
			userActivitySearchCriteriaDTO.setActiveCode("Y");
			AdminManagement controller = new AdminManagementController();
			ArrayList<EventManagerLookupDTO> usersList = controller.getCcmsUsersBySearchCriteria(userActivitySearchCriteriaDTO);

			// If there IS event manager security from the backend for this event type, see if
			// any of the active users are included
			LookupDomainService domainService = DomainContainer.resolve(LookupDomainService.class);
			// Carries the request's apply-security flag and security property, which the lookup
			// service uses together with usersList.
			EventProfileSecurityDTO eventProfileSecurityDTO = new EventProfileSecurityDTO();
			eventProfileSecurityDTO.setApplySecurity(action.getApplySecurity());
			eventProfileSecurityDTO.setSecurityProperty(action.getSecurityProperty());
			ArrayList<EventManagerLookupDTO> eventManagerList = domainService.getEventManagerList(eventProfileSecurityDTO, usersList);

			GetEventManagerListResponse response = new GetEventManagerListResponse();
			response.setEventManagerList(eventManagerList);
			return response;
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			return null;
		}
	}

	/**
	 * Looks the review up by member id and review sequence first, and deletes nothing if none is
	 * found. Nothing is set on the response in either case.
	 */
	private DeleteReviewResponse executeDeleteReview(DeleteReviewRequest action) throws ServiceException
	{
		DeleteReviewResponse response = new DeleteReviewResponse();

		try
		{
			UserProfile userProfile = getUserProfile();
			ReviewManagement reviewController = new ReviewManagementController();
			ReminderManagement reminderController = new ReminderManagementController();
			Review review = reviewController.getReviewByReviewSeq(userProfile, action.getMemberId(), action.getReviewSeq());
			if (review != null)
			{
				// The review is deleted before its reminders; if reminder deletion throws,
				// deleteReview has already been called and the exception goes to
				// ExceptionManager.replace.
				reviewController.deleteReview(userProfile, review);
				reminderController.deleteReviewReminders(userProfile, review);
			}
		}
		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Copies the controller's list into a new ArrayList for the response; a null list would throw
	 * inside the try and be passed to ExceptionManager.replace.
	 */
	private GetReviewListBySearchCriteriaResponse executeGetReviewListBySearchCriteria(GetReviewListBySearchCriteriaRequest action) throws ServiceException
	{
		GetReviewListBySearchCriteriaResponse response = new GetReviewListBySearchCriteriaResponse();

		try
		{
			UserProfile user = getUserProfile();
			ReviewManagement controller = new ReviewManagementController();
			List<ReviewDTO> reviewList = controller.getReviewListBySearchCriteria(user, action.getSearchCriteria());
			response.setReviewList(new ArrayList<ReviewDTO>(reviewList));
		}
		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Logs the review being completed, then saves it through the controller and returns the saved
	 * result cast to ReviewDTO. A result of another type throws ClassCastException, which the
	 * catch handles like any other failure.
	 */
	private CompleteReviewResponse executeCompleteReview(CompleteReviewRequest action) throws ServiceException
	{
		// Built before the try, so if replace returns normally the caller still receives a
		// response, just without a review; the review handlers below follow the same pattern.
		CompleteReviewResponse response = new CompleteReviewResponse();

		try
		{
			UserProfile user = getUserProfile();
			ReviewManagement controller = new ReviewManagementController();
			_log.info("Completing Review for " + action.getReview());
			ReviewDTO review = (ReviewDTO)controller.saveCompletedReview(user, action.getReview());
			response.setReview(review);
		}
		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Fetches one review by member id and review sequence; a null from the controller is passed
	 * through as a null review in the response.
	 */
	private GetReviewResponse executeGetReview(GetReviewRequest action) throws ServiceException
	{
		GetReviewResponse response = new GetReviewResponse();

		try
		{
			UserProfile user = getUserProfile();
			ReviewManagement controller = new ReviewManagementController();
			ReviewDTO review = (ReviewDTO)controller.getReviewByReviewSeq(user, action.getMemberId(), action.getReviewSeq());
			response.setReview(review);
		}
		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Same lookup as executeGetReview, but the result is stored through setReviewDTO on a
	 * GetReviewOperationResponse.
	 */
	private GetReviewOperationResponse executeGetOperationReview(GetReviewOperationRequest action) throws ServiceException
	{
		GetReviewOperationResponse response = new GetReviewOperationResponse();

		try
		{
			UserProfile user = getUserProfile();
			ReviewManagement controller = new ReviewManagementController();
			ReviewDTO review = (ReviewDTO)controller.getReviewByReviewSeq(user, action.getMemberId(), action.getReviewSeq());
			response.setReviewDTO(review);
		}
		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Reads only the member id from the request and returns that member's review request profile,
	 * cast to ReviewRequestProfileDTO.
	 */
	private GetReviewProfileResponse executeGetReviewProfile(GetReviewProfileRequest request) throws ServiceException
	{
		GetReviewProfileResponse response = new GetReviewProfileResponse();

		try
		{
			UserProfile user = getUserProfile();
			ReviewManagement controller = new ReviewManagementController();

			ReviewRequestProfileDTO reviewRequestProfile = (ReviewRequestProfileDTO)controller.getReviewRequestProfile(user, request.getMemberId());

			response.setReviewRequestProfile(reviewRequestProfile);
		}
		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	 * Passes the client's ReviewRequest with the session user to the controller and returns the
	 * created request. Unlike the forward handler, it creates no reminders or notes.
	 */
	private CreateReviewRequestResponse executeCreateReviewRequest(CreateReviewRequestRequest action) throws ServiceException
	{
		CreateReviewRequestResponse result = new CreateReviewRequestResponse();

		try
		{
			ReviewRequest reviewRequest = action.getReviewRequest();

			UserProfile userProfile = getUserProfile();

			ReviewManagementController controller = new ReviewManagementController();

			ReviewRequestDTO reviewRequestResult = (ReviewRequestDTO)controller.createReviewRequest(userProfile, reviewRequest);

			result.setReviewRequest(reviewRequestResult);
		}
		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
	}

	/**
	 * Answers with a CreateReviewRequestResponse, the same type as the create handler. The forward
	 * runs first, then reminders are forwarded and a note is created, in that order. The result is
	 * set on the response whether or not it is null.
	 */
	private CreateReviewRequestResponse executeForwardReviewRequest(ForwardReviewRequest action) throws ServiceException
	{
		CreateReviewRequestResponse result = new CreateReviewRequestResponse();

		try
		{
			ForwardReview forwardReview = action.getForwardReview();

			UserProfile userProfile = getUserProfile();

			ReviewManagementController controller = new ReviewManagementController();

			ReviewRequestDTO reviewRequestResult = (ReviewRequestDTO)controller.forwardReviewRequest(userProfile, forwardReview);

			// Reminders and notes are only forwarded when the forward produced a review request
			if (reviewRequestResult != null)
			{
				ReminderManagementController reminderController = new ReminderManagementController();
				reminderController.forwardReviewReminders(userProfile, reviewRequestResult);

				NotesManagementController notesController = new NotesManagementController();
				notesController.createNoteForForwardedReview(userProfile, reviewRequestResult);
			}
			else
			{
				_log.warn("The forward review request did not return an object, so the reminders were not forwarded and notes for it were not generated.");
			}

			result.setReviewRequest(reviewRequestResult);
		}
		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
	}
}
