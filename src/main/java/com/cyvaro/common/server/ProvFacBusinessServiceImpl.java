/*
 * Receives provider and facility requests from the client as Action objects, routes each one by
 * its concrete class to a private handler, and returns the matching Response. Each handler reads
 * the request, builds a criteria object or DTO, creates its own
 * ProviderFacilityManagementController, calls it with the current user profile, and copies the
 * result into a newly created response. The logger is the only field, so nothing is shared between
 * calls. The execute method fixes the order of every call: session check, call-start
 * instrumentation, retry examination, dispatch, then call-end instrumentation. Most failures go to
 * ExceptionManager.replace with ServiceException as the target type; provider and facility
 * creation instead pass certain validation messages straight through.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.ProvFacBusinessService;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.CreateFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateFacilityContactAddressResponse;
import com.cyvaro.common.shared.service.action.CreateFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateFacilityContactPhoneResponse;
import com.cyvaro.common.shared.service.action.CreateFacilityOtherContactRequest;
import com.cyvaro.common.shared.service.action.CreateFacilityOtherContactResponse;
import com.cyvaro.common.shared.service.action.CreateNewFacilityRequest;
import com.cyvaro.common.shared.service.action.CreateNewFacilityResponse;
import com.cyvaro.common.shared.service.action.CreateNewProviderRequest;
import com.cyvaro.common.shared.service.action.CreateNewProviderResponse;
import com.cyvaro.common.shared.service.action.CreateProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateProviderContactAddressResponse;
import com.cyvaro.common.shared.service.action.CreateProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateProviderContactPhoneResponse;
import com.cyvaro.common.shared.service.action.CreateProviderOtherContactRequest;
import com.cyvaro.common.shared.service.action.CreateProviderOtherContactResponse;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactAddressResponse;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactPhoneResponse;
import com.cyvaro.common.shared.service.action.DeleteFacilityOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityOtherContactResponse;
import com.cyvaro.common.shared.service.action.DeleteProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderContactAddressResponse;
import com.cyvaro.common.shared.service.action.DeleteProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderContactPhoneResponse;
import com.cyvaro.common.shared.service.action.DeleteProviderOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderOtherContactResponse;
import com.cyvaro.common.shared.service.action.GetFacilityContactAddressesRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactAddressesResponse;
import com.cyvaro.common.shared.service.action.GetFacilityContactPhonesRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactPhonesResponse;
import com.cyvaro.common.shared.service.action.GetFacilityContactRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactResponse;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsInfoUpdateRequest;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsInfoUpdateResponse;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsProfileResponse;
import com.cyvaro.common.shared.service.action.GetFacilityInPlanRequest;
import com.cyvaro.common.shared.service.action.GetFacilityInPlanResponse;
import com.cyvaro.common.shared.service.action.GetFacilityInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetFacilityInRiskGroupResponse;
import com.cyvaro.common.shared.service.action.GetFacilityPlanListRequest;
import com.cyvaro.common.shared.service.action.GetFacilityRequest;
import com.cyvaro.common.shared.service.action.GetFacilityResponse;
import com.cyvaro.common.shared.service.action.GetFacilitySuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetFacilitySuggestionsResponse;
import com.cyvaro.common.shared.service.action.GetMemberAllProvidersRequest;
import com.cyvaro.common.shared.service.action.GetMemberAllProvidersResponse;
import com.cyvaro.common.shared.service.action.GetMemberPCPRequest;
import com.cyvaro.common.shared.service.action.GetMemberPCPResponse;
import com.cyvaro.common.shared.service.action.GetPlanListResponse;
import com.cyvaro.common.shared.service.action.GetProvFacSearchProfileRequest;
import com.cyvaro.common.shared.service.action.GetProvFacSearchProfileResponse;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileResponse;
import com.cyvaro.common.shared.service.action.GetProviderContactAddressesRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactAddressesResponse;
import com.cyvaro.common.shared.service.action.GetProviderContactPhonesRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactPhonesResponse;
import com.cyvaro.common.shared.service.action.GetProviderContactRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactResponse;
import com.cyvaro.common.shared.service.action.GetProviderDetailsInfoUpdateRequest;
import com.cyvaro.common.shared.service.action.GetProviderDetailsInfoUpdateResponse;
import com.cyvaro.common.shared.service.action.GetProviderDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetProviderDetailsProfileResponse;
import com.cyvaro.common.shared.service.action.GetProviderInPlanInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanInRiskGroupResponse;
import com.cyvaro.common.shared.service.action.GetProviderInPlanRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanResponse;
import com.cyvaro.common.shared.service.action.GetProviderInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderInRiskGroupResponse;
import com.cyvaro.common.shared.service.action.GetProviderPlanListRequest;
import com.cyvaro.common.shared.service.action.GetProviderRequest;
import com.cyvaro.common.shared.service.action.GetProviderResponse;
import com.cyvaro.common.shared.service.action.GetProviderSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetProviderSuggestionsResponse;
import com.cyvaro.common.shared.service.action.GetRiskGroupDescriptionRequest;
import com.cyvaro.common.shared.service.action.GetRiskGroupDescriptionResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.common.shared.service.action.SaveMemberPCPHistoryRequest;
import com.cyvaro.common.shared.service.action.SaveMemberPCPHistoryResponse;
import com.cyvaro.common.shared.service.action.SearchFacilityRequest;
import com.cyvaro.common.shared.service.action.SearchFacilityResponse;
import com.cyvaro.common.shared.service.action.SearchProviderRequest;
import com.cyvaro.common.shared.service.action.SearchProviderResponse;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactAddressResponse;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactPhoneResponse;
import com.cyvaro.common.shared.service.action.UpdateFacilityOtherContactInfoRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityOtherContactInfoResponse;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPHistoryRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberPCPHistoryResponse;
import com.cyvaro.common.shared.service.action.UpdateProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderContactAddressResponse;
import com.cyvaro.common.shared.service.action.UpdateProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderContactPhoneResponse;
import com.cyvaro.common.shared.service.action.UpdateProviderOtherContactInfoRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderOtherContactInfoResponse;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.ProviderFacilityManagement;
import com.mckesson.mhs.cmp.business.ProviderFacilityManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.exceptions.DuplicateDataException;
import com.mckesson.mhs.cmp.domain.exceptions.InvalidArgumentException;
import com.mckesson.mhs.cmp.domain.exceptions.NullOrEmptyArgumentException;
import com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.NewFacilityDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityInRiskGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityNotInPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderInRiskGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderNotInPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPCPDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.NewProvider;
import com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilityProfileSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.PlanHistoryResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.search.PlanSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderProfileSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderProfileSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.FacilitySearchSearcherSemanticType;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.PlanSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSearcherSemanticType;
import com.mckesson.mhs.cmp.exception.ExceptionManager;
import com.mckesson.mhs.cmp.logging.SensitiveFieldFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the business Service layer file implemented to interact with the
 * front end and domain layer.
 */
public class ProvFacBusinessServiceImpl extends SecureRemoteServiceServlet implements ProvFacBusinessService
{

	/**
	 * Named after the runtime class, so a subclass would log under its own name. Because this is
	 * the only field and every handler builds its own controller, concurrent requests on the one
	 * servlet instance share no mutable state here.
	 */
	private final Logger _log = LoggerFactory.getLogger(this.getClass());
	  

    /**
     * Public no-argument constructor, which servlet containers use to create the instance; there
     * is nothing to set up because the class holds no state besides the logger.
     */
    public ProvFacBusinessServiceImpl()
    {

    }

