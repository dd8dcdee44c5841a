/*
 * Dispatches client action objects on the server: the session is checked for most action types,
 * then each action is routed by its runtime type to a private handler that builds the matching
 * response. Handlers resolve lookup services from DomainContainer or create a business controller
 * per call, read the user profile from the session, and pass any exception to
 * ExceptionManager.replace with ServiceException as the target type. Suggestion handlers turn the
 * request's filter list into search criteria, filter the results in memory with CollectionUtils
 * and cap their size. The two pre-render handlers build startup settings from the database,
 * classpath property files and either the container principal or a user token, and put the
 * resulting profile into the session.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.AdminBusinessService;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.CheckConditionHasModuleRequest;
import com.cyvaro.common.shared.service.action.CheckConditionHasModuleResponse;
import com.cyvaro.common.shared.service.action.GetActiveUsersSuggestionRequest;
import com.cyvaro.common.shared.service.action.GetActiveUsersSuggestionResponse;
import com.cyvaro.common.shared.service.action.GetApplicationPreRenderConfigRequest;
import com.cyvaro.common.shared.service.action.GetApplicationPreRenderConfigResponse;
import com.cyvaro.common.shared.service.action.GetBenefitGroupSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetBenefitGroupSuggestionsResponse;
import com.cyvaro.common.shared.service.action.GetCodeDescSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetCodeDescSuggestionsResponse;
import com.cyvaro.common.shared.service.action.GetDataDictionaryRequest;
import com.cyvaro.common.shared.service.action.GetDataDictionaryResponse;
import com.cyvaro.common.shared.service.action.GetDatabaseTimeRequest;
import com.cyvaro.common.shared.service.action.GetDatabaseTimeResponse;
import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigRequest;
import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigResponse;
import com.cyvaro.common.shared.service.action.GetPCPProfileRequest;
import com.cyvaro.common.shared.service.action.GetPCPProfileResponse;
import com.cyvaro.common.shared.service.action.GetProgramListRequest;
import com.cyvaro.common.shared.service.action.GetProgramListResponse;
import com.cyvaro.common.shared.service.action.GetProviderPhoneRequest;
import com.cyvaro.common.shared.service.action.GetProviderPhoneResponse;
import com.cyvaro.common.shared.service.action.GetReminderTypeListRequest;
import com.cyvaro.common.shared.service.action.GetReminderTypeListResponse;
import com.cyvaro.common.shared.service.action.GetRiskGroupSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetRiskGroupSuggestionsResponse;
import com.cyvaro.common.shared.service.action.GetRiskListRequest;
import com.cyvaro.common.shared.service.action.GetRiskListResponse;
import com.cyvaro.common.shared.service.action.GetSystemAlertRequest;
import com.cyvaro.common.shared.service.action.GetSystemAlertResponse;
import com.cyvaro.common.shared.service.action.GetSystemConfigurationRequest;
import com.cyvaro.common.shared.service.action.GetSystemConfigurationResponse;
import com.cyvaro.common.shared.service.action.GetUserActivityRequest;
import com.cyvaro.common.shared.service.action.GetUserActivityResponse;
import com.cyvaro.common.shared.service.action.InitializeConfigurationRequest;
import com.cyvaro.common.shared.service.action.InitializeConfigurationResponse;
import com.cyvaro.common.shared.service.action.LogUIExceptionRequest;
import com.cyvaro.common.shared.service.action.LogUIExceptionResponse;
import com.cyvaro.common.shared.service.action.RemoveLockRequest;
import com.cyvaro.common.shared.service.action.RemoveLockResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.common.shared.service.action.SearchUsersRequest;
import com.cyvaro.common.shared.service.action.SearchUsersResponse;
import com.cyvaro.common.shared.service.action.SessionUpdateRequest;
import com.cyvaro.common.shared.service.action.SessionUpdateResponse;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagement;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.management.CcmsSessionLockService;
import com.mckesson.mhs.cmp.domain.services.LookupDomainService;
import com.mckesson.mhs.cmp.domain.services.user.UserConfigurationDomainService;
import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.config.DataDictionaryDTO;
import com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PcpTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.DataDictionarySearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultList;
import com.mckesson.mhs.cmp.exception.ExceptionManager;
import com.smartgwt.client.types.TextMatchStyle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * validateSession, getUserProfile, setUserProfileToSession and getThreadLocalRequest are not
 * declared here, so they come from the inherited servlet chain; every handler that reads the
 * profile depends on what those inherited methods keep in the session.
 */
public class AdminBusinessServiceImpl extends SecureRemoteServiceServlet implements AdminBusinessService
{

	/**
	 * The logger is keyed to the runtime class, so a subclass would log under its own name rather
	 * than this one.
	 */
	private final Logger _log = LoggerFactory.getLogger(this.getClass());

	/**
	 * All actions now return a Response, but we need to cast them the proper response type.
	 * @param action the action
	 * @return Response a response
	 */
	      
