/*
 * Supplies the worklist grid with reminder rows through a GWT-RPC data source that declares
 * read-only columns and fetches pages from the reminder business service. A fetch adds a
 * logged-in-user flag to the grid's criteria, converts the criteria to filters, maps the grid's
 * sort fields to search fields, and attaches the user id and security settings from the cached
 * user profile. The reply is delivered asynchronously to WorklistReminderQueueAsyncCallback, which
 * fills the grid's response. The add, remove and update operations only write a debug log line, so
 * the grid can read this data but changes go through other paths.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ReminderBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetWorklistRemindersForUserRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.WorklistReminderSearchSemanticType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class WorklistReminderDS extends GwtRpcDataSource {
	private EventBus _eventBus = null;
	private ReminderBusinessServiceAsync _reminderBusinessService = null;
	
	/**
	 * Handed to each fetch callback, which uses it as the prefix of its debug log line.
	 */
	public static final String DS_TYPE = "WorklistReminderQueue";
	
	public WorklistReminderDS(ReminderBusinessServiceAsync dataService, EventBus eventBus) {
		_eventBus = eventBus;
		_reminderBusinessService = dataService;
		
		// The hidden, non-editable text primary key identifies rows; the field names declared here
		// are what getSearchFieldByRecordField matches when mapping sort fields.
		DataSourceField worklistRemindersPrimaryKeyField = new DataSourceField("worklistRemindersPrimaryKey", FieldType.TEXT, "ID");
        worklistRemindersPrimaryKeyField.setCanEdit(false);
        worklistRemindersPrimaryKeyField.setPrimaryKey(true);
        worklistRemindersPrimaryKeyField.setHidden(true);
        
		// Every field is made non-editable, consistent with executeUpdate only logging.
		DataSourceField worklistReminderDueDateField = new DataSourceField("worklistReminderDueDate", FieldType.DATE, "Due Date");
        worklistReminderDueDateField.setCanEdit(false);

        DataSourceField worklistReminderPiority = new DataSourceField("worklistReminderPriority", FieldType.TEXT, "Priority");
        worklistReminderPiority.setCanEdit(false);

        DataSourceField worklistMemberNameField = new DataSourceField("worklistMemberName", FieldType.TEXT, "Member Name");
        worklistMemberNameField.setCanEdit(false);
        
        DataSourceField worklistReminderTypeField = new DataSourceField("worklistReminderType", FieldType.TEXT, "Type");
        worklistReminderTypeField.setCanEdit(false);

        DataSourceField worklistReminderSubjectField = new DataSourceField("worklistReminderSubject", FieldType.TEXT, "Subject");
        worklistReminderSubjectField.setCanEdit(false);
        
        DataSourceField worklistReminderCompletedDateField = new DataSourceField("worklistReminderCompletedDate", FieldType.DATE, "Completed Date");
        worklistReminderCompletedDateField.setCanEdit(false);
        
        DataSourceField worklistMemberProgramsField = new DataSourceField("worklistMemberPrograms", FieldType.TEXT, "Programs (LOC)");
        worklistMemberProgramsField.setCanEdit(false);

        DataSourceField worklistMemberConditionsField = new DataSourceField("worklistMemberConditions", FieldType.TEXT, "Conditions");
        worklistMemberConditionsField.setCanEdit(false);

        DataSourceField worklistMemberClaimsRiskLevelField = new DataSourceField("worklistMemberClaimsRiskLevel", FieldType.INTEGER, "Claims Risk Level");
        worklistMemberClaimsRiskLevelField.setCanEdit(false);

        DataSourceField worklistMemberUserRiskLevelField = new DataSourceField("worklistMemberUserRiskLevel", FieldType.INTEGER, "User Risk Level");
        worklistMemberUserRiskLevelField.setCanEdit(false);

        DataSourceField worklistMemberRegionField = new DataSourceField("worklistMemberHealthPlanRegion", FieldType.TEXT, "Region");
        worklistMemberRegionField.setCanEdit(false);

        DataSourceField worklistMemberCountyField = new DataSourceField("worklistMemberCounty", FieldType.TEXT, "County");
        worklistMemberCountyField.setCanEdit(false);

        DataSourceField worklistMemberZipField = new DataSourceField("worklistMemberZip", FieldType.TEXT, "Zip Code");
        worklistMemberZipField.setCanEdit(false);

        DataSourceField worklistMemberSpokenLanguageField = new DataSourceField("worklistMemberSpokenLanguage", FieldType.TEXT, "Spoken Language");
        worklistMemberSpokenLanguageField.setCanEdit(false);

        DataSourceField worklistMemberHealthPlansField = new DataSourceField("worklistMemberHealthPlans", FieldType.TEXT, "Health Plan (LOB)");
        worklistMemberHealthPlansField.setCanEdit(false);
        
		DataSourceField worklistRemindersActionsField = new DataSourceField("worklistRemindersActions", FieldType.TEXT, "Actions");
        worklistRemindersActionsField.setCanEdit(false);
        
		// The order given here is the default column order of a grid bound to this data source.
		setFields(
				worklistRemindersPrimaryKeyField,
				worklistReminderDueDateField,
				worklistReminderPiority,
				worklistMemberNameField,
				worklistReminderTypeField,
				worklistReminderSubjectField,
				worklistReminderCompletedDateField,
				worklistMemberProgramsField,
				worklistMemberConditionsField,
				worklistMemberClaimsRiskLevelField,
				worklistMemberUserRiskLevelField,
				worklistMemberRegionField,
				worklistMemberCountyField,
				worklistMemberZipField,
				worklistMemberSpokenLanguageField,
				worklistMemberHealthPlansField,
				worklistRemindersActionsField);
	}
	
	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		// flag the request so the server filters on the logged in user
		Criteria currentCritereia = new Criteria();
		currentCritereia.addCriteria("useLoggedInUserId", true);
		request.getCriteria().addCriteria(currentCritereia);
		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		
		// The start and end rows come from the grid's paging request, e.g. rows 0 to 75 for the
		// first page; the same values travel to the callback so it can set the response window.
		int startRow = getStartRow(request);
        final int endRow = getEndRow(request);
        GwtLogger.debug("WorklistReminderQueueDS.transformRequest.FETCH Starting:" + startRow + ", ending:" + endRow 
    			+ " sort: [" + request.getAttributeAsString("sortBy") + "], criteria: [" + criterionArray + "]");
        
    	// Sort fields are resolved through getSearchFieldByRecordField for each fetch.
    	SortByToOrderByMapper<WorklistReminderSearchSemanticType> sortByToOrderByMapper = new SortByToOrderByMapper<WorklistReminderSearchSemanticType>() {
			@Override
			public WorklistReminderSearchSemanticType matchToSearchField(String recordField) {
				return getSearchFieldByRecordField(recordField);
			}
    	};
        // Depends on a user profile having been cached under "userProfile" before any fetch runs.
        UserProfileDTO userProfileDTO = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
    	
        GetWorklistRemindersForUserRequest getWorklistRemindersForUserRequest = new GetWorklistRemindersForUserRequest(startRow, endRow, criterionArray,
        		sortByToOrderByMapper.map(request.getSortBy()), WorklistReminderQueueAsyncCallback.class.getName());
        // The server request is filled in from that profile: its user id as text plus its security
        // property list, and the member-level security choice is made here at fetch time.
        getWorklistRemindersForUserRequest.setCcmsId(userProfileDTO.getUserId().toString());
        getWorklistRemindersForUserRequest.setApplySecurity(MemberLevelSecurityHelper.determineMemberSearchSecurity());
        getWorklistRemindersForUserRequest.setSecurityPropertyList(userProfileDTO.getSecurityPropertyList());
        
        // The callback receives the response and request id so it can answer the grid's pending
        // fetch, and its two flags allow retry without blocking.
        _reminderBusinessService.execute(getWorklistRemindersForUserRequest, new WorklistReminderQueueAsyncCallback(endRow, response,
        		requestId, startRow, DS_TYPE, this, getWorklistRemindersForUserRequest, true, false, BusinessServiceType.REMINDER));
	}
	
	/**
	 * Maps a grid field name to its search field for sorting; the primary key, programs,
	 * conditions and actions columns, and any unknown name, give null.
	 */
	private WorklistReminderSearchSemanticType getSearchFieldByRecordField(String recordField) {
		if ("worklistReminderDueDate".equals(recordField)) {
			return WorklistReminderSearchSemanticType.DUE_DATE;
		} else if ("worklistMemberName".equals(recordField)) {
			return WorklistReminderSearchSemanticType.MEMBER_NAME;
		} else if ("worklistReminderPriority".equals(recordField)) {
			return WorklistReminderSearchSemanticType.PRIORITY;
		} else if ("worklistReminderSubject".equals(recordField)) {
			return WorklistReminderSearchSemanticType.SUBJECT;
		} else if ("worklistReminderType".equals(recordField)) {
			return WorklistReminderSearchSemanticType.TYPE;
		} else if ("worklistReminderCompletedDate".equals(recordField)) {
			return WorklistReminderSearchSemanticType.COMPLETED_DATE;
		} else if ("worklistMemberClaimsRiskLevel".equals(recordField)) {
			return WorklistReminderSearchSemanticType.CLAIMS_RISK_LEVEL;
		} else if ("worklistMemberUserRiskLevel".equals(recordField)) {
			return WorklistReminderSearchSemanticType.USER_RISK_LEVEL;
		} else if ("worklistMemberHealthPlanRegion".equals(recordField)) {
			return WorklistReminderSearchSemanticType.HEALTH_PLAN_REGION;
		} else if ("worklistMemberCounty".equals(recordField)) {
			return WorklistReminderSearchSemanticType.COUNTY;
		} else if ("worklistMemberZip".equals(recordField)) {
			return WorklistReminderSearchSemanticType.ZIP;
		} else if ("worklistMemberSpokenLanguage".equals(recordField)) {
			return WorklistReminderSearchSemanticType.SPOKEN_LANGUAGE;
		} else if ("worklistMemberHealthPlans".equals(recordField)) {
			return WorklistReminderSearchSemanticType.HEALTH_PLAN;
		} else {
			return null;
		}
	}
	
	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("WorklistReminderQueueDS.transformRequest.ADD !NOT IMPL'd");
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("WorklistReminderQueueDS.transformRequest.ADD !NOT IMPL'd");
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("WorklistReminderQueueDS.transformRequest.ADD !NOT IMPL'd");
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}
}