    /**
     * Single entry point for every request type. It checks the session, records the call start,
     * lets RetryLogic examine the action, and then selects a handler through a chain of instanceof
     * tests. The first branch that matches wins, so if one request class extended another listed
     * class, whichever branch comes first would take it. Every handler returns the response object
     * it creates at its top, so response is still null afterwards only when no branch matched.
     */
    @Override
    public <T extends Response> T execute(Action<T> action) throws ServiceException
    {

        // Stays null only if the action's class appears in no branch below; that case leads to the
        // not-implemented error at the end.
        Response response = null;
        // Runs before instrumentation and dispatch, so a call that fails the session check starts
        // no timing and reaches no handler; whatever validateSession throws leaves execute
        // unchanged.
        validateSession();

        // The label includes the action's toString, so the recorded name depends on the request
        // content. The matching callEnd below runs only on a normal return, so a handler that
        // throws leaves this call without an end record.
        Instrumentation.callStart(this.getClass().getSimpleName() + ": " + action);
        // Checks whether this action is being retried
        RetryLogic.examineRetry(action);

        // Each request class maps to exactly one handler. A new request type needs its own branch
        // here, or it falls through to the not-implemented error even if a handler method exists.
        if (action instanceof SearchFacilityRequest)
        {
            response = executeSearchFacility((SearchFacilityRequest) action);
        }
        else if (action instanceof SearchProviderRequest)
        {
            response = executeSearchProvider((SearchProviderRequest) action);
        }
        else if (action instanceof GetProviderContactRequest)
        {
            response = executeGetProviderContactRequest((GetProviderContactRequest) action);
        }
        else if (action instanceof GetFacilityContactRequest)
        {
            response = executeGetFacilityContactRequest((GetFacilityContactRequest) action);
        }        
        else if (action instanceof GetProvFacSearchProfileRequest)
        {
            response = executeGetProvFacSearchProfileRequest((GetProvFacSearchProfileRequest) action);
        }
        else if (action instanceof GetProviderSuggestionsRequest)
        {
            response = executeGetProviderSuggestions((GetProviderSuggestionsRequest) action);
        }
        else if (action instanceof GetFacilitySuggestionsRequest)
        {
            response = executeGetFacilitySuggestions((GetFacilitySuggestionsRequest) action);
        }
        else if (action instanceof GetProviderInPlanInRiskGroupRequest)
        {
            // The combined in-plan and in-risk-group request is tested before the two single
            // requests. Its handler calls the two single handlers directly rather than going back
            // through execute.
            response = executeGetProviderInPlanInRiskGroup((GetProviderInPlanInRiskGroupRequest) action);
        }
        else if (action instanceof GetProviderInPlanRequest)
        {
            response = executeGetProviderInPlan((GetProviderInPlanRequest) action);
        }
        else if (action instanceof GetProviderInRiskGroupRequest)
        {
            response = executeGetProviderInRiskGroup((GetProviderInRiskGroupRequest) action);
        }
        else if (action instanceof GetFacilityInPlanRequest)
        {
            response = executeGetFacilityInPlan((GetFacilityInPlanRequest) action);
        }
        else if (action instanceof GetFacilityInRiskGroupRequest)
        {
            response = executeGetFacilityInRiskGroup((GetFacilityInRiskGroupRequest) action);
        }
        else if (action instanceof GetMemberPCPRequest)
        {
            response = executeGetMemberPCPRequest((GetMemberPCPRequest) action);
        }
        else if (action instanceof GetMemberAllProvidersRequest)
        {
            response = executeGetMemberAllProvidersRequest((GetMemberAllProvidersRequest) action);
        }
        else if (action instanceof GetProviderRequest)
        {
            response = executeGetProviderRequest((GetProviderRequest) action);
        }
        else if (action instanceof GetProviderDetailsProfileRequest)
        {
            response = executeGetProviderDetailsProfileRequest((GetProviderDetailsProfileRequest) action);
        }
        else if (action instanceof GetFacilityRequest)
        {
            response = executeGetFacilityRequest((GetFacilityRequest) action);
        }
        else if (action instanceof GetFacilityDetailsProfileRequest)
        {
            response = executeGetFacilityDetailsProfileRequest((GetFacilityDetailsProfileRequest) action);
        }
        else if (action instanceof UpdateFacilityOtherContactInfoRequest)
        {
            response = executeUpdateFacilityOtherContactRequest((UpdateFacilityOtherContactInfoRequest) action);
        }
        else if (action instanceof UpdateProviderOtherContactInfoRequest)
        {
            response = executeUpdateProviderOtherContactRequest((UpdateProviderOtherContactInfoRequest) action);
        }
        else if (action instanceof GetProviderDetailsInfoUpdateRequest)
        {
            response = executeGetProviderDetailsInfoUpdateRequest((GetProviderDetailsInfoUpdateRequest) action);
        }
        else if (action instanceof GetFacilityDetailsInfoUpdateRequest)
        {
            response = executeGetFacilityDetailsInfoUpdateRequest((GetFacilityDetailsInfoUpdateRequest) action);
        }
        else if (action instanceof CreateNewProviderRequest)
        {
            response = executeCreateNewProviderRequest((CreateNewProviderRequest) action);
        }
        else if (action instanceof CreateNewFacilityRequest)
        {
            response = executeCreateNewFacilityRequest((CreateNewFacilityRequest) action);
        }
        else if (action instanceof CreateFacilityOtherContactRequest)
        {
            response = executeCreateFacilityOtherContactRequest((CreateFacilityOtherContactRequest) action);
        }
        else if (action instanceof CreateProviderOtherContactRequest)
        {
            response = executeCreateProviderOtherContactRequest((CreateProviderOtherContactRequest) action);
        }
        else if (action instanceof GetProviderPlanListRequest)
        {
            response = executeGetProviderPlanRequest((GetProviderPlanListRequest) action);
        }
        else if (action instanceof GetFacilityPlanListRequest)
        {
            response = executeGetFacilityPlanRequest((GetFacilityPlanListRequest) action);
        }
        else if (action instanceof GetRiskGroupDescriptionRequest)
        {
        	response = executeGetRiskGroupDescriptionRequest((GetRiskGroupDescriptionRequest) action);
        }
        else if (action instanceof UpdateMemberPCPHistoryRequest)
        {
        	response = executeUpdateMemberPCPHistoryRequest((UpdateMemberPCPHistoryRequest) action);
        }
        else if (action instanceof SaveMemberPCPHistoryRequest)
        {
        	response = executeSaveMemberPCPHistoryRequest((SaveMemberPCPHistoryRequest) action);
        }
        else if (action instanceof GetProviderContactPhonesRequest)
        {
        	response = executeGetProviderContactPhonesRequest((GetProviderContactPhonesRequest) action);
        }
        else if (action instanceof GetProviderContactAddressesRequest)
        {
        	response = executeGetProviderContactAddressesRequest((GetProviderContactAddressesRequest) action);
        }
        else if (action instanceof GetFacilityContactPhonesRequest)
        {
        	response = executeGetFacilityContactPhonesRequest((GetFacilityContactPhonesRequest) action);
        } 
        else if (action instanceof GetFacilityContactAddressesRequest)
        {
        	response = executeGetFacilityContactAddressesRequest((GetFacilityContactAddressesRequest) action);
        } 
        else if (action instanceof CreateFacilityContactAddressRequest)
        {
        	response = executeCreateFacilityContactAddressRequest((CreateFacilityContactAddressRequest) action);
        }
        else if (action instanceof DeleteFacilityContactAddressRequest)
        {
        	response = executeDeleteFacilityContactAddressRequest((DeleteFacilityContactAddressRequest) action);
        } 
        else if (action instanceof UpdateFacilityContactAddressRequest)
        {
        	response = executeUpdateFacilityContactAddressRequest((UpdateFacilityContactAddressRequest) action);
        } 
        else if (action instanceof CreateProviderContactAddressRequest)
        {
        	response = executeCreateProviderContactAddressRequest((CreateProviderContactAddressRequest) action);
        }
        else if (action instanceof DeleteProviderContactAddressRequest)
        {
        	response = executeDeleteProviderContactAddressRequest((DeleteProviderContactAddressRequest) action);
        }
        else if (action instanceof DeleteFacilityOtherContactRequest)
        {
        	response = executeDeleteFacilityOtherContactRequest((DeleteFacilityOtherContactRequest) action);
        }
        else if (action instanceof DeleteProviderOtherContactRequest)
        {
        	response = executeDeleteProviderOtherContactRequest((DeleteProviderOtherContactRequest) action);
        }
        else if (action instanceof CreateFacilityContactPhoneRequest)
        {
        	response = executeCreateFacilityContactPhoneRequest((CreateFacilityContactPhoneRequest) action);
        }
        else if (action instanceof DeleteFacilityContactPhoneRequest)
        {
        	response = executeDeleteFacilityContactPhoneRequest((DeleteFacilityContactPhoneRequest) action);
        } 
        else if (action instanceof UpdateFacilityContactPhoneRequest)
        {
        	response = executeUpdateFacilityContactPhoneRequest((UpdateFacilityContactPhoneRequest) action);
        } 
        else if (action instanceof CreateProviderContactPhoneRequest)
        {
        	response = executeCreateProviderContactPhoneRequest((CreateProviderContactPhoneRequest) action);
        }
        else if (action instanceof DeleteProviderContactPhoneRequest)
        {
        	response = executeDeleteProviderContactPhoneRequest((DeleteProviderContactPhoneRequest) action);
        }
        else if (action instanceof UpdateProviderContactPhoneRequest)
        {
        	response = executeUpdateProviderContactPhoneRequest((UpdateProviderContactPhoneRequest) action);
        }
        else if (action instanceof UpdateProviderContactAddressRequest)
        {
        	response = executeUpdateProviderContactAddressRequest((UpdateProviderContactAddressRequest) action);
        }
        else if (action instanceof GetProviderAndProviderDetailsProfileRequest)
        {
        	response = executeGetProviderAndProviderDetailsProfileRequest((GetProviderAndProviderDetailsProfileRequest) action);
        }

        // Reached for every matched action, including those whose handler returned an empty
        // response because required input was missing.
        if (response != null)
        {
            Instrumentation.callEnd(this.getClass().getSimpleName(), response);
            // The cast to T is unchecked because of type erasure; a handler returning a response
            // class the caller did not expect fails only at the caller's assignment, with
            // ClassCastException.
            return (T) response;
        }
        // Only an unmatched action type gets here. The class name is logged on the server, and the
        // client receives just a generic message.
        _log.error("Action not Implemented: " + action.getClass().getName());
        throw new ServiceException("Action not Implemented");
    }