	@Override
	@SuppressWarnings("unchecked")
	public <T extends Response> T execute(Action<T> action) throws ServiceException
	{
		// response stays null unless some branch below matches, and the null check at the end is
		// what turns an unknown action type into a ServiceException.
		T response = null;
	
		// These five types skip the session check; the two pre-render handlers are the ones that
		// put a profile into the session, so they cannot demand one first. Every other action must
		// pass validateSession before any handler runs.
		if (!(action instanceof GetDatabaseTimeRequest) && 
			!(action instanceof GetApplicationPreRenderConfigRequest) &&
			!(action instanceof GetModulePreRenderConfigRequest) &&
			!(action instanceof InitializeConfigurationRequest) &&
			!(action instanceof GetSystemAlertRequest))
		{
			// validates a valid session exist
			validateSession();
		}

		// callStart runs for every action that gets past the session check, but callEnd below is
		// reached only when a non-null response comes back, so an unknown action or a thrown
		// exception ends without a matching callEnd.
		Instrumentation.callStart(this.getClass().getSimpleName() + ": " + action);

		// Log the retry/attempt of this action, if need be.
		RetryLogic.examineRetry(action);

		// This test stands apart from the else-if chain below; a GetUserActivityRequest matches
		// none of the later branches, so the response set here is kept and returned.
		if (action instanceof GetUserActivityRequest)
		{
			response = (T) executeGetUserActivityRequest((GetUserActivityRequest) action);
		}

		// Within this chain the first matching instanceof wins, so the order only matters for a
		// class that would match more than one test.
		if (action instanceof GetPCPProfileRequest)
		{
			response = (T) executePCPProfileRequest((GetPCPProfileRequest) action);
		}
		else if (action instanceof InitializeConfigurationRequest)
		{
			response = (T) executeGetConfigurationSettings((InitializeConfigurationRequest) action);
		}
		else if (action instanceof GetSystemConfigurationRequest)
		{
			response = (T) executeGetSystemConfiguration((GetSystemConfigurationRequest) action);
		}
		else if (action instanceof GetSystemAlertRequest)
		{
			response = (T) executeGetSystemAlertSettings((GetSystemAlertRequest) action);
		}
		else if (action instanceof SearchUsersRequest)
		{
			response = (T) executeSearchUsers((SearchUsersRequest) action);
		}
		else if (action instanceof GetDatabaseTimeRequest)
		{
			response = (T) executeGetDatabaseTime((GetDatabaseTimeRequest) action);
		}
		else if (action instanceof GetCodeDescSuggestionsRequest)
		{
			response = (T) executeGetCodeDescSuggestions((GetCodeDescSuggestionsRequest) action);
		}
		else if (action instanceof GetBenefitGroupSuggestionsRequest)
		{
			response = (T) executeGetBenefitGroupSuggestionsRequest((GetBenefitGroupSuggestionsRequest) action);
		}
		else if (action instanceof GetRiskGroupSuggestionsRequest)
		{
			response = (T) executeGetRiskGroupSuggestionsRequest((GetRiskGroupSuggestionsRequest) action);
		}
		else if (action instanceof CheckConditionHasModuleRequest)
		{
			response = (T) executeCheckConditionHasModule((CheckConditionHasModuleRequest) action);
		}
		else if (action instanceof LogUIExceptionRequest)
		{
			response = (T) executeLogUIException((LogUIExceptionRequest) action);
		}
		else if (action instanceof GetActiveUsersSuggestionRequest)
		{
			response = (T) executeGetActiveUsersSuggestions((GetActiveUsersSuggestionRequest) action);
		}
		else if (action instanceof GetProviderPhoneRequest)
		{
			response = (T) executeGetProviderPhoneRequest((GetProviderPhoneRequest) action);
		}
        else if (action instanceof GetDataDictionaryRequest)
        {
            response = (T) executeGetDataDictionaryRequest((GetDataDictionaryRequest) action);
        }
        else if (action instanceof GetProgramListRequest)
        {
            response = (T) executeGetProgramListRequest((GetProgramListRequest) action);
        }
        else if (action instanceof GetRiskListRequest)
        {
            response = (T) executeGetRiskListRequest((GetRiskListRequest) action);
        }
        else if (action instanceof GetReminderTypeListRequest)
        {
            response = (T) executeGetReminderTypeListRequest((GetReminderTypeListRequest) action);
        }
		else if (action instanceof SessionUpdateRequest)
		{
			response = (T) executeSessionUpdateRequest((SessionUpdateRequest) action);
		}
		else if (action instanceof RemoveLockRequest)
		{
			response = (T) executeRemoveLockRequest((RemoveLockRequest) action);
		}
		else if (action instanceof GetModulePreRenderConfigRequest)
		{
			response = (T) executeGetModulePreRenderConfigRequest((GetModulePreRenderConfigRequest) action);
		}
		else if (action instanceof GetApplicationPreRenderConfigRequest)
		{
			response = (T) executeGetApplicationPreRenderConfigRequest((GetApplicationPreRenderConfigRequest) action);
		}


		// A handler that hands back null reaches the same error path as an action no branch
		// recognised.
		if (response != null)
		{
			Instrumentation.callEnd(this.getClass().getSimpleName(), response);
			return response;
		}

		// unrecognized action - this should not ever happen!
		_log.error("Action not Implemented: " + action.getClass().getName());
		// The caller receives a ServiceException without the action's class name; that name
		// appears only in the server log line above.
		throw new ServiceException("Action not Implemented");
	}

