/*
 * Drives the worklist search builder tab. The constructor stores its collaborators, sends the
 * saved-filter list request, links and lays out the view, and attaches the click and change
 * handlers. It then applies the custom labels and required fields configured for the
 * WORKLIST_SEARCH_FILTER screen in the cached config settings, and finally supplies the search
 * profile from the cache or through a request. Requests go to the reminder business service with
 * callbacks that hold this presenter, so replies come back into it. setProfile and
 * setSavedWorklistSearchFilterList turn lookup lists into insertion-ordered key-to-description
 * maps that fill the view's drop-downs.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterListRequest;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterRequest;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderProfileRequest;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConditionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderPriorityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistSearchSavedFilterLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileuserMember1DTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfile;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfileDTO;
import com.smartgwt.client.data.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class WorklistSearchBuilderTabPresenterImpl implements WorklistSearchBuilderTabPresenter {

	/**
	 * Constant handed out by getAutomationIdPrefix.
	 */
	public static final String ID_PREFIX = "WorklistSearchBuilder";
	
	private EventBus _eventBus;	
	private WorklistSearchBuilderTabView _view;
	private DataSourceFactory _dataSourceFactory;
	private WorklistView _parentView;
	private String userId;
	
	/**
	 * Needs "configSettings" in the cache, and also "userProfile" when no search profile is cached
	 * yet, since both are read without a null check.
	 */
	public WorklistSearchBuilderTabPresenterImpl(EventBus eventBus, WorklistSearchBuilderTabView view, WorklistSearchBuilderCriteriaDTO model, DataSourceFactory dataSourceFactory, WorklistView parentView) {
		
		_view = view;
		_eventBus = eventBus;
		_dataSourceFactory = dataSourceFactory;
		this.setParentView(parentView);
		
		// Sent before layout so that the round trip can overlap the view setup that follows.
		issueGetWorklistSearchFilterList();
		
		// The view is linked to this presenter and laid out before any handler, label,
		// required-field or profile data is applied to it.
		view.setPresenter(this);
		view.layout();
		setHandlers();
		setCustomLabels();
		setRequiredFields();
		setProfile();
	}
	
	/**
	 * Takes the profile cached under "worklistSearchBuilderProfile" if present and applies it at
	 * once. Otherwise it requests the profile for the cached user's id;
	 * WorklistSearchBuilderProfileAsyncCallback then caches the reply and calls
	 * setProfile(profile), so presenters built later use the cache instead of the service.
	 */
	private void setProfile()
	{
		WorklistSearchBuilderProfileDTO worklistSearchBuilderProfile = (WorklistSearchBuilderProfileDTO) CacheManager.getInstance().get("worklistSearchBuilderProfile");
		if (worklistSearchBuilderProfile == null) {
			UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
			WorklistSearchBuilderProfileRequest request = new WorklistSearchBuilderProfileRequest(WorklistSearchBuilderProfileAsyncCallback.class.getName());
			request.setUserId(userProfile.getUserId());
			
			// canRetry is true and blockingRetry is false, so on failure the callback resubmits
			// this same request through its onRetry.
			BusinessServiceFactory.getReminderBusinessService().execute(request, new WorklistSearchBuilderProfileAsyncCallback(this, this.getView(), request, true, false, BusinessServiceType.REMINDER));
		}
		else {
			// A cached profile is applied synchronously, before the constructor returns.
			setProfile(worklistSearchBuilderProfile);
		}
	}

	/**
	 * Sends the request for the saved filters. The callback gets this presenter to deliver the
	 * reply, and the request so that it can resend it on failure.
	 */
	public void issueGetWorklistSearchFilterList() {
		GetWorklistSearchSavedFilterListRequest request = new GetWorklistSearchSavedFilterListRequest(GetWorklistSearchSavedFilterListAsyncCallback.class.getName());
		BusinessServiceFactory.getReminderBusinessService().execute(request, new GetWorklistSearchSavedFilterListAsyncCallback(this, request, true, false, BusinessServiceType.REMINDER));
	}

	@Override
	public void issueGetWorklistSearchFilterDTO(Integer filterId) {
		// Requests one saved filter by id, with the same retry settings as the list request.
		GetWorklistSearchSavedFilterRequest request = new GetWorklistSearchSavedFilterRequest(filterId);
		BusinessServiceFactory.getReminderBusinessService().execute(request, new GetWorklistSearchSavedFilterAsyncCallback(this, request, true, false, BusinessServiceType.REMINDER));
	}

	@Override
	public void setSavedWorklistSearchFilterList(ArrayList<WorklistSearchSavedFilterLookupDTO> savedFilterList) {
		// Keys are the filter ids as strings and values are their descriptions. A null list gives
		// an empty map, which is still sent to the view. A repeated id keeps its first position
		// but takes the later description. Unlike the profile maps, this one passes through
		// DropDownValueSorter.sort before reaching the view.
		LinkedHashMap<String,String> savedFilterListMap = new LinkedHashMap<String,String>();
		if (savedFilterList != null) {
			for(WorklistSearchSavedFilterLookupDTO savedFilter : savedFilterList) {
				// getId() must be non-null, since toString() is called on it.
				savedFilterListMap.put(savedFilter.getId().toString(), savedFilter.getDescription());
			}
		}
		
		getView().setSavedFiltersSelectItemMap(DropDownValueSorter.sort(savedFilterListMap));
	}

	@Override
	public DataSource getRecipientsDataSource() {
		return null;
	}
	
	/**
	 * Both criteria lists share one double-click handler class, told apart by the "inclusion" or
	 * "exclusion" argument, while each add and remove button gets its own
	 * WorklistCriteriaButtonHandler instance.
	 */
	private void setHandlers() {
		getView().setInclusionCriteriaDoubleClickHandler(new WorklistCriteriaDoubleClickHandler(this, "inclusion"));
		getView().setExclusionCriteriaDoubleClickHandler(new WorklistCriteriaDoubleClickHandler(this, "exclusion"));
		getView().setInclusionCriteriaAddButtonClickHandler(new WorklistCriteriaButtonHandler(this));
		getView().setInclusionCriteriaRemoveButtonClickHandler(new WorklistCriteriaButtonHandler(this));
		getView().setExclusionCriteriaAddButtonClickHandler(new WorklistCriteriaButtonHandler(this));
		getView().setExclusionCriteriaRemoveButtonClickHandler(new WorklistCriteriaButtonHandler(this));
		getView().setBackButtonClickHandler(new WorklistSearchBuilderTabBackButtonHandler(this));
		getView().setNextButtonClickHandler(new WorklistSearchBuilderTabNextButtonHandler(this));
		getView().setGetCountButtonClickHandler(new WorklistSearchBuilderGetCountButtonHandler(this));
		getView().setSaveFilterButtonClickHandler(new WorklistSearchBuilderSaveFilterButtonHandler(this));
		getView().setGenerateRemindersButtonClickHandler(new WorklistSearchBuilderGenerateRemindersButtonHandler(this));
		getView().setCancelButtonClickHandler(new WorklistSearchBuilderCancelButtonClickHandler(this));
		getView().addSavedFiltersChangedHandler(new WorklistSearchSavedFilterChangedHandler(this));
	}
	
	/**
	 * Hands the whole profile to the view, then builds one LinkedHashMap per lookup list for a
	 * drop-down, keeping the list's order. Each map is sent to the view even when its list is
	 * null, so that drop-down then gets an empty map. For example, reminder types with ids 4 and 9
	 * become {"4": description of 4, "9": description of 9}.
	 */
	@Override
	public void setProfile(WorklistSearchBuilderProfile profile) {
		getView().setProfile(profile);

		ArrayList<MemberDemographicsProfileuserMember1DTO> zluMember1List = profile.getUserMember1List();
		LinkedHashMap<String,String> zluMember1Map = new LinkedHashMap<String,String>();
		if (zluMember1List != null) {
			for(MemberDemographicsProfileuserMember1DTO zluMember1 : zluMember1List) {
				zluMember1Map.put(zluMember1.getId().toString(), zluMember1.getDescription());
			}
		}
		getView().setZluMember1Map(zluMember1Map);

		ArrayList<ReminderTypeLookupDTO> interventionReminderTypeList = profile.getInterventionReminderTypeList();
		LinkedHashMap<String,String> interventionReminderTypeMap = new LinkedHashMap<String,String>();
		if (interventionReminderTypeList != null) {
			for(ReminderTypeLookupDTO reminderType : interventionReminderTypeList) {
				interventionReminderTypeMap.put(reminderType.getId().toString(), reminderType.getDescription());
			}
		}
		getView().setInterventionReminderTypeMap(interventionReminderTypeMap);
		
		ArrayList<ReminderTypeLookupDTO> reminderTypeList = profile.getReminderTypeList();
		LinkedHashMap<String,String> reminderTypeMap = new LinkedHashMap<String,String>();		
		if (reminderTypeList != null) {
			for(ReminderTypeLookupDTO reminderType : reminderTypeList) {
				reminderTypeMap.put(reminderType.getId().toString(), reminderType.getDescription());
			}
		}
		getView().setReminderTypeMap(reminderTypeMap);
		
		ArrayList<RiskLevelIdentifierDTO> riskList = profile.getRiskList();
		LinkedHashMap<String,String> riskMap = new LinkedHashMap<String,String>();
		if (riskList != null) {
			for(RiskLevelIdentifierDTO riskDTO : riskList) {
				// A risk level is keyed by three codes joined with "|", so codes A, B and C give
				// the key "A|B|C". Entries that share all three codes collapse to the last
				// description.
				riskMap.put(riskDTO.getRiskLevelIdentifierCode() + "|" + riskDTO.getRiskSourceCode() + "|" + riskDTO.getRiskTypeCode(), riskDTO.getRiskLevelIdentifierDescription());
			}
		}
		getView().setRiskMap(riskMap);
		
		ArrayList<ProgramLookupDTO> programList = profile.getProgramList();
		LinkedHashMap<String,String> programMap = new LinkedHashMap<String,String>();		
		if (programList != null) {
			for(ProgramLookupDTO riskDTO : programList) {
				programMap.put(riskDTO.getId().toString(), riskDTO.getDescription());
			}
		}
		getView().setProgramMap(programMap);
		
		ArrayList<ConditionLookupDTO> conditionList = profile.getConditionList();
		LinkedHashMap<String,String> conditionMap = new LinkedHashMap<String,String>();
		if (conditionList != null) {
			for(ConditionLookupDTO condition : conditionList) {
				// Conditions are keyed by condition code rather than by id.
				conditionMap.put(condition.getConditionCode(), condition.getDescription());
			}
		}
		getView().setConditionSelectItemMap(conditionMap);
		
		ArrayList<BenefitPlanLookupDTO> healthPlanList = profile.getHealthPlanList();
		LinkedHashMap<String,String> healthPlanMap = new LinkedHashMap<String,String>();
		if (healthPlanList != null) {
			for(BenefitPlanLookupDTO healthplan : healthPlanList) {
				// The health plan id is used as the key directly, without toString().
				healthPlanMap.put(healthplan.getId(), healthplan.getDescription());
			}
		}
		getView().setHealthPlanSelectItemMap(healthPlanMap);

		ArrayList<ReminderStatusLookupDTO> reminderStatusList = profile.getReminderStatusList();
		LinkedHashMap<String,String> reminderStatusMap = new LinkedHashMap<String,String>();
		if (reminderStatusList != null) {
			for(ReminderStatusLookupDTO status : reminderStatusList) {
				reminderStatusMap.put(status.getId().toString(), status.getDescription());
			}
		}
		getView().setReminderStatusSelectItemMap(reminderStatusMap);

		ArrayList<CaseTypeLookupDTO> caseTypeList = profile.getCaseTypeList();
		LinkedHashMap<String,String> caseTypeMap = new LinkedHashMap<String,String>();
		if (caseTypeList != null) {
			for(CaseTypeLookupDTO caseType : caseTypeList) {
				// Case types here, and case statuses below, take their key from a field of their
				// composite id.
				caseTypeMap.put(caseType.getId().getCaseType(), caseType.getDescription());
			}
		}
		getView().setCaseTypeSelectItemMap(caseTypeMap);

		ArrayList<CaseStatusLookupDTO> caseStatusList = profile.getCaseStatusList();
		LinkedHashMap<String,String> caseStatusMap = new LinkedHashMap<String,String>();
		if (caseStatusList != null) {
			for(CaseStatusLookupDTO caseStatus : caseStatusList) {
				caseStatusMap.put(caseStatus.getId().getCaseStatus(), caseStatus.getDescription());
			}
		}
		getView().setCaseStatusSelectItemMap(caseStatusMap);
		
		ArrayList<ReminderPriorityLookupDTO> reminderPriorityList = profile.getReminderPriorityList();
		LinkedHashMap<String,String> reminderPriorityMap = new LinkedHashMap<String,String>();
		if (reminderPriorityList != null) {
			for(ReminderPriorityLookupDTO priority : reminderPriorityList) {
				reminderPriorityMap.put(priority.getId().toString(), priority.getDescription());
			}
		}
		getView().setReminderPrioritySelectItemMap(reminderPriorityMap);
	}

	/**
	 * Takes the labels configured for the WORKLIST_SEARCH_FILTER screen. A screen with no entry
	 * gets an empty list, so the view never receives null from here.
	 */
	private void setCustomLabels() {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		HashMap<ScreenType,ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
		ArrayList<EventLabelDTO> customLabelListForScreen = customLabelList.get(ScreenType.WORKLIST_SEARCH_FILTER);
		if (customLabelListForScreen == null) {
			customLabelListForScreen = new ArrayList<EventLabelDTO>();
		}
		getView().setCustomLabelList(customLabelListForScreen);
	}
	
	/**
	 * Builds the required-field list the same way as the labels, then adds the mandatory fields
	 * before passing the list to the view.
	 */
	private void setRequiredFields() {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		HashMap<ScreenType,ArrayList<RequiredFieldDTO>> requiredFieldList = configSettings.getRequiredFieldList();
		ArrayList<RequiredFieldDTO> requiredFieldListForScreen = requiredFieldList.get(ScreenType.WORKLIST_SEARCH_FILTER);
		if (requiredFieldListForScreen == null) {
			requiredFieldListForScreen = new ArrayList<RequiredFieldDTO>();
		}
		// Mandatory fields are appended after the configured ones, so they come last unless
		// already present.
		addMandatoryRequiredFields(requiredFieldListForScreen);
		getView().setRequiredFields(requiredFieldListForScreen);
	}
	
	/**
	 * Reminder type, priority and batch size for generation are required whatever the
	 * configuration says.
	 */
	private void addMandatoryRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		addMandatoryRequiredField(requiredFieldList, WorklistSearchBuilderTabView.CONTROL.WORKLIST_SEARCH_GENERATION_REMINDER_TYPE.getName());
		addMandatoryRequiredField(requiredFieldList, WorklistSearchBuilderTabView.CONTROL.WORKLIST_SEARCH_GENERATION_PRIORITY.getName());
		addMandatoryRequiredField(requiredFieldList, WorklistSearchBuilderTabView.CONTROL.WORKLIST_SEARCH_GENERATION_BATCH_SIZE.getName());
	}
	
	/**
	 * The duplicate check relies on RequiredFieldDTO.equals, comparing against a new DTO that
	 * carries only the field name. A configured entry counts as a duplicate only if equals treats
	 * it as equal to that DTO.
	 */
	private void addMandatoryRequiredField(ArrayList<RequiredFieldDTO> requiredFieldList, String fieldName) {
		RequiredFieldDTO requiredFieldDTO = new RequiredFieldDTO();
		requiredFieldDTO.setFieldName(fieldName);
		if (!requiredFieldList.contains(requiredFieldDTO)) {
			requiredFieldList.add(requiredFieldDTO);
		}
	}
	
	@Override
	public String getUserId() {

		return userId;
	}
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	public void show() {
		getView().show();
	}

	public EventBus getEventBus() {
		return _eventBus;
	}

	public WorklistSearchBuilderTabView getView() {
		return _view;
	}

	public DataSourceFactory getDataSourceFactory() {
		return _dataSourceFactory;
	}

	public WorklistView getParentView() {
		return _parentView;
	}

	/**
	 * Also called by the constructor to store the parent view.
	 */
	public void setParentView(WorklistView parentView) {
		this._parentView = parentView;
	}

}