    /**
     * Returns a provider's details and the provider details profile in one round trip. A null
     * provider id returns an empty response before the controller is created. Otherwise the
     * details are looked up by id and the profile, which depends only on the user profile, is
     * added. Any exception goes to ExceptionManager.replace; if that call returns normally, the
     * method returns the response as filled so far, so the client may get the provider without the
     * profile.
     */
    private GetProviderAndProviderDetailsProfileResponse executeGetProviderAndProviderDetailsProfileRequest(
			GetProviderAndProviderDetailsProfileRequest action) throws ServiceException {

    	GetProviderAndProviderDetailsProfileResponse response = new GetProviderAndProviderDetailsProfileResponse();
    	
    	// Checked outside the try, so a missing id is an info-level log and an empty response, not
    	// a failure.
    	if (action.getProviderId() == null)
        {
            _log.info("No provider id found");
            return response;
        }
    	
        try
        {
            UserProfile userProfile = getUserProfile();

            // A new controller for this request alone; no controller is cached between calls
            // anywhere in this class.
            ProviderFacilityManagement controller = new ProviderFacilityManagementController();
            //call for provider
            String providerId = action.getProviderId();
            ProviderDetailsDTO provider = controller.getProviderDetails(userProfile, providerId);
            response.setProvider(provider);
            //call for provider detail profile
            response.setProviderDetailsProfileDTO(controller.getProviderDetailsProfile(userProfile));
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;

	}
    
    
	/**
	 * Updates a member's PCP history in one of two ways, chosen by the dates. With no end date it
	 * calls the four-argument update, sets endDateUpdated to false and leaves updatedPCP unset.
	 * With both dates present it calls the six-argument update with the date strings, sets the
	 * flag to true and returns the updated record. A request with an end date but no start date
	 * matches neither branch, makes no controller call, and returns the fresh response with its
	 * defaults.
	 */
	private Response executeUpdateMemberPCPHistoryRequest(UpdateMemberPCPHistoryRequest action) throws ServiceException
    {
        UpdateMemberPCPHistoryResponse response = new UpdateMemberPCPHistoryResponse();

        try
        {
            ProviderFacilityManagement controller = new ProviderFacilityManagementController();
       
            // Without an end date the update is keyed only by member id, provider address sequence
            // and PCP type. The controller's return value is not passed to the client.
            if (action.getEndDate() == null)
            {	
        	  response.setEndDateUpdated(false);
        	  controller.updateMemberPCPHistory(this.getUserProfile(), action.getMemberId(), action.getProviderAddrSeq(), action.getPcpType());   
            }
            else if ((action.getStartDate() != null) && (action.getEndDate() != null))
            {
              response.setEndDateUpdated(true);
              // The dates go to the controller as strings from the request's AsString accessors,
              // not as the Date values tested above.
              MemberPCPProfileDTO dto = controller.updateMemberPCPHistory(this.getUserProfile(), action.getMemberId(), action.getProviderAddrSeq(), action.getPcpType(), action.getStartDateAsString(), action.getEndDateAsString());
              response.setUpdatedPCP(dto);  
            }    
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;

    }
    
	/**
	 * Builds a MemberPCPDTO from the request and saves it as a new PCP history entry. The provider
	 * id may carry an address sequence after a pipe: P100|3 gives id P100 and sequence 3, and P100
	 * alone sets only the id. When the provider id is null, the DTO holds only the member id and
	 * the start date string. The response is returned empty whether or not the save succeeds.
	 */
	private Response executeSaveMemberPCPHistoryRequest(SaveMemberPCPHistoryRequest action) throws ServiceException
    {
      SaveMemberPCPHistoryResponse response = new SaveMemberPCPHistoryResponse();

      try
      {
    	MemberPCPDTO memberPCPDTO = new MemberPCPDTO();
    	memberPCPDTO.setMemberId(action.getMemberId());
    	memberPCPDTO.setStartDateAsString(action.getStartDateAsString());
    	
        if (action.getProviderId() != null)
        {
           // provider id may carry the address sequence as "id|seq"
           String[] currentProviderIdSeq = action.getProviderId().split("\\|"); 	
           // Whitespace around each part is trimmed, so P100 | 3 gives the same id and sequence as
           // P100|3.
           memberPCPDTO.setProviderId(currentProviderIdSeq[0].trim()); 
    	
           // Parts after the second are ignored. A sequence that is not a number makes
           // Integer.parseInt throw NumberFormatException, which the catch below routes like any
           // other failure, and nothing is saved.
           if (currentProviderIdSeq.length >= 2)
           {
        	 memberPCPDTO.setProviderAddressSeq(Integer.parseInt(currentProviderIdSeq[1].trim()));
           }
    	 // The PCP type is copied only inside this branch, so it is dropped when no provider id is
    	 // given.
    	 memberPCPDTO.setPcpType(action.getPcpType());
        }
    	  
        ProviderFacilityManagement controller = new ProviderFacilityManagementController();

        // The save's result is not read; nothing in the response shows whether anything was
        // stored.
        controller.saveMemberPCPHistory(getUserProfile(), memberPCPDTO);
      }
      catch (Exception be)
      {
        ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
      }

      return response;

    }    
    
    /********************************************************************************
     *
     * execute Get Risk Group Description Requests
     * @param action
     * @return Response in GetRiskGroupDescriptionResponse object
     * @throws ServiceException
     ********************************************************************************/
	private Response executeGetRiskGroupDescriptionRequest(GetRiskGroupDescriptionRequest action)
			throws ServiceException {
		// Looks up the risk group description for a member and provider pair and puts the
		// controller's answer directly into the response. Neither id is checked before the call,
		// so null ids reach the controller as they are.
		GetRiskGroupDescriptionResponse response = new GetRiskGroupDescriptionResponse();
 		
        try {
               UserProfile userProfile = getUserProfile();

			   ProviderFacilityManagement controller = new ProviderFacilityManagementController();			   
			   
              response.setRiskGroupDescription(controller.getRiskGroupDescription(userProfile, action.getMemberId(), action.getProviderId()));
            
    	}
    	catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
	}    
    
    /********************************************************************************
     *
     * execute Create New Provider Requests
     * @param action
     * @return CreateNewProviderResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeCreateNewProviderRequest(CreateNewProviderRequest action) throws ServiceException
    {
        // Creates a provider from the request's NewProvider. Unlike most handlers, only
        // BusinessException is caught, so any other exception, including a ClassCastException from
        // the cast below, propagates out of execute unchanged.
        CreateNewProviderResponse response = new CreateNewProviderResponse();

        try
        {
            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();
            // Declared through the NewProvider type, while the response setter needs the
            // NewProviderDTO class.
            NewProvider result = controller.createNewProvider(userProfile, action.getNewProvider());
            // The cast fails with ClassCastException if the controller returns some other
            // NewProvider implementation; that exception is not caught here.
            response.setNewProvider((NewProviderDTO)result);
        }
        catch (BusinessException be)
        {
            // A cause of one of these three validation types becomes a ServiceException carrying
            // the cause's own message, so the client sees the specific text, such as a
            // duplicate-data message. For any other cause, or no cause at all (instanceof is false
            // for null), the exception goes to ExceptionManager.replace with the generic prefix.
            if (be.getCause() instanceof DuplicateDataException ||
                be.getCause() instanceof NullOrEmptyArgumentException ||
                be.getCause() instanceof InvalidArgumentException)
            {
                throw new ServiceException(be.getCause().getMessage());
            }
            else
            {
                ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
            }
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Create New Facility Requests
     * @param action
     * @return CreateNewFacilityResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeCreateNewFacilityRequest(CreateNewFacilityRequest action) throws ServiceException
    {
        // Facility counterpart of provider creation, with the same catch rules. The controller
        // already returns NewFacilityDTO, so no cast is needed before the result is stored.
        CreateNewFacilityResponse response = new CreateNewFacilityResponse();

        try
        {
            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();
            NewFacilityDTO result = controller.createNewFacility(userProfile, action.getNewFacility());
            response.setNewFacilityDTO(result);
        }
        catch (BusinessException be)
        {
            if (be.getCause() instanceof DuplicateDataException ||
                be.getCause() instanceof NullOrEmptyArgumentException ||
                be.getCause() instanceof InvalidArgumentException)
            {
                // The message comes from the cause, not from the BusinessException that wraps it,
                // so the wrapper's own message never reaches the client on this path.
                throw new ServiceException(be.getCause().getMessage());
            }
            else
            {
                ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
            }
        }

        return response;
    }
    /********************************************************************************
     *
     * execute Get Facility Plan Requests
     * 
     * @param action
     * @return PlanListResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetFacilityPlanRequest(GetFacilityPlanListRequest action) throws ServiceException
    {
        // Turns name/value filters into plan search criteria and asks the controller for the
        // facility's plan history. An empty criteria list returns an empty response without a
        // query. Filters with an empty field or value are skipped, unknown field keys are ignored,
        // and a key that appears twice keeps its last value.
        GetPlanListResponse response = new GetPlanListResponse();

        try
        {
            // This check sits inside the try, so if the criteria list were null the exception
            // would go to the catch rather than produce an empty response.
            if (action.getCriteria().size() == 0)
            {
                _log.info("No search criteria found. Aborting search.");
                return response;
            }

            PlanSearchCriteriaDTO planSearchCriteriaDTO = new PlanSearchCriteriaDTO();

            for (Filter filter : action.getCriteria())
            {
                // The literal comes first, so a null field or value passes this test without
                // throwing. Only exactly empty strings are skipped; a value of spaces is kept.
                if ("".equals(filter.getField()) || "".equals(filter.getValue()))
                {
                    continue;
                }
                else if (filter.getField().equals(PlanSearchSemanticType.ID.getKey()))
                {
                	planSearchCriteriaDTO.setId(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_CARRIER.getKey()))
                {                	
                	planSearchCriteriaDTO.setBenefitCarrier(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_PLAN.getKey()))
                {                	
                	planSearchCriteriaDTO.setBenefitPlan(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_PRODUCT.getKey()))
                {
                	planSearchCriteriaDTO.setBenefitProduct(filter.getValue());                	
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_REGION.getKey()))
                {                	
                	planSearchCriteriaDTO.setBenefitRegion(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_SUB_PROGRAM.getKey()))
                {                	
                	planSearchCriteriaDTO.setBenefitSubprogram(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.COMPLETED_STATE.getKey()))
                {                	
                	planSearchCriteriaDTO.setCompletedState(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.LEVEL_IN_PLAN.getKey()))
                {                	
                	planSearchCriteriaDTO.setLevelInPlan(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.PARTICIPATION_LEVEL.getKey()))
                {                	
                	// The participation level filter fills the description property, not a code.
                	planSearchCriteriaDTO.setParticipationLevelDescription(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.START_DATE.getKey()))
                {   
        		   // A new SimpleDateFormat is made for each date filter because SimpleDateFormat
        		   // instances are not thread-safe. The pattern is two-digit month, two-digit day,
        		   // four-digit year. The parser is lenient by default, so a month of 13 rolls
        		   // into the following year instead of failing.
        		   DateFormat df = new SimpleDateFormat("MM/dd/yyyy");         		   
        			try
        			{				
        				planSearchCriteriaDTO.setInplanStartDate(df.parse(filter.getValue()));
        			} 
        			catch (ParseException e)
        			{
        				// A date that cannot be parsed is only logged. That bound stays unset, and
        				// the search still runs with the other criteria.
        				_log.error("In plan start start not formatted properly in provider plan search");
        			}                	
                }
                else if (filter.getField().equals(PlanSearchSemanticType.END_DATE.getKey()))
                {                	
        		   DateFormat df = new SimpleDateFormat("MM/dd/yyyy");    		   
        			try
        			{				
        				// Same parsing rules as the start date; the two bounds are independent, so
        				// either one may be set alone.
        				planSearchCriteriaDTO.setInplanEndDate(df.parse(filter.getValue()));
        			} 
        			catch (ParseException e)
        			{
        				_log.error("In plan end start not formatted properly in provider plan search");
        			}       
                }
                
            }
            
            // Runs after the loop, so the request's own id always replaces any ID filter set
            // above. A null id on the request clears the ID filter.
            planSearchCriteriaDTO.setId(action.getId());

            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            // The result carries both the page of plan history rows and the total count, and each
            // is copied into the response.
            PlanHistoryResultListDTO searchResult = controller.getFacilityPlanHistoryResultListDTOBySearchCriteria(
                    userProfile, planSearchCriteriaDTO);
            response.setTotalResults(searchResult.getResultCount());
            response.setSearchResults(searchResult.getPlanHistoryList());
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }
    /**
     * Provider version of the plan history search, with the same empty-criteria return, filter
     * parsing, date handling and id override. Only the controller method called at the end
     * differs, so a change to the filter mapping usually has to be made in both methods.
     */
    private Response executeGetProviderPlanRequest(GetProviderPlanListRequest action) throws ServiceException
    {
        GetPlanListResponse response = new GetPlanListResponse();

        try
        {
            if (action.getCriteria().size() == 0)
            {
                _log.info("No search criteria found. Aborting search.");
                return response;
            }

            PlanSearchCriteriaDTO planSearchCriteriaDTO = new PlanSearchCriteriaDTO();

            for (Filter filter : action.getCriteria())
            {
                // Same skip rule as in the facility plan search: only exactly empty fields or
                // values are skipped.
                if ("".equals(filter.getField()) || "".equals(filter.getValue()))
                {
                    continue;
                }
                else if (filter.getField().equals(PlanSearchSemanticType.ID.getKey()))
                {
                	planSearchCriteriaDTO.setId(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_CARRIER.getKey()))
                {                	
                	planSearchCriteriaDTO.setBenefitCarrier(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_PLAN.getKey()))
                {                	
                	planSearchCriteriaDTO.setBenefitPlan(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_PRODUCT.getKey()))
                {
                	planSearchCriteriaDTO.setBenefitProduct(filter.getValue());                	
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_REGION.getKey()))
                {                	
                	planSearchCriteriaDTO.setBenefitRegion(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.BENEFIT_SUB_PROGRAM.getKey()))
                {                	
                	planSearchCriteriaDTO.setBenefitSubprogram(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.COMPLETED_STATE.getKey()))
                {                	
                	planSearchCriteriaDTO.setCompletedState(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.LEVEL_IN_PLAN.getKey()))
                {                	
                	planSearchCriteriaDTO.setLevelInPlan(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.PARTICIPATION_LEVEL.getKey()))
                {                	
                	planSearchCriteriaDTO.setParticipationLevelDescription(filter.getValue());
                }
                else if (filter.getField().equals(PlanSearchSemanticType.START_DATE.getKey()))
                {   
        		   // Built per filter for the same thread-safety reason as in the facility plan
        		   // search, with the same lenient month/day/year parsing.
        		   DateFormat df = new SimpleDateFormat("MM/dd/yyyy");         		   
        			try
        			{				
        				planSearchCriteriaDTO.setInplanStartDate(df.parse(filter.getValue()));
        			} 
        			catch (ParseException e)
        			{
        				_log.error("In plan start start not formatted properly in provider plan search");
        			}                	
                }
                else if (filter.getField().equals(PlanSearchSemanticType.END_DATE.getKey()))
                {                	
        		   DateFormat df = new SimpleDateFormat("MM/dd/yyyy");    		   
        			try
        			{				
        				planSearchCriteriaDTO.setInplanEndDate(df.parse(filter.getValue()));
        			} 
        			catch (ParseException e)
        			{
        				_log.error("In plan end start not formatted properly in provider plan search");
        			}       
                }
                
            }
            
            // As in the facility version, the request's id overrides any ID filter value.
            planSearchCriteriaDTO.setId(action.getId());

            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            // The provider plan history query, which returns both rows and total count like the
            // facility query.
            PlanHistoryResultListDTO searchResult = controller.getProviderPlanHistoryResultListDTOBySearchCriteria(
                    userProfile, planSearchCriteriaDTO);
            response.setTotalResults(searchResult.getResultCount());
            response.setSearchResults(searchResult.getPlanHistoryList());
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }
    /********************************************************************************
     *
     * execute ProviderDetailsInfoUpdateRequests
     * @param action
     * @return ProviderDetailsInfoUpdateResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetProviderDetailsInfoUpdateRequest(GetProviderDetailsInfoUpdateRequest action)
            throws ServiceException
    {
        // Saves edited provider details and returns whatever updateProviderDetails gives back.
        // Unlike the facility version, the record is not read again after the save.
        GetProviderDetailsInfoUpdateResponse response = new GetProviderDetailsInfoUpdateResponse();

        try
        {
            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            ProviderDetailsDTO dto = action.getDto();

            // Whatever the controller returns is what the client sees as the saved provider.
            ProviderDetailsDTO detailsInfo =
                controller.updateProviderDetails(userProfile, dto);
            response.setDetailsInfo(detailsInfo);

        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Facility Details Profile Requests
     * @param action
     * @return GetFacilityDetailsProfileResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetFacilityDetailsProfileRequest(GetFacilityDetailsProfileRequest action)
            throws ServiceException
    {
        // Returns the facility details profile, which depends only on the user profile; nothing in
        // the request is read.
        GetFacilityDetailsProfileResponse response = new GetFacilityDetailsProfileResponse();
        try
        {
            UserProfile userProfile = getUserProfile();
            ProviderFacilityManagement controller = new ProviderFacilityManagementController();
            FacilityDetailsProfileDTO profile = controller.getFacilityDetailsProfile(userProfile);
            response.setFacilityDetailsProfileDTO(profile);
        }
        catch (Exception e)
        {
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Facility Requests
     * @param action
     * @return GetFacilityResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetFacilityRequest(GetFacilityRequest action) throws ServiceException
    {
        // Fetches one facility's details by id. A null id returns an empty response before the
        // try, without creating a controller.
        GetFacilityResponse response = new GetFacilityResponse();

        if (action.getFacilityId() == null)
        {
            _log.info("No facility id found");
            return response;
        }

        try
        {
            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();
            String facilityId = action.getFacilityId();
            // The id is passed through as given; an empty string is not treated like null here.
            FacilityDetailsDTO facilityDTO = controller.getFacilityDetails(userProfile, facilityId);
            response.setFacility(facilityDTO);
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;

    }

    /********************************************************************************
     *
     * execute Get Provider Details Profile Requests
     * @param action
     * @return GetProviderDetailsProfileResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetProviderDetailsProfileRequest(GetProviderDetailsProfileRequest action)
            throws ServiceException
    {
        // Provider details profile for the current user; the request carries nothing that is read.
        GetProviderDetailsProfileResponse response = new GetProviderDetailsProfileResponse();

        try
        {
            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            ProviderDetailsProfileDTO profile = controller.getProviderDetailsProfile(userProfile);
            response.setProviderDetailsProfileDTO(profile);
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Provider Requests
     * @param action
     * @return GetProviderResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetProviderRequest(GetProviderRequest action) throws ServiceException
    {
        // Single-provider lookup by id; these are the same steps the combined provider-and-profile
        // handler takes, without the profile call.
        GetProviderResponse response = new GetProviderResponse();

        // A null id means an empty response and an info-level log, not an error.
        if (action.getProviderId() == null)
        {
            _log.info("No provider id found");
            return response;
        }

        try
        {
            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();
            String providerId = action.getProviderId();
            ProviderDetailsDTO provider = controller.getProviderDetails(userProfile, providerId);
            response.setProvider(provider);
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Member PCP Request
     * @param action
     * @return GetMemberPCPResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetMemberPCPRequest(GetMemberPCPRequest action) throws ServiceException
    {
        // Copies the member and PCP fields from the request into a MemberPCPProfileDTO used as
        // search criteria, and returns the matching PCP profiles. Only the member id is required;
        // the other fields are copied as they come, nulls included, and the request passes no
        // paging values here.
        GetMemberPCPResponse response = new GetMemberPCPResponse();

        if (action.getMemberId() == null)
        {
            _log.info("No member id found - GetMemberPCPResponse Aborting search.");
            return response;
        }

        try
        {
            // The profile DTO serves as the search criteria object; it is not a stored record.
            MemberPCPProfileDTO criteriaDTO = new MemberPCPProfileDTO();
            criteriaDTO.setMemberId(action.getMemberId());
            criteriaDTO.setFirstName(action.getFirstName());
            criteriaDTO.setLastName(action.getLastName());
            criteriaDTO.setPcpType(action.getPcpType());
            criteriaDTO.setProviderId(action.getProviderId());
            criteriaDTO.setRiskGroupDesc(action.getRiskGroupDesc());
            // Dates travel as strings, matching the AsString accessors used by the PCP history
            // handlers above.
            criteriaDTO.setStartDateAsString(action.getStartDateAsString());
            criteriaDTO.setEndDateAsString(action.getEndDateAsString());

            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            MemberPCPProfileResultListDTO searchResult = controller.getAllMemberPCPProfileDTOBySearchCriteria(
                    userProfile, criteriaDTO);
            response.setResult(searchResult);
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * triage Get Provider In Plan and In Risk Group Requests
     * @param action
     * @return GetProviderInPlanInRiskGroupResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetProviderInPlanInRiskGroup(GetProviderInPlanInRiskGroupRequest action)
            throws ServiceException
    {
        // Answers the in-plan and in-risk-group questions together, each half decided on its own.
        // A missing plan sub-request or lookup DTO gives a result with inPlanFlag false and no
        // query. A missing risk group sub-request or member id gives inRiskGroup true. Absent data
        // therefore reads as not in plan but in the risk group. No try block appears here, so
        // exceptions come only from the two delegated handlers.
        GetProviderInPlanInRiskGroupResponse response =
            new GetProviderInPlanInRiskGroupResponse();

        // Only the lookup DTO is tested here. If the provider id or event date is missing,
        // executeGetProviderInPlan returns a response whose result was never set, not the false
        // default built below.
        if (action.getGetProviderInPlanRequest() == null ||
            action.getGetProviderInPlanRequest().getLookupDTO() == null)
        {
            ProviderNotInPlanLookupDTO providerNotInPlanLookupDTO = new ProviderNotInPlanLookupDTO();
            // Built locally so the client always finds a result object in the plan half when the
            // sub-request is absent.
            providerNotInPlanLookupDTO.setInPlanFlag(false);
            GetProviderInPlanResponse getProviderInPlanResponse = new GetProviderInPlanResponse();
            getProviderInPlanResponse.setResult(providerNotInPlanLookupDTO);
            response.setGetProviderInPlanResponse(getProviderInPlanResponse);
        }
        else
        {
            // Called directly, not through execute, so this step has no separate session check,
            // retry examination or instrumentation record.
            GetProviderInPlanResponse getProviderInPlanResponse =
                executeGetProviderInPlan(action.getGetProviderInPlanRequest());
            response.setGetProviderInPlanResponse(getProviderInPlanResponse);
        }

        // Only the member id is tested here; the delegated handler checks the provider id and
        // event date again and returns an empty result if either is null.
        if (action.getGetProviderInRiskGroupRequest() == null ||
            action.getGetProviderInRiskGroupRequest().getMemberId() == null)
        {
            ProviderInRiskGroupLookupDTO providerInRiskGroupLookupDTO = new ProviderInRiskGroupLookupDTO();
            // Defaults to true, the opposite sense from the in-plan default above.
            providerInRiskGroupLookupDTO.setInRiskGroup(true);
            GetProviderInRiskGroupResponse getProviderInRiskGroupResponse = new GetProviderInRiskGroupResponse();
            getProviderInRiskGroupResponse.setResult(providerInRiskGroupLookupDTO);
            response.setGetProviderInRiskGroupResponse(getProviderInRiskGroupResponse);
        }
        else
        {
            GetProviderInRiskGroupResponse getProviderInRiskGroupResponse =
                executeGetProviderInRiskGroup(action.getGetProviderInRiskGroupRequest());
            response.setGetProviderInRiskGroupResponse(getProviderInRiskGroupResponse);
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Provider In Plan Requests
     * @param action
     * @return GetProviderInPlanResponse
     * @throws ServiceException
     ********************************************************************************/
    private GetProviderInPlanResponse executeGetProviderInPlan(GetProviderInPlanRequest action) throws ServiceException
    {
        // Checks whether a provider is in the plan identified by the member coverage lookup DTO on
        // the event date. All three inputs are required; if any is null, the method logs at info
        // level and returns a response with no result set.
        GetProviderInPlanResponse response = new GetProviderInPlanResponse();
        if (action.getLookupDTO() == null || action.getProviderId() == null ||
            action.getEventDateAsString() == null)
        {
            _log.info("No search criteria found - executeGetProviderInPlan: Aborting search.");
            return response;
        }

        try
        {
            ProviderSearchCriteriaDTO criteriaDTO = new ProviderSearchCriteriaDTO();
            // The request's lookup DTO becomes the criteria's member coverage lookup id; the
            // member id itself is not set for this check.
            criteriaDTO.setMemberCoverageLookupId(action.getLookupDTO());
            criteriaDTO.setProviderId(action.getProviderId());
            // The event date stays a string here; the criteria object receives it through its
            // AsString setter.
            criteriaDTO.setEventDateAsString(action.getEventDateAsString());

            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            // The controller's answer is returned as it is, including its in-plan flag.
            ProviderNotInPlanLookupDTO searchResult = controller.isProviderInPlan(userProfile, criteriaDTO);
            response.setResult(searchResult);

        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Provider In Risk Group Requests
     * @param action
     * @return GetProviderInRiskGroupResponse
     * @throws ServiceException
     ********************************************************************************/
    private GetProviderInRiskGroupResponse executeGetProviderInRiskGroup(GetProviderInRiskGroupRequest action) throws ServiceException
    {
        // Risk group check for a member and provider on an event date. The same three-way null
        // check applies, with the member id in place of the lookup DTO.
        GetProviderInRiskGroupResponse response = new GetProviderInRiskGroupResponse();
        if (action.getMemberId() == null || action.getProviderId() == null ||
            action.getEventDateAsString() == null)
        {
            _log.info("No search criteria found - executeGetProviderInRiskGroup: Aborting search.");
            return response;
        }

        try
        {
            ProviderSearchCriteriaDTO criteriaDTO = new ProviderSearchCriteriaDTO();
            criteriaDTO.setMemberId(action.getMemberId());
            criteriaDTO.setProviderId(action.getProviderId());
            criteriaDTO.setEventDateAsString(action.getEventDateAsString());

            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            ProviderInRiskGroupLookupDTO searchResult = controller.isProviderInRiskGroup(userProfile, criteriaDTO);
            response.setResult(searchResult);

        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Facility In Plan Requests
     * @param action
     * @return GetFacilityInPlanResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetFacilityInPlan(GetFacilityInPlanRequest action) throws ServiceException
    {
        // Facility counterpart of the provider in-plan check. It needs the lookup DTO, facility id
        // and event date, and it fills the criteria's member coverage id from the lookup DTO.
        GetFacilityInPlanResponse response = new GetFacilityInPlanResponse();
        if (action.getLookupDTO() == null || action.getFacilityId() == null ||
            action.getEventDateAsString() == null)
        {
            _log.info("No search criteria found - executeGetFacilityInPlan: Aborting search.");
            return response;
        }

        try
        {
            FacilitySearchCriteriaDTO criteriaDTO = new FacilitySearchCriteriaDTO();
            criteriaDTO.setMemberCoverageIdDTO(action.getLookupDTO());
            criteriaDTO.setFacilityId(action.getFacilityId());
            criteriaDTO.setEventDateAsString(action.getEventDateAsString());

            UserProfile userProfile = getUserProfile();
            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            FacilityNotInPlanLookupDTO searchResult = controller.isFacilityInPlan(userProfile, criteriaDTO);
            response.setResult(searchResult);
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Facility In Risk Group Requests
     * @param action
     * @return GetFacilityInRiskGroupResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetFacilityInRiskGroup(GetFacilityInRiskGroupRequest action) throws ServiceException
    {
        // Facility counterpart of the provider risk group check; the member id, facility id and
        // event date must all be present before the controller is called.
        GetFacilityInRiskGroupResponse response = new GetFacilityInRiskGroupResponse();
        if (action.getMemberId() == null || action.getFacilityId() == null ||
            action.getEventDateAsString() == null)
        {
            _log.info("No search criteria found - executeGetProviderInPlan: Aborting search.");
            return response;
        }

        try
        {
            FacilitySearchCriteriaDTO criteriaDTO = new FacilitySearchCriteriaDTO();
            criteriaDTO.setMemberId(action.getMemberId());
            criteriaDTO.setFacilityId(action.getFacilityId());
            criteriaDTO.setEventDateAsString(action.getEventDateAsString());

            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            FacilityInRiskGroupLookupDTO searchResult = controller.isFacilityInRiskGroup(userProfile, criteriaDTO);
            response.setResult(searchResult);
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }


    /*
     * Builds facility suggestions from the given search criteria.
     */
    private GetFacilitySuggestionsResponse executeGetFacilitySuggestions(GetFacilitySuggestionsRequest action)
            throws ServiceException
    {
        // Builds facility type-ahead suggestions from name/value filters. Most values pass through
        // DomainServiceHelper.removeIllegalSQLCharacters; the displayName and search values
        // instead have single quotes doubled and are trimmed. If neither a search string nor a
        // facility name is set, an empty list with count 0 is returned without a query. Only
        // BusinessException is caught, so any other exception leaves through execute unchanged.
        GetFacilitySuggestionsResponse response = new GetFacilitySuggestionsResponse();
        try
        {
            FacilitySearchCriteriaDTO searchCriteria = new FacilitySearchCriteriaDTO();

            ArrayList<Filter> criteria = action.getCriteria();
            // Field names are fixed literals matched case-sensitively. Unknown names are ignored,
            // and a name that appears twice keeps its last value.
            for (Filter f : criteria)
            {
                if ("memberID".equals(f.getField()))
                {
                    searchCriteria.setMemberId(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("clientCode".equals(f.getField()))
                {
                    searchCriteria.setClientCode(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("id".equals(f.getField()))
                {
                    searchCriteria.setFacilityId(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("address1".equals(f.getField()))
                {
                    searchCriteria.setAddress1(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("address2".equals(f.getField()))
                {
                    searchCriteria.setAddress2(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("displayName".equals(f.getField()))
                {
                    String searchValue = f.getValue();
                    if (StringUtil.isNotEmpty(searchValue))
                    {
                        // Each quote is doubled, as SQL string literals require: O'Neil becomes
                        // O''Neil. When StringUtil.isNotEmpty rejects the value, the facility name
                        // stays unset.
                        searchValue = searchValue.replace("'", "''");
                        searchCriteria.setFacilityName(searchValue.trim());
                    }
                }
                else if ("city".equals(f.getField()))
                {
                    searchCriteria.setCity(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("state".equals(f.getField()))
                {
                    searchCriteria.setState(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("zip".equals(f.getField()))
                {
                    searchCriteria.setZip(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("taxId".equals(f.getField()))
                {
                    searchCriteria.setTaxId(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("npi".equals(f.getField()))
                {
                    searchCriteria.setNpi(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("type".equals(f.getField()))
                {
                    searchCriteria.setType(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("search".equals(f.getField()))
                {
                    String searchValue = f.getValue();
                    // The value must be longer than two characters after trimming: ab is ignored
                    // and abc is used. A value that is too short on its own keeps the query from
                    // running unless a name was also given.
                    if (StringUtil.isNotEmpty(searchValue) && searchValue.trim().length() > 2)
                    {
                        searchValue = searchValue.replace("'", "''");
                        searchCriteria.setSearchString(searchValue.trim());
                    }
                }
                else if ("planID".equals(f.getField()))
                {
                    searchCriteria.setPlan(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("productID".equals(f.getField()))
                {
                    searchCriteria.setProduct(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("carrierID".equals(f.getField()))
                {
                    searchCriteria.setCarrier(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("regionID".equals(f.getField()))
                {
                    searchCriteria.setRegion(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("subProgramID".equals(f.getField()))
                {
                    searchCriteria.setSubprogram(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
            }

            // don't proceed further if a search string or name is not supplied in modal search.
            if (searchCriteria.getSearchString() == null && //From Search Find
                searchCriteria.getFacilityName() == null) //From Name Find
            {
                // A new empty list rather than null, so the client can read the suggestions
                // without a null check.
                ArrayList<FacilitySearchResultDTO> result = new ArrayList<FacilitySearchResultDTO>();

                response.setFacilitySuggestions(result);
                response.setTotalSuggestions(0);
            }
            else
            {
                // The page size is the row span: start 20 and end 45 give 45 − 20 = 25 rows
                // beginning at row 20. An end row below the start row gives a negative size, which
                // is passed on as it is.
                searchCriteria.setOrderByList(action.getOrderByList());
                searchCriteria.setStartRowNum(action.getStartRow());
                searchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());

                // The criteria are formatted through SensitiveFieldFormatter before logging, and
                // only at debug level.
                _log.debug("Searching for Facility with '{}'", SensitiveFieldFormatter.format(searchCriteria));
                ArrayList<FacilitySearchResultDTO> result = executeFacilitySearch(action, searchCriteria);

                response.setFacilitySuggestions(result);
                // The count is the size of this page, not the number of matches overall, so a full
                // page reports exactly the page size.
                response.setTotalSuggestions(result.size());
            }
        }
        catch (BusinessException e)
        {
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Chooses the controller query by member id. A non-blank id runs the participating-facility
     * search, and otherwise all facilities are searched; StringUtils treats an id made only of
     * whitespace as blank. The List result is cast to a raw ArrayList, which throws
     * ClassCastException if the controller returns some other List type.
     */
    private ArrayList<FacilitySearchResultDTO> executeFacilitySearch(GetFacilitySuggestionsRequest action,
                                                                     FacilitySearchCriteriaDTO dto)
            throws BusinessException
    {
        ProviderFacilityManagement svc = new ProviderFacilityManagementController();
        UserProfile user = getUserProfile();
        //Supporting Predictive Find Search for Facility Modal Search with or without memberID
        if (StringUtils.isNotBlank(dto.getMemberId()))
        {
            // Support search with member
            return (ArrayList) svc.getParticipatingFacilityListBySearchCriteria(user, dto);
        }
        else
        {
            // Support search without member
            return (ArrayList) svc.getAllFacilityListBySearchCriteria(user, dto);
        }
    }

    /**
     * Provider type-ahead suggestions, built like the facility version but with provider fields.
     * The displayName and search values are split on a comma into last and first name. The same
     * empty-criteria rule applies, now satisfied by a search string, a last name or a first name.
     */
    private GetProviderSuggestionsResponse executeGetProviderSuggestions(GetProviderSuggestionsRequest action)
            throws ServiceException
    {
        GetProviderSuggestionsResponse response = new GetProviderSuggestionsResponse();

        try
        {
            ProviderSearchCriteriaDTO searchCriteria = new ProviderSearchCriteriaDTO();

            ArrayList<Filter> criteria = action.getCriteria();
            for (Filter f : criteria)
            {
                if ("memberID".equals(f.getField()))
                {
                    searchCriteria.setMemberId(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("clientCode".equals(f.getField()))
                {
                    searchCriteria.setClientCode(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("id".equals(f.getField()))
                {
                    searchCriteria.setProviderId(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("address1".equals(f.getField()))
                {
                    searchCriteria.setAddress1(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("address2".equals(f.getField()))
                {
                    searchCriteria.setAddress2(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("displayName".equals(f.getField()))
                {
                    String searchValue = f.getValue();
                    if (StringUtil.isNotEmpty(searchValue))
                    {
                        // "last, first" is split into last and first name
                        String[] values = searchValue.split(",");
                        if (values.length == 1)
                        {
                            // Without a comma the whole display name is the last name; no first
                            // name is set.
                            searchValue = values[0].replace("'", "''");
                            searchCriteria.setLastName(searchValue.trim());
                        }
                        else if (values.length >= 2)
                        {
                            if (values[0] != null && values[0].trim().length() > 0)
                            {
                                searchValue = values[0].replace("'", "''");
                                searchCriteria.setLastName(searchValue.trim());
                            }
                            if (values[1] != null && values[1].trim().length() > 0)
                            {
                                searchValue = values[1].replace("'", "''");
                                searchCriteria.setFirstName(searchValue.trim());
                            }
                        }
                    }
                }
                else if ("city".equals(f.getField()))
                {
                    searchCriteria.setCity(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("county".equals(f.getField()))
                {
                    searchCriteria.setCounty(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("state".equals(f.getField()))
                {
                    searchCriteria.setState(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("zip".equals(f.getField()))
                {
                    searchCriteria.setZip(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("taxId".equals(f.getField()))
                {
                    searchCriteria.setTaxId(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("npi".equals(f.getField()))
                {
                    searchCriteria.setNpi(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("deaNumber".equals(f.getField()))
                {
                    searchCriteria.setDeaNumber(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("specialty".equals(f.getField()))
                {
                    searchCriteria.setSpeciality(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("search".equals(f.getField()))
                {
                    String searchValue = f.getValue();
                    // A null value is skipped here before split is reached. After trimming, the
                    // value must be longer than two characters to count.
                    if (searchValue != null && searchValue.trim().length() > 2 && !searchValue.trim().equals("''"))
                    {
                        // With no comma the whole value becomes the free-text search string. With
                        // a comma it is read as last, first instead, and no search string is set.
                        String[] values = searchValue.split(",");
                        if (values.length == 1)
                        {
                            searchValue = values[0].replace("'", "''");
                            searchCriteria.setSearchString(searchValue.trim());
                        }
                        else if (values.length >= 2)
                        {
                            if (values[0] != null && values[0].trim().length() > 0)
                            {
                                searchValue = values[0].replace("'", "''");
                                searchCriteria.setLastName(searchValue.trim());
                            }
                            if (values[1] != null && values[1].trim().length() > 0)
                            {
                                searchValue = values[1].replace("'", "''");
                                searchCriteria.setFirstName(searchValue.trim());
                            }
                        }
                    }
                }
                else if ("planID".equals(f.getField()))
                {
                    searchCriteria.setPlan(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("productID".equals(f.getField()))
                {
                    searchCriteria.setProduct(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("carrierID".equals(f.getField()))
                {
                    searchCriteria.setCarrier(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("regionID".equals(f.getField()))
                {
                    searchCriteria.setRegion(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
                else if ("subProgramID".equals(f.getField()))
                {
                    searchCriteria.setSubProgram(DomainServiceHelper.removeIllegalSQLCharacters(f.getValue()));
                }
            }

            // don't proceed further if a search string or name is not supplied in modal search.
            if (searchCriteria.getSearchString() == null && //From Search Find
                searchCriteria.getLastName() == null && //From Name Find
                searchCriteria.getFirstName() == null) //From Name Find
            {
                ArrayList<ProviderSearchResultDTO> result = new ArrayList<ProviderSearchResultDTO>();

                response.setProviderSuggestions(result);
                response.setTotalSuggestions(0);
            }
            else
            {
                searchCriteria.setOrderByList(action.getOrderByList());
                searchCriteria.setStartRowNum(action.getStartRow());
                // Page size is derived from the row span exactly as in the facility suggestions.
                searchCriteria.setMaxResults(action.getEndRow() - action.getStartRow());

                _log.debug("Searching for Provider with '{}'", searchCriteria.toString());
                ArrayList<ProviderSearchResultDTO> result = executeProviderSearch(action, searchCriteria);

                response.setProviderSuggestions(result);
                // As with facilities, the count reflects only the rows returned in this page.
                response.setTotalSuggestions(result.size());
            }
        }
        catch (BusinessException e)
        {
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Full provider search from semantic-type filters. An empty criteria list returns an empty
     * response before the try. Filters with an empty field or value are skipped, and each known
     * key sets one criteria property, with a repeated key keeping its last value. The provider
     * name goes through parseIntoLastNameFirstName, and phone values have their punctuation
     * removed.
     */
    private SearchProviderResponse executeSearchProvider(SearchProviderRequest action) throws ServiceException
    {
        SearchProviderResponse response = new SearchProviderResponse();

        if (action.getCriteria().size() == 0)
        {
            _log.info("No search criteria found. Aborting search.");
            return response;
        }

        try
        {
            // Declared through the ProviderProfileSearchCriteria interface with the DTO as the
            // implementation; the ordering is set before any filter is read.
            ProviderProfileSearchCriteria providerSearchCriteria =
                new ProviderProfileSearchCriteriaDTO();

            providerSearchCriteria.setOrderByList(action.getOrderByList());

            for (Filter filter : action.getCriteria())
            {

                if ("".equals(filter.getField()) || "".equals(filter.getValue()))
                {
                    continue;
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.PROVIDER_NAME.getKey()))
                {
                    // Smith, John gives last name Smith and first name John. Smith alone gives an
                    // empty first name, and the length check keeps an empty part from being set.
                    String[] names = parseIntoLastNameFirstName(filter.getValue());
                    if (names[0] != null && names[0].length() > 0)
                    {
                        providerSearchCriteria.setLastName(names[0]);
                    }
                    if (names[1] != null && names[1].length() > 0)
                    {
                        providerSearchCriteria.setFirstName(names[1]);
                    }
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.PROVIDER_ID.getKey()))
                {
                    providerSearchCriteria.setProviderId(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.CLIENT_CODE.getKey()))
                {
                    providerSearchCriteria.setClientCode(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.CLIENT_NAME.getKey()))
                {
                    providerSearchCriteria.setClientName(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.TAX_ID.getKey()))
                {
                    providerSearchCriteria.setTaxId(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.PROVIDER_TYPE.getKey()))
                {
                    providerSearchCriteria.setType(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.NPI.getKey()))
                {
                    providerSearchCriteria.setNpi(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.DEA_NUMBER.getKey()))
                {
                    providerSearchCriteria.setDeaNumber(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.SPECIALTY.getKey()))
                {
                    providerSearchCriteria.setSpeciality(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.SPECIALTY_ID.getKey()))
                {
                    // The specialty name and the specialty id are separate filters that fill
                    // separate properties, so both can be sent together.
                    providerSearchCriteria.setSpecialityId(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.RISK_GROUP.getKey()))
                {
                    providerSearchCriteria.setRiskGroup(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.PARTICIPATING_PROVIDER.getKey()))
                {
                    providerSearchCriteria.setParticipatingProvider(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.PHONES.getKey()))
                {
                    // (555) 123-4567 becomes 555 1234567: only parentheses and dashes are removed,
                    // so the space stays in the value.
                    if (isPhoneFormatted(filter))
                    {
                        String formattedPhone = filter.getValue();
                        providerSearchCriteria.setPhones(unformatPhoneNumber(formattedPhone));
                    }
                    else
                    {
                        providerSearchCriteria.setPhones(filter.getValue());
                    }
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.ADDRESSES.getKey()))
                {
                    providerSearchCriteria.setAddresses(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.ADDRESS1.getKey()))
                {
                    providerSearchCriteria.setAddress1(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.ADDRESS2.getKey()))
                {
                    providerSearchCriteria.setAddress2(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.CITY.getKey()))
                {
                    providerSearchCriteria.setCity(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.STATE.getKey()))
                {
                    providerSearchCriteria.setState(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.ZIP.getKey()))
                {
                    providerSearchCriteria.setZip(filter.getValue());
                }
                else if (filter.getField().equals(ProviderSearchSearcherSemanticType.COUNTY.getKey()))
                {
                    providerSearchCriteria.setCounty(filter.getValue());
                }
            }

            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            ProviderSearchResultListDTO searchResult = controller.getProviderProfileSearchResultsBySearchCriteria(
                    userProfile, providerSearchCriteria);
            // A null count is not copied, which leaves totalResults at the response's default; the
            // result list is copied either way.
            if (searchResult.getResultCount() != null)
            {
                response.setTotalResults(searchResult.getResultCount());
            }
            response.setSearchResults(searchResult.getSearchResultList());
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * True when the value contains an opening or closing parenthesis or a dash. A value such as
     * 555.123.4567 counts as unformatted and is passed on unchanged.
     */
    private boolean isPhoneFormatted(Filter filter)
    {
        return filter.getValue().contains("(") || filter.getValue().contains(")") ||
            filter.getValue().contains("-");
    }

    /**
     * Removes every parenthesis and dash and nothing else: (555)-123-4567 becomes 5551234567.
     */
    private String unformatPhoneNumber(String phone)
    {
        return phone.replace("(", "").replace(")", "").replace("-", "");
    }

    /**
     * Facility counterpart of the full provider search. It uses the same empty-criteria return,
     * empty-filter skipping and phone stripping, but the facility name is passed as given rather
     * than split into parts.
     */
    private SearchFacilityResponse executeSearchFacility(SearchFacilityRequest action) throws ServiceException
    {
        SearchFacilityResponse response = new SearchFacilityResponse();

        if (action.getCriteria().size() == 0)
        {
            _log.info("No search criteria found. Aborting search.");
            return response;
        }

        try
        {
            FacilityProfileSearchCriteriaDTO facilitySearchCriteria =
                new FacilityProfileSearchCriteriaDTO();

            facilitySearchCriteria.setOrderByList(action.getOrderByList());

            for (Filter filter : action.getCriteria())
            {

                if ("".equals(filter.getField()) || "".equals(filter.getValue()))
                {
                    continue;
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.FACILITY_NAME.getKey()))
                {
                    facilitySearchCriteria.setFacilityName(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.FACILITY_ID.getKey()))
                {
                    facilitySearchCriteria.setFacilityId(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.CLIENT_CODE.getKey()))
                {
                    facilitySearchCriteria.setClientCode(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.CLIENT_NAME.getKey()))
                {
                    facilitySearchCriteria.setClientName(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.TAX_ID.getKey()))
                {
                    facilitySearchCriteria.setTaxId(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.ADDRESSES.getKey()))
                {
                    facilitySearchCriteria.setAddresses(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.FACILITY_TYPE.getKey()))
                {
                    facilitySearchCriteria.setType(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.FACILITY_TYPE_ID.getKey()))
                {
                    // The facility type name and the type id are separate filters, as with the
                    // provider specialty filters.
                    facilitySearchCriteria.setTypeId(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.NPI.getKey()))
                {
                    facilitySearchCriteria.setNpi(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.RISK_GROUP.getKey()))
                {
                    facilitySearchCriteria.setRiskGroup(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.PHONES.getKey()))
                {
                    if (isPhoneFormatted(filter))
                    {
                        String formattedPhone = filter.getValue();
                        facilitySearchCriteria.setPhones(unformatPhoneNumber(formattedPhone));
                    }
                    else
                    {
                        facilitySearchCriteria.setPhones(filter.getValue());
                    }
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.ADDRESS1.getKey()))
                {
                    facilitySearchCriteria.setAddress1(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.ADDRESS2.getKey()))
                {
                    facilitySearchCriteria.setAddress2(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.CITY.getKey()))
                {
                    facilitySearchCriteria.setCity(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.COUNTY.getKey()))
                {
                    facilitySearchCriteria.setCounty(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.STATE.getKey()))
                {
                    facilitySearchCriteria.setState(filter.getValue());
                }
                else if (filter.getField().equals(FacilitySearchSearcherSemanticType.ZIP.getKey()))
                {
                    facilitySearchCriteria.setZip(filter.getValue());
                }
            }

            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            FacilitySearchResultListDTO searchResult = controller.getFacilityProfileSearchResultsBySearchCriteria(
                    userProfile, facilitySearchCriteria);
            // Count and result list are copied straight from the controller's result.
            response.setTotalResults(searchResult.getResultCount());
            response.setSearchResults(searchResult.getSearchResultList());
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Provider version of the member-based choice. A non-blank member id searches participating
     * providers, and otherwise all providers are searched, with the same raw ArrayList cast.
     */
    private ArrayList<ProviderSearchResultDTO> executeProviderSearch(GetProviderSuggestionsRequest action,
                                                                     ProviderSearchCriteriaDTO dto)
            throws BusinessException
    {
        ProviderFacilityManagement svc = new ProviderFacilityManagementController();
        UserProfile user = getUserProfile();
        //Supporting Predictive Find Search for Provider Modal Search with or without memberID
        if (StringUtils.isNotBlank(dto.getMemberId()))
        {
            // Support search with member
            return (ArrayList) svc.getParticipatingProviderListBySearchCriteria(user, dto);
        }
        else
        {
            // Support search without member
            return (ArrayList) svc.getAllProviderListBySearchCriteria(user, dto);
        }

    }

    /**
     * Saves facility edits, then reads the facility again by the DTO's id, so the response shows
     * the record as the controller returns it after the save rather than the DTO that was
     * submitted. The update's own return value is not used.
     */
    private GetFacilityDetailsInfoUpdateResponse executeGetFacilityDetailsInfoUpdateRequest(GetFacilityDetailsInfoUpdateRequest action)
            throws ServiceException
    {
        GetFacilityDetailsInfoUpdateResponse response = new GetFacilityDetailsInfoUpdateResponse();

        try
        {
            UserProfile userProfile = getUserProfile();

            ProviderFacilityManagement controller = new ProviderFacilityManagementController();

            FacilityDetailsDTO dto = action.getDto();

            controller.updateFacilityDetails(userProfile, dto);
            // The read comes after the update, so if the update throws, no read is made; if the
            // read throws after a successful update, the catch handles it like any other failure.
            FacilityDetailsDTO detailsInfo = controller.getFacilityDetails(getUserProfile(), dto.getFacilityId());
            response.setDetailsInfo(detailsInfo);

        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /********************************************************************************
     *
     * execute Get Provider/Facility Search Profile Requests
     *
     * @param action
     * @return GetProvFacSearchProfileResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetProvFacSearchProfileRequest(GetProvFacSearchProfileRequest action)
            throws ServiceException
    {
        // Fills the provider and facility search profiles according to the request's two
        // retrieve-mode flags. The flags are checked independently, so the response may carry both
        // profiles, one, or neither.
        GetProvFacSearchProfileResponse response = new GetProvFacSearchProfileResponse();
        try
        {
            // Declared as the concrete controller class, unlike the other handlers, which use the
            // ProviderFacilityManagement interface.
            ProviderFacilityManagementController controller = new ProviderFacilityManagementController();

            // check action for either entity checked
            // read entity data
            // put data into respective values in response object

            if (action.getRetrieveModeIsForProvider())
            {
                response.setProviderSearchProfile(controller.getProviderSearchProfile(getUserProfile()));
            }
            if (action.getRetrieveModeIsForFacility())
            {
                response.setFacilitySearchProfile(controller.getFacilitySearchProfile(getUserProfile()));
            }
        }
        catch (Exception e)
        {
            ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }

    /**
     * Parse into last name first name.
     *
     * @param name the name
     * @return the last name and the first name
     */
    private String[] parseIntoLastNameFirstName(String name)
    {
        // Splits at the first comma only: Doe, Jane, Jr gives Doe and Jane, Jr. Without a comma,
        // the whole trimmed name is the last name and the first name is the empty string. Both
        // entries are always set, so neither element of the returned array is null.
        String[] names = new String[2];
        name = name.trim();
        if (name.contains(","))
        {
            names[0] = name.substring(0, name.indexOf(",")).trim();
            names[1] = name.substring(name.indexOf(",") + 1).trim();
        }
        else
        {
            names[0] = name;
            names[1] = "";
        }
        return names;
    }


    /********************************************************************************
     *
     * executeGetMemberAllProvidersRequest
     * 
     * @param action
     * @return GetMemberAllProvidersResponse
     * @throws ServiceException
     ********************************************************************************/
    private Response executeGetMemberAllProvidersRequest(GetMemberAllProvidersRequest action) throws ServiceException
    {
        // Lists every provider linked to a member, capped at 1000 rows. getUserProfile is called
        // before the try, so a failure there does not go through ExceptionManager. A null list
        // from the controller is replaced with an empty one, so the response never carries a null
        // result.
        GetMemberAllProvidersResponse response = new GetMemberAllProvidersResponse();

        if (action.getMemberId() == null)
        {
            _log.info("No member id found - GetMemberAllProvidersResponse Aborting search.");
            return response;
        }
        UserProfile userProfile = getUserProfile();

        MemberProviderSearchCriteria searchCriteria = new MemberProviderSearchCriteriaDTO();
        searchCriteria.setMemberId(action.getMemberId());
        // A fixed cap; nothing from the request changes it.
        searchCriteria.setMaxResults(1000);

        ProviderFacilityManagement controller = new ProviderFacilityManagementController();
        // Starts as an empty list, so if the controller call fails and ExceptionManager.replace
        // returns normally, the response still gets a list.
        ArrayList<MemberProviderModelDTO> allProvidersForMemberBySearchCriteria =
            new ArrayList<MemberProviderModelDTO>();
        try
        {
            allProvidersForMemberBySearchCriteria = controller.getAllProvidersForMemberBySearchCriteria(userProfile, searchCriteria);
        }
        catch (Exception ex)
        {
            ExceptionManager.replace(ex, ServiceException.class, "Please notify the system administrator regarding ");
        }
        
        if (allProvidersForMemberBySearchCriteria == null)
        {
            allProvidersForMemberBySearchCriteria = new ArrayList<MemberProviderModelDTO>();
        }

        response.setResult(allProvidersForMemberBySearchCriteria);

        return response;

    }

    /********************************************************************************
     * Provider and facility contact information
     ********************************************************************************/
    private GetProviderContactPhonesResponse executeGetProviderContactPhonesRequest(GetProviderContactPhonesRequest action)
            throws ServiceException
    {
        // Lists a provider's contact phones by provider id. This handler and the contact handlers
        // that follow each make one controller call with the user profile and one value taken from
        // the request, and none of them checks that value for null first.
        GetProviderContactPhonesResponse response = new GetProviderContactPhonesResponse();

        try
        {
            UserProfile userProfile = getUserProfile();
            ProviderFacilityManagement controller = new ProviderFacilityManagementController();
            ArrayList<ProviderPhoneDTO> contactPhones =
                controller.getProviderContactPhones(userProfile, action.getProviderId());
            response.setProviderContactPhoneList(contactPhones);
        }
        catch (Exception be)
        {
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }

        return response;
    }
    private GetProviderContactAddressesResponse executeGetProviderContactAddressesRequest(GetProviderContactAddressesRequest action) 
    throws ServiceException
	{
		// A provider's contact addresses, returned in the list the controller gives back.
		GetProviderContactAddressesResponse response = new GetProviderContactAddressesResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ArrayList<ProviderAddressDTO> contactAddresses = controller.getProviderContactAddresses(userProfile, action.getProviderId());
			response.setProviderContactAddressList(contactAddresses);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private GetFacilityContactPhonesResponse executeGetFacilityContactPhonesRequest(GetFacilityContactPhonesRequest action)
    throws ServiceException
    {
        // Contact phones for a facility, keyed by facility id.
        GetFacilityContactPhonesResponse response = new GetFacilityContactPhonesResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ArrayList<FacilityPhoneDTO> contactPhones = controller.getFacilityContactPhones(userProfile, action.getFacilityId());
			response.setFacilityContactPhoneList(contactPhones);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
    }
    private GetFacilityContactAddressesResponse executeGetFacilityContactAddressesRequest(
			GetFacilityContactAddressesRequest action) throws ServiceException 
	{
		// Contact addresses for a facility, keyed by facility id.
		GetFacilityContactAddressesResponse response = new GetFacilityContactAddressesResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ArrayList<FacilityAddressDTO> contactAddresses = controller.getFacilityContactAddresses(userProfile, action.getFacilityId());
			response.setFacilityContactAddressList(contactAddresses);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private UpdateProviderContactAddressResponse executeUpdateProviderContactAddressRequest(
    		UpdateProviderContactAddressRequest action) throws ServiceException 
	{
    	// Saves an edited provider address and returns the address the controller hands back
    	// rather than the copy the request sent.
    	UpdateProviderContactAddressResponse response = new UpdateProviderContactAddressResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderAddressDTO updatedAddress = controller.updateProviderContactAddress(userProfile,action.getProviderAddressToUpdate());
			response.setUpdatedContactAddress(updatedAddress);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private UpdateProviderContactPhoneResponse executeUpdateProviderContactPhoneRequest(
    		UpdateProviderContactPhoneRequest action) throws ServiceException 
	{
    	// Saves an edited provider phone; the response carries the phone the controller returns.
    	UpdateProviderContactPhoneResponse response = new UpdateProviderContactPhoneResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderPhoneDTO updatedPhone = controller.updateProviderContactPhone(userProfile, action.getProviderPhoneToUpdate());
			response.setUpdatedPhone(updatedPhone);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private UpdateFacilityContactAddressResponse executeUpdateFacilityContactAddressRequest(
    		UpdateFacilityContactAddressRequest action) throws ServiceException 
	{
    	// Facility address update; the controller's returned address goes into the response.
    	UpdateFacilityContactAddressResponse response = new UpdateFacilityContactAddressResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityAddressDTO updatedAddress = controller.updateFacilityContactAddress(userProfile,action.getFacilityAddressToUpdate());
			response.setFacilityUpdatedAddress(updatedAddress);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private UpdateFacilityContactPhoneResponse executeUpdateFacilityContactPhoneRequest(
    		UpdateFacilityContactPhoneRequest action) throws ServiceException 
	{
    	// Facility phone update, handled the same way as the facility address update.
    	UpdateFacilityContactPhoneResponse response = new UpdateFacilityContactPhoneResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityPhoneDTO updatedPhone = controller.updateFacilityContactPhone(userProfile, action.getFacilityPhoneToUpdate());
			response.setFacilityUpdatedPhone(updatedPhone);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private CreateFacilityContactPhoneResponse executeCreateFacilityContactPhoneRequest(
    		CreateFacilityContactPhoneRequest action) throws ServiceException 
	{
    	// Adds a phone to a facility. The DTO returned by the controller, not the submitted one,
    	// goes back, so the client receives the controller's version of the new record.
    	CreateFacilityContactPhoneResponse response = new CreateFacilityContactPhoneResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityPhoneDTO addedPhone = controller.createFacilityContactPhone(userProfile, action.getFacilityPhoneToAdd());
			response.setAddedFacilityContactPhone(addedPhone);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private CreateFacilityContactAddressResponse executeCreateFacilityContactAddressRequest(
    		CreateFacilityContactAddressRequest action) throws ServiceException 
	{
    	// Adds an address to a facility and returns the controller's version of it.
    	CreateFacilityContactAddressResponse response = new CreateFacilityContactAddressResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityAddressDTO addedAddress = controller.createFacilityContactAddress(userProfile, action.getFacilityAddressToAdd());
			response.setAddedFacilityContactAddress(addedAddress);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private CreateFacilityOtherContactResponse executeCreateFacilityOtherContactRequest(
    		CreateFacilityOtherContactRequest action) throws ServiceException 
	{
    	// Adds an other-contact entry to a facility and returns the created contact.
    	CreateFacilityOtherContactResponse response = new CreateFacilityOtherContactResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityOtherContactDTO newContact = controller.createFacilityOtherContact(userProfile, action.getFacilityOtherContactToAdd());
			response.setAddedFacilityOtherContact(newContact);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private CreateProviderOtherContactResponse executeCreateProviderOtherContactRequest(
    		CreateProviderOtherContactRequest action) throws ServiceException 
	{
    	// Adds an other-contact entry to a provider and returns the created contact.
    	CreateProviderOtherContactResponse response = new CreateProviderOtherContactResponse();
    	
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderOtherContactDTO newContact = controller.createProviderOtherContact(userProfile, action.getProviderOtherContactToAdd());
			response.setAddedProviderOtherContact(newContact);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private CreateProviderContactPhoneResponse executeCreateProviderContactPhoneRequest(
    		CreateProviderContactPhoneRequest action) throws ServiceException 
	{
    	// Adds a phone to a provider and returns the stored phone.
    	CreateProviderContactPhoneResponse response = new CreateProviderContactPhoneResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderPhoneDTO addedPhone = controller.createProviderContactPhone(userProfile, action.getProviderPhoneToAdd());
			response.setAddedProviderContactPhone(addedPhone);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private CreateProviderContactAddressResponse executeCreateProviderContactAddressRequest(
    		CreateProviderContactAddressRequest action) throws ServiceException 
	{
    	// Adds an address to a provider and returns the stored address.
    	CreateProviderContactAddressResponse response = new CreateProviderContactAddressResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderAddressDTO addedAddress = controller.createProviderContactAddress(userProfile, action.getProviderAddressToAdd());
			response.setAddedProviderContactAddress(addedAddress);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private DeleteProviderContactAddressResponse executeDeleteProviderContactAddressRequest(
    		DeleteProviderContactAddressRequest action) throws ServiceException 
	
	{
    	 // Deletes a provider address and returns the DTO the controller gives back for it, so the
    	 // client can tell which entry was removed.
    	 DeleteProviderContactAddressResponse response = new DeleteProviderContactAddressResponse();
		 
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderAddressDTO deletedAddress = controller.deleteProviderContactAddress(userProfile, action.getProviderContactAddressToDelete());
			response.setDeletedProviderContactAddress(deletedAddress);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private DeleteProviderContactPhoneResponse executeDeleteProviderContactPhoneRequest(
    		DeleteProviderContactPhoneRequest action) throws ServiceException 
	{
    	// Deletes a provider phone and returns the controller's DTO for the deleted entry.
    	DeleteProviderContactPhoneResponse response = new DeleteProviderContactPhoneResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderPhoneDTO deletedPhone = controller.deleteProviderContactPhone(userProfile, action.getProviderContactPhoneToDelete());
			response.setDeletedProviderContactPhone(deletedPhone);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private DeleteFacilityContactAddressResponse executeDeleteFacilityContactAddressRequest(
    		DeleteFacilityContactAddressRequest action) throws ServiceException 
	{
    	// Deletes a facility address and returns the controller's DTO for it.
    	DeleteFacilityContactAddressResponse response = new DeleteFacilityContactAddressResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityAddressDTO deletedAddress = controller.deleteFacilityContactAddress(userProfile, action.getFacilityContactAddressToDelete());
			response.setDeletedFacilityContactAddress(deletedAddress);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}    
    private DeleteFacilityContactPhoneResponse executeDeleteFacilityContactPhoneRequest(
    		DeleteFacilityContactPhoneRequest action) throws ServiceException 
	{
    	// Deletes a facility phone and returns the controller's DTO for it.
    	DeleteFacilityContactPhoneResponse response = new DeleteFacilityContactPhoneResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityPhoneDTO deletedPhone = controller.deleteFacilityContactPhone(userProfile, action.getFacilityContactPhoneToDelete());
			response.setDeletedFacilityContactPhone(deletedPhone);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private UpdateFacilityOtherContactInfoResponse executeUpdateFacilityOtherContactRequest(
    		UpdateFacilityOtherContactInfoRequest action) throws ServiceException 
	{
    	// Saves an edited facility other-contact and returns the contact the controller produces.
    	UpdateFacilityOtherContactInfoResponse response = new UpdateFacilityOtherContactInfoResponse();
    	
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityOtherContactDTO updatedContact = controller.updateFacilityOtherContact(userProfile, action.getDto());
    	
			response.setContactInfo(updatedContact);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private DeleteFacilityOtherContactResponse executeDeleteFacilityOtherContactRequest(
    		DeleteFacilityOtherContactRequest action) throws ServiceException 
	{
    	// Deletes a facility other-contact and returns the deleted entry as the controller reports
    	// it.
    	DeleteFacilityOtherContactResponse response = new DeleteFacilityOtherContactResponse();
    	
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			FacilityOtherContactDTO deletedContact = controller.deleteFacilityOtherContact(userProfile, action.getFacilityOtherContactToDelete());
			response.setDeletedFacilityContactOtherContact(deletedContact);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}   
    private GetFacilityContactResponse executeGetFacilityContactRequest(
    		GetFacilityContactRequest action) throws ServiceException 
	{
    	// Lists all other contacts of a facility as a List, in the order the controller returns
    	// them.
    	GetFacilityContactResponse response = new GetFacilityContactResponse();
		
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			List<FacilityOtherContactDTO> contactList = controller.getFacilityOtherContacts(userProfile, action.getFacilityId());
			response.setFacilityContactList(contactList);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}    
    private UpdateProviderOtherContactInfoResponse executeUpdateProviderOtherContactRequest(
    		UpdateProviderOtherContactInfoRequest action) throws ServiceException 
	{
    	// Saves an edited provider other-contact and returns the controller's result.
    	UpdateProviderOtherContactInfoResponse response = new UpdateProviderOtherContactInfoResponse();
    	
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderOtherContactDTO updatedContact = controller.updateProviderOtherContact(userProfile, action.getDto());
    	
			response.setContactInfo(updatedContact);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
    private DeleteProviderOtherContactResponse executeDeleteProviderOtherContactRequest(
    		DeleteProviderOtherContactRequest action) throws ServiceException 
	{
    	// Deletes a provider other-contact and returns the entry the controller reports as
    	// deleted.
    	DeleteProviderOtherContactResponse response = new DeleteProviderOtherContactResponse();
    	
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			ProviderOtherContactDTO deletedContact = controller.deleteProviderOtherContact(userProfile, action.getProviderOtherContactToDelete());
			response.setDeletedProviderContactOtherContact(deletedContact);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}    
    private GetProviderContactResponse executeGetProviderContactRequest(
    		GetProviderContactRequest action) throws ServiceException 
	{
    	// Lists all other contacts of a provider, keyed by provider id.
    	GetProviderContactResponse response = new GetProviderContactResponse();
    	
		try 
		{
			UserProfile userProfile = getUserProfile();
			ProviderFacilityManagement controller = new ProviderFacilityManagementController();
			List<ProviderOtherContactDTO> contactList = controller.getProviderOtherContacts(userProfile, action.getProviderId());
			response.setProviderContactList(contactList);
		} 	
		catch (Exception be) 
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}
}