	/**
	* 
	* @see RemoveLockRequest
	* @param action
	* @return
	* @throws ServiceException
	*/
	private Object executeRemoveLockRequest(RemoveLockRequest action) throws ServiceException
	{

		// The response carries no data; the client learns of success only by the call returning
		// without an exception. The handler's return type is Object, and execute casts it to T.
		RemoveLockResponse response = new RemoveLockResponse();

		AdminManagement controller = new AdminManagementController();

		try
		{
			UserProfile userProfile = getUserProfile();
			// Both the lock object and lock key come straight from the request and are passed with
			// the current session profile.
			controller.removeLock(userProfile, action.getLockObject(), action.getLockKey());
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	* 
	* @see SessionUpdateRequest
	* @param action
	* @return
	* @throws ServiceException
	*/
	private SessionUpdateResponse executeSessionUpdateRequest(SessionUpdateRequest action) throws ServiceException
	{

		SessionUpdateResponse response = new SessionUpdateResponse();

		try
		{
			// The service is resolved from DomainContainer on each call rather than held in a
			// field, so this servlet keeps no per-service state.
			CcmsSessionLockService sessionService = (CcmsSessionLockService) DomainContainer.resolve(CcmsSessionLockService.class);
			UserProfile userProfile = getUserProfile();
			sessionService.updateSession(userProfile);
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	private GetUserActivityResponse executeGetUserActivityRequest(GetUserActivityRequest action) throws ServiceException
	{
		GetUserActivityResponse response = new GetUserActivityResponse();
		try
		{
			UserConfigurationDomainService domainService = (UserConfigurationDomainService) DomainContainer.resolve(UserConfigurationDomainService.class);
			// Activity and security properties are both keyed by the requested user id, not by the
			// caller's own profile.
			response.setActivityList(domainService.getUserActivityOnlyList(action.getUserId()));

			response.setSecurityPropertyList(domainService.getCCMSUserSecurityProperties(action.getUserId()));

			// When the request has no member list, the member security property list is simply
			// left unset on the response.
			if (action.getMemberList() != null)
				response.setMemberSecurityPropertyList(domainService.getMemberSecurityProperty(action.getMemberList()));
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	/**
	* 
	* @see GetPCPProfileRequest
	* @param action
	* @return
	* @throws ServiceException
	*/
	private GetPCPProfileResponse executePCPProfileRequest(GetPCPProfileRequest action) throws ServiceException
	{
		GetPCPProfileResponse response = new GetPCPProfileResponse();
		try
		{
			//Get Type
			LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);
			// The PCP type list is fetched first and set before the permission check, so it is on
			// the response even if the later check fails.
			ArrayList<PcpTypeDTO> dtoTypesList = domainService.getPcpTypes();
			response.setPcpTypesList(dtoTypesList);

			//Get DataDictionary
			GetDataDictionaryRequest request = new GetDataDictionaryRequest("member", "member_pcp");
			// The data dictionary handler is called directly rather than through execute, so no
			// second session check, retry examination or instrumentation happens for this inner
			// request.
			GetDataDictionaryResponse ddResponse = executeGetDataDictionaryRequest(request);

			if (ddResponse != null)
			{
				DataDictionaryDTO dataDictionaryDTO = ddResponse.getDataDictionary();
				// Write permission is granted only when the dictionary entry exists and its
				// read/write flag is exactly "W"; for example a flag of "R" or a missing entry
				// both set it to false.
				if (dataDictionaryDTO != null && dataDictionaryDTO.getReadWrite().equals("W"))
					response.setHasWritePermission(true);
				else
					response.setHasWritePermission(false);
			}
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return response;
	}

	private GetDataDictionaryResponse executeGetDataDictionaryRequest(GetDataDictionaryRequest action) throws ServiceException
	{
		GetDataDictionaryResponse getDataDictionaryResponse = new GetDataDictionaryResponse();
		try
		{
    		// The criteria object only carries the table and column names from the request; the
    		// controller uses it with the session profile to find the matching dictionary entry.
    		DataDictionarySearchCriteriaDTO dataDictionarySearchCriteria = new DataDictionarySearchCriteriaDTO();
    
    		dataDictionarySearchCriteria.setColumnName(action.getColumnName());
    		dataDictionarySearchCriteria.setTableName(action.getTableName());
    
    		UserProfile userProfile = getUserProfile();
    
    		//Call Controller
    		UtilizationManagement utilizationMgmtController = new UtilizationManagementController();
    		getDataDictionaryResponse.setDataDictionary(utilizationMgmtController.getDataDictionaryDTO(userProfile, dataDictionarySearchCriteria));
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return getDataDictionaryResponse;
	}

	private GetReminderTypeListResponse executeGetReminderTypeListRequest(GetReminderTypeListRequest action) throws ServiceException
	{
	    GetReminderTypeListResponse response = new GetReminderTypeListResponse();
	    try
	    {
    		LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);
    		// The list is returned from inside the try; the trailing return is reached only after
    		// the catch block runs and does not throw.
    		ArrayList<ReminderTypeLookupDTO> reminderTypeList = domainService.getAllReminderTypeList();
    		response.setReminderType(reminderTypeList);
    
    		return response;
	    }
	    catch (Exception e)
	    {
	        ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
	    }

		return response;
	}

	private GetRiskListResponse executeGetRiskListRequest(GetRiskListRequest action) throws ServiceException
	{
		GetRiskListResponse response = new GetRiskListResponse();
		try
		{
    		LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);
    		// Same pattern as the reminder types: the returned list is passed to the response as
    		// is, with no filtering or cap.
    		ArrayList<RiskLevelIdentifierDTO> riskList = domainService.getRiskList();
    		response.setRiskList(riskList);
    
    		return response;
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}

	private GetProgramListResponse executeGetProgramListRequest(GetProgramListRequest action) throws ServiceException
	{
		GetProgramListResponse response = new GetProgramListResponse();
		try
		{
    		LookupDomainService domainService = (LookupDomainService) DomainContainer.resolve(LookupDomainService.class);
    		// Same pattern again, with the program list passed through unchanged.
    		ArrayList<ProgramLookupDTO> programList = domainService.getProgramList();
    		response.setProgramList(programList);
    
    		return response;
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		
		return response;
	}

	private GetProviderPhoneResponse executeGetProviderPhoneRequest(GetProviderPhoneRequest action) throws ServiceException
	{
	    GetProviderPhoneResponse response = new GetProviderPhoneResponse();
	    try
	    {
    		UtilizationManagement controller = new UtilizationManagementController();
    		UserProfile userProfile = getUserProfile();
    		// The provider id comes from the request and the lookup is made under the caller's
    		// session profile.
    		ProviderPhoneDTO result = controller.getProviderPhone(userProfile, action.getProviderId());
    		response.setPhone(result);
	    }
	    catch (Exception e)
	    {
	        ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
	    }
	    
		return response;
	}

	private GetActiveUsersSuggestionResponse executeGetActiveUsersSuggestions(GetActiveUsersSuggestionRequest action) throws ServiceException
	{
		GetActiveUsersSuggestionResponse response = new GetActiveUsersSuggestionResponse();
		try
		{

			//Create Controller
			AdminManagement controller = new AdminManagementController();
			UserSearchCriteria criteria = new UserSearchCriteriaDTO();

			// Sort order is copied from the request; no paging is set, so the controller decides
			// how many suggestions come back.
			criteria.setOrderByList(action.getOrderByList());
			UserProfile userProfile = getUserProfile();

			//Copy the Request Fields Into the View Object fields
			ArrayList<Filter> filterList = action.getCriteria();

			// Only the fields "search" (user name) and "active" (active flag) are used; other
			// fields are ignored, and if a field repeats, the last value overwrites the earlier
			// one.
			for (Filter filter : filterList)
			{
				if (filter.getField().equals("search"))
				{
					criteria.setName(filter.getValue());
				}
				if (filter.getField().equals("active"))
				{
					criteria.setActiveFlag(filter.getValue());
				}
			}

			UserSearchResultList resultList = controller.getUserListBySearchCriteria(userProfile, criteria);

			// The list and the total come from two separate getters, so the total is whatever
			// count the controller reports, not measured here from the list.
			response.setActiveUserSuggestions(resultList.getSearchResultList());
			response.setTotalSuggestions(resultList.getResultCount());

		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return response;

	}

	/**
	 * Unlike the other handlers there is no try block or ServiceException here; the message is
	 * only written to the error log and an empty response goes back.
	 */
	private LogUIExceptionResponse executeLogUIException(LogUIExceptionRequest action)
	{
		LogUIExceptionResponse response = new LogUIExceptionResponse();

		// get the logged in user
		UserProfile userProfile = getUserProfile();

		// A missing profile still logs the client's message, just without a user name, so errors
		// raised before login are not lost.
		if (userProfile == null)
		{
			_log.error("Uncaught UI Exception (not logged in): " + action.getMessage());

		}
		else
		{
			_log.error("Uncaught UI Exception for " + userProfile.getUserName().trim() + ": " + action.getMessage());
		}

		// Return a message to the client notifying them their request was
		// logged.
		return response;
	}

	private GetCodeDescSuggestionsResponse executeGetCodeDescSuggestions(GetCodeDescSuggestionsRequest action) throws ServiceException
	{
		// At most 200 code/description suggestions are returned to the client.
		final int maxCount = 200;

		try
		{
			CodeDescSearchCriteriaDTO dto = new CodeDescSearchCriteriaDTO();

			ArrayList<Filter> criteria = action.getCriteria();
			for (Filter filter : criteria)
			{
				// "search" sets the search string and "icdCodeVersion" is parsed into an integer
				// code version; any other field is ignored, and a repeated field keeps its last
				// value.
				if ("search".equals(filter.getField()))
				{
					dto.setSearchString(filter.getValue());
				}
				else if ("icdCodeVersion".equals(filter.getField()))
				{
					dto.setCodeVersion(NumberUtil.parseIntegerFromString(filter.getValue()));
				}
			}
			
			// The debug line uses placeholders, so the message is only built when debug logging is
			// on.
			_log.debug("Searching for CodeDesc with '{}' and ICD code version of {}", dto.getSearchString(), dto.getCodeVersion());

			GetCodeDescSuggestionsResponse response = new GetCodeDescSuggestionsResponse();
			
			// The controller search uses the request's domain plus the criteria; the
			// CollectionUtils filter then removes, in place, each result the CodeDescFilter
			// rejects, using STARTS_WITH when the request names no match style.
			ArrayList<CodeDescSearchResultDTO> result = executeCodeDescSearch(action, dto);
			if(action.getMatchStyle() == null)
				CollectionUtils.filter(result, new CodeDescFilter(TextMatchStyle.STARTS_WITH, criteria));
			else
				CollectionUtils.filter(result, new CodeDescFilter(action.getMatchStyle(), criteria));
			
			// Limit results to at most the maxCount
			if (result.size() > maxCount)
			{
				// The sublist is copied into a new ArrayList so the response holds its own list
				// rather than a view of the longer one; for example 350 matches become the first
				// 200, and the total is then set to 200, not 350.
				result = new ArrayList<CodeDescSearchResultDTO>(result.subList(0, maxCount));
			}
			
			response.setCodeDescSuggestions(result);
			response.setTotalSuggestions(result.size());

			return response;

		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}

	private GetBenefitGroupSuggestionsResponse executeGetBenefitGroupSuggestionsRequest(GetBenefitGroupSuggestionsRequest action) throws ServiceException
	{
		final int maxCount = 100;

		try
		{

			// With an empty filter list the search string stays "", which is passed on to the
			// controller as is.
			String searchString = "";

			ArrayList<Filter> criteria = action.getCriteria();
			for (Filter filter : criteria)
			{
				// The field name is never checked: each filter's value overwrites the last, so
				// filters with values "a" then "b" search for "b".
				searchString = filter.getValue();
			}

			_log.debug("Searching for BenefitGroup with '{}'", searchString);

			GetBenefitGroupSuggestionsResponse response = new GetBenefitGroupSuggestionsResponse();

			ArrayList<BenefitGroupSearchResultDTO> result = executeBenefitGroupSearch(searchString);

			// Unlike the code/description path, the request's match style is passed on even when
			// it is null, with no STARTS_WITH default.
			CollectionUtils.filter(result, new BenefitGroupFilter(action.getMatchStyle(), criteria));

			// Benefit groups are capped at 100; a list of 130 becomes its first 100 and the total
			// is reported as 100.
			if (result.size() > maxCount)
			{
				result = new ArrayList<BenefitGroupSearchResultDTO>(result.subList(0, maxCount));
			}
			response.setBenefitGroupList(result);
			response.setTotalSuggestions(result.size());

			return response;
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}

	private GetRiskGroupSuggestionsResponse executeGetRiskGroupSuggestionsRequest(GetRiskGroupSuggestionsRequest action) throws ServiceException
	{
		final int maxCount = 100;

		try
		{
			// As for benefit groups, an empty filter list leaves "" as the search string.
			String searchString = "";

			ArrayList<Filter> criteria = action.getCriteria();
			for (Filter filter : criteria)
			{
				// Again the last filter's value wins whatever its field name.
				searchString = filter.getValue();
			}

			_log.debug("Searching for RiskGroup with '{}'", searchString);

			GetRiskGroupSuggestionsResponse response = new GetRiskGroupSuggestionsResponse();

			ArrayList<RiskGroupSearchResultDTO> result = executeRiskGroupSearch(searchString);

			// The in-memory RiskGroupFilter receives the full criteria list and the request's
			// match style, which may be null.
			CollectionUtils.filter(result, new RiskGroupFilter(action.getMatchStyle(), criteria));

			// Risk groups share the 100-item cap; the total reflects the trimmed list size.
			if (result.size() > maxCount)
			{
				result = new ArrayList<RiskGroupSearchResultDTO>(result.subList(0, maxCount));
			}
			response.setRiskGroupList(result);
			response.setTotalSuggestions(result.size());

			return response;
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}
		return null;
	}

	private CheckConditionHasModuleResponse executeCheckConditionHasModule(CheckConditionHasModuleRequest action) throws ServiceException
	{
		CheckConditionHasModuleResponse response = new CheckConditionHasModuleResponse();
		try
		{

			UserProfile userProfile = getUserProfile();
			UtilizationManagement utilizationMgmtController = new UtilizationManagementController();
			// The condition code from the request is checked under the caller's session profile.
			Boolean result = utilizationMgmtController.conditionHasModule(userProfile, action.getconditionCode());

			// Echoing the condition code back lets the client tell which condition this result
			// belongs to.
			response.setConditionCode(action.getconditionCode());
			response.setResult(result);

		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
            
		}
		return response;
	}

	private ArrayList<BenefitGroupSearchResultDTO> executeBenefitGroupSearch(String searchString) throws ServiceException
	{
		// The empty list is the starting value; it is replaced by whatever the controller returns
		// for the search string.
		ArrayList<BenefitGroupSearchResultDTO> result = new ArrayList<BenefitGroupSearchResultDTO>();

		try
		{

			UserProfile userProfile = getUserProfile();

			UtilizationManagement utilizationMgmtController = new UtilizationManagementController();
			result = utilizationMgmtController.getBenefitGroupListBySearchCriteria(userProfile, searchString);
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
	}

	private ArrayList<RiskGroupSearchResultDTO> executeRiskGroupSearch(String searchString) throws ServiceException
	{
		// Same pattern as the benefit-group search, but asking the controller for risk groups.
		ArrayList<RiskGroupSearchResultDTO> result = new ArrayList<RiskGroupSearchResultDTO>();

		try
		{
			UserProfile userProfile = getUserProfile();
			UtilizationManagement utilizationMgmtController = new UtilizationManagementController();
			result = utilizationMgmtController.getRiskGroupListBySearchCriteria(userProfile, searchString);
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
	}

	private ArrayList<CodeDescSearchResultDTO> executeCodeDescSearch(GetCodeDescSuggestionsRequest action, CodeDescSearchCriteriaDTO dto) throws ServiceException
	{
		// Same pattern again; the request is passed so the controller can read its domain
		// alongside the built criteria.
		ArrayList<CodeDescSearchResultDTO> result = new ArrayList<CodeDescSearchResultDTO>();

		try
		{
			UserProfile userProfile = getUserProfile();
			UtilizationManagement utilizationMgmtController = new UtilizationManagementController();
			result = utilizationMgmtController.getCodeDescSearchListBySearchCriteria(userProfile, action.getDomain(), dto);
		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
	}

	/**
	* 
	* @see SearchUsersRequest
	* @param action
	* @return
	* @throws ServiceException
	*/
	private SearchUsersResponse executeSearchUsers(SearchUsersRequest action) throws ServiceException
	{

		SearchUsersResponse response = new SearchUsersResponse();
		try
		{

			//Create Controller
			AdminManagement controller = new AdminManagementController();
			UserSearchCriteria criteria = new UserSearchCriteriaDTO();

			UserProfile userProfile = getUserProfile();

			// Paging is derived from the request rows: startRow 20 and endRow 45 give a start of
			// 20 and at most 25 results.
			criteria.setStartRowNum(action.getStartRow());
			criteria.setMaxResults(action.getEndRow() - action.getStartRow());

			criteria.setOrderByList(action.getOrderByList());

			//Copy the Request Fields Into the View Object fields
			ArrayList<Filter> filterList = action.getCriteria();

			for (Filter filter : filterList)
			{
				// "username" sets the name criterion, "id" the numeric id and "active" the flag;
				// other fields are ignored and a repeated field keeps its last value.
				if (filter.getField().equals("username"))
				{
					criteria.setName(filter.getValue());
				}
				if (filter.getField().equals("id"))
				{
					String value = filter.getValue();
					// The id text goes through NumberUtil, and the id criterion is set only when
					// that yields a non-null Integer, so a null result leaves the search
					// unrestricted by id.
					Integer integerValue = NumberUtil.parseIntegerFromString(value);
					if (integerValue != null)
					{
						criteria.setCcmsId(integerValue);
					}
				}
				if (filter.getField().equals("active"))
				{
					criteria.setActiveFlag(filter.getValue());
				}
			}

			UserSearchResultList resultList = controller.getUserListBySearchCriteria(userProfile, criteria);

			// The whole result list object, including its count, goes onto the response unchanged.
			response.setSearchResults(resultList);

		}
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");

		}
		return response;
	}

	private GetApplicationPreRenderConfigResponse executeGetApplicationPreRenderConfigRequest(GetApplicationPreRenderConfigRequest action) throws ServiceException
	{

		// The steps below run in a fixed order: database check, system config, build number,
		// retries, login, timeouts and timezone; an early return after the first step skips all
		// later ones.
		GetApplicationPreRenderConfigResponse result = new GetApplicationPreRenderConfigResponse();
		String errorMessage = null;
		try
		{
			AdminManagement controller = new AdminManagementController();

			// The controller's result is cast to the DTO type so its setters can be filled in by
			// the steps below.
			ApplicationPreRenderConfigDTO applicationPreRenderConfig = (ApplicationPreRenderConfigDTO) controller.getApplicationPreRenderConfig();
			result.setApplicationPreRenderConfig(applicationPreRenderConfig);

			// check db connection
			if (!applicationPreRenderConfig.hasDbConnection())
			{
				// Without a database connection the response carries the config and the connection
				// error text but no user profile, build number, retry count or timeout values.
				result.setErrorText(applicationPreRenderConfig.getDatabaseConnectionErrorMessage());
				return result;

			}

			// Add new fields here as needed and supply it in the System Config Table in the db.
			SystemConfigDTO systemConfigDTO = controller.getSystemConfiguration();
			if(systemConfigDTO != null)
			{
				 applicationPreRenderConfig.setCptCopyrightYear(systemConfigDTO.getCptCopyrightYear());
			}
						
			Properties build = new Properties();
			try
			{
				build.load(this.getClass().getResourceAsStream("/build.properties"));
				// A file without a "build" key yields "<unknown>", the same value used when
				// reading the file fails.
				applicationPreRenderConfig.setBuildNumber(build.getProperty("build", "<unknown>"));
			}
			catch (FileNotFoundException e)
			{
				applicationPreRenderConfig.setBuildNumber("<unknown>");
			}
			catch (IOException e)
			{
				applicationPreRenderConfig.setBuildNumber("<unknown>");
			}

			// get the default number of retries
			Properties retryProperties = new Properties();
			try
			{
				// Any failure loading the retry file falls to the outer catch here and sets 3
				// retries.
				retryProperties.load(this.getClass().getResourceAsStream("/retry.properties"));

				int defaultNumberOfRetries = 3;
				try
				{
					// The value is parsed as an integer; for example "5" gives 5, while "five"
					// throws NumberFormatException, is logged, and leaves the default of 3.
					defaultNumberOfRetries = Integer.valueOf(retryProperties.getProperty("defaultNumberOfRetries", "3"));
				}
				catch (NumberFormatException numberException)
				{
					_log.warn("Number of retries is configured incorrectly - current value is [" + retryProperties.getProperty("defaultNumberOfRetries")
							+ "].  Taking default of 3.");
				}
				applicationPreRenderConfig.setDefaultNumberOfRetries(defaultNumberOfRetries);
			}
			catch (Exception e)
			{
				_log.warn("Number of retries is configured incorrectly. Taking default of 3.");
				applicationPreRenderConfig.setDefaultNumberOfRetries(3);
			}

			try
			{
				// get the user that was either just logged in or that was already logged in
				Principal principal = getThreadLocalRequest().getUserPrincipal();
				if (principal != null)
				{
					// A principal whose toString is "SAMLTokenUserID" is logged as an SSO login;
					// the login path that follows is the same either way.
					if (principal.toString().equals("SAMLTokenUserID"))
					{
						_log.info("SSO Login: " + principal.getName());
					}
                    
					// The principal's name is recorded first so the client has a name even if
					// login fails; a returned profile then replaces it with the profile's user
					// name.
					applicationPreRenderConfig.setNameOfUserAttemptingAuthentication(principal.getName());
					// Login is made with the principal's name, the client's remote address and
					// false as its third argument.
					UserProfile userProfile = controller.login(principal.getName(), getThreadLocalRequest().getRemoteAddr(), false);
					if (userProfile != null)
					{
						applicationPreRenderConfig.setNameOfUserAttemptingAuthentication(userProfile.getUserName());
					}
					// A profile is stored in the session only when it has a non-null user id; a
					// profile without one gets the same inactive-or-missing error as no profile at
					// all.
					if (userProfile != null && userProfile.getUserId() != null)
					{
						// put the user profile into the session - this is used by other controllers
						setUserProfileToSession(userProfile);
						result.setUserProfile(userProfile);

					}
					else
					{
						errorMessage = "The user " + principal.getName() + " is either inactive or does not exist in the database.";
						result.setErrorText(errorMessage);
						_log.error("Could not load user profile for " + principal.getName() + ". Are they in the db?");
					}
				}
			}
			catch (BusinessException be)
			{
				// A BusinessException from login produces that same error text, and processing
				// continues with the timeout and timezone settings; other exceptions skip to the
				// outer catch.
				errorMessage = "The user " + getThreadLocalRequest().getUserPrincipal().getName() + " is either inactive or does not exist in the database.";
				result.setErrorText(errorMessage);
				_log.error("Could not load user profile for " + getThreadLocalRequest().getUserPrincipal().getName() + ". Are they in the db?");
			}

			// Get the callback and monitor setting from Timeout.properties file, no default value.
			try
			{
				// Timeout.properties is read through Commons Configuration; the four keys have no
				// fallback values here, and a ConfigurationException leaves the DTO's existing
				// values in place.
				Configuration timeoutConfig = new PropertiesConfiguration("Timeout.properties");
				applicationPreRenderConfig.setCallbackTimeout(timeoutConfig.getLong("CallbackTimeout"));
				applicationPreRenderConfig.setMonitorRecurring(timeoutConfig.getInt("MonitorRecurring"));
				applicationPreRenderConfig.setInactivityTimeout(timeoutConfig.getLong("InactivityTimeout"));
				applicationPreRenderConfig.setPreWarnInactivityTimeout(timeoutConfig.getLong("PreWarnInactivityTimeout"));
			}
			catch (ConfigurationException e)
			{
				_log.warn("Could not load timeout configuration - using defaults");
			}
			
			// Load the configuration settings from the Ccms.properties file
			try
			{
				Configuration ccmsConfig = new PropertiesConfiguration("Ccms.properties");

				// The timezone offset is copied as a string, without parsing or checking.
				applicationPreRenderConfig.setTimezoneOffset(ccmsConfig.getString("TimezoneOffset"));
			}
			catch (ConfigurationException e)
			{
				_log.warn("Could not load ccms configuration - using defaults");
			}
			
			
		}
		catch (Exception be)
		{
			// Any exception not handled by the inner blocks ends up here, after whatever fields
			// were already set on the result.
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
	}
	
	
	/**
	 * Builds startup settings for a module from a user token instead of the container principal,
	 * and without the database-connection, build-number or timezone steps of the application
	 * handler.
	 */
	private GetModulePreRenderConfigResponse executeGetModulePreRenderConfigRequest(GetModulePreRenderConfigRequest action) throws ServiceException
	{

		GetModulePreRenderConfigResponse result = new GetModulePreRenderConfigResponse();
		String errorMessage = null;
		try
		{
			AdminManagement controller = new AdminManagementController();

			// A new, empty DTO is used rather than one from the controller, so only the fields set
			// below are filled in.
			ApplicationPreRenderConfigDTO applicationPreRenderConfig = new ApplicationPreRenderConfigDTO();
			result.setApplicationPreRenderConfig(applicationPreRenderConfig);

			// get config settings
			result.setConfigSettings(controller.initializeConfigurationSettings());

			// get the default number of retries
			Properties retryProperties = new Properties();
			try
			{

				// Retry handling matches the application handler: any load failure gives 3, and a
				// non-integer value is logged and also gives 3.
				retryProperties.load(this.getClass().getResourceAsStream("/retry.properties"));

				int defaultNumberOfRetries = 3;
				try
				{
					defaultNumberOfRetries = Integer.valueOf(retryProperties.getProperty("defaultNumberOfRetries", "3"));
				}
				catch (NumberFormatException numberException)
				{
					_log.warn("Number of retries is configured incorrectly - current value is [" + retryProperties.getProperty("defaultNumberOfRetries")
							+ "]. Taking default of 3.");
				}
				applicationPreRenderConfig.setDefaultNumberOfRetries(defaultNumberOfRetries);
			}
			catch (Exception e)
			{
				_log.warn("Number of retries is configured incorrectly. Taking default of 3.");
				applicationPreRenderConfig.setDefaultNumberOfRetries(3);
			}

			// authenticate the user token and set the user profile
			UserProfile userProfile = null;
			try
			{
				// The profile is set on the result even when null; only a non-null profile is put
				// into the session.
				userProfile = controller.authenticateToken(action.getUserToken());
				result.setUserProfile(userProfile);
				if (userProfile != null)
				{
					applicationPreRenderConfig.setNameOfUserAttemptingAuthentication(userProfile.getUserName());
					// put the user profile into the session - this is used by other controllers
					setUserProfileToSession(userProfile);
				}
				else
				{
					// A null profile means the token no longer maps to a user, and the error text
					// includes the token value itself.
					errorMessage = "The user for user token " + action.getUserToken() + " is no longer valid.";
					result.setErrorText(errorMessage);
				}
			}
			catch (BusinessException be)
			{
				// A BusinessException during authentication gives a separate "failed" message, and
				// processing continues to the timeout step.
				errorMessage = "The login for user token " + action.getUserToken() + " failed.";
				result.setErrorText(errorMessage);
			}

			// get the callback information from timeout file
			try
			{
				// Only the callback timeout and monitor interval are read here; the inactivity
				// settings used by the application handler are not set for modules.
				Configuration timeoutConfig = new PropertiesConfiguration("Timeout.properties");
				applicationPreRenderConfig.setCallbackTimeout(timeoutConfig.getLong("CallbackTimeout"));
				applicationPreRenderConfig.setMonitorRecurring(timeoutConfig.getInt("MonitorRecurring"));
			}
			catch (ConfigurationException e)
			{
				_log.warn("Could not load timeout configuration - using defaults");
			}
		}

		catch (Exception be)
		{
			ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
		}

		return result;
	}


	private InitializeConfigurationResponse executeGetConfigurationSettings(InitializeConfigurationRequest action) throws ServiceException
	{

		InitializeConfigurationResponse response = new InitializeConfigurationResponse();
		try
		{
			//Create Controller 
			AdminManagement controller = new AdminManagementController();

			// The controller's configuration settings are passed through unchanged; this type may
			// be called without a session.
			response.setConfigSettings(controller.initializeConfigurationSettings());
        }
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
            
		}

		return response;
	}

	private GetSystemConfigurationResponse executeGetSystemConfiguration(GetSystemConfigurationRequest action) throws ServiceException
	{

		GetSystemConfigurationResponse response = new GetSystemConfigurationResponse();
		try
		{
			//Create Controller 
			AdminManagement controller = new AdminManagementController();

			// Unlike the system alert and database time requests, this one requires a valid
			// session before it runs.
			response.setSystemConfigDTO(controller.getSystemConfiguration());
        }
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
            
		}

		return response;
	}

	private GetSystemAlertResponse executeGetSystemAlertSettings(GetSystemAlertRequest action) throws ServiceException
	{

		GetSystemAlertResponse response = new GetSystemAlertResponse();
		try
		{
			//Create Controller 
			AdminManagement controller = new AdminManagementController();

			// Alert settings are readable without a session, so the client can fetch them before
			// any profile exists.
			response.setSystemAlertSettings(controller.getSystemAlertSettings());
        }
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
            
		}

		return response;
	}

	private GetDatabaseTimeResponse executeGetDatabaseTime(GetDatabaseTimeRequest action) throws ServiceException
	{

		GetDatabaseTimeResponse response = new GetDatabaseTimeResponse();
		try
		{
			//Create Controller 
			AdminManagement controller = new AdminManagementController();

			// The time is taken from the controller rather than this server's clock, and this type
			// also skips the session check.
			response.setDatabaseTime(controller.getDatabaseTime());
        }
		catch (Exception e)
		{
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
            
		}

		return response;
	}
}
