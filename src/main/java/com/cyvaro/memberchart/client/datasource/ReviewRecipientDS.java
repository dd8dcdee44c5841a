/*
 * Supplies review recipients to SmartGWT widgets through the review business service: users,
 * groups, external reviewers, or the members of one group. executeFetch chooses the branch from
 * the request criteria. A GROUP_MEMBERS filter takes precedence; otherwise the "type" filter is
 * mapped to a RecipientType. Each service call gets an async callback that receives this data
 * source. Arrays stored through setUsers and setExternalReviewers are returned directly by later
 * fetches of that type, through the useCached methods, with no further service call. User requests
 * also carry the member-level security settings supplied at construction.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.RecipientType;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ReviewBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetEventManagerListRequest;
import com.cyvaro.common.shared.service.action.GetExternalReviewersRequest;
import com.cyvaro.common.shared.service.action.GetReviewGroupListRequest;
import com.cyvaro.common.shared.service.action.GetReviewGroupMembersListRequest;
import com.cyvaro.memberchart.client.callback.GetEventManagerListForReviewAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetExternalReviewersForReviewAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetReviewGroupListAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetReviewGroupMembersListAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public final class ReviewRecipientDS extends ReviewRecipientDSMock {
	
	// ds name
	private static final String DS_NAME = "ReviewRecipient";
	
	private ReviewBusinessServiceAsync _dataService = null;
	private EventBus _eventBus = null;

	/**
	 * Null means not yet loaded. The fetch path checks _users and _externalReviewers for null
	 * before calling the service.
	 */
	private RecipientRecord[] _users;
	private RecipientRecord[] _externalReviewers;
	private RecipientRecord[] _groups;
	/**
	 * Copied into every user-list request, together with _securityPermissions, for member-level
	 * security.
	 */
	private Integer _memberSecurityProperty; 
	private ArrayList<ActivityAbbreviationType> _securityPermissions;
	
	/**
	 * Creates the data source for review recipients (users, groups and external reviewers).
	 */
	public ReviewRecipientDS(ReviewBusinessServiceAsync dataService, EventBus eventBus, Integer memberSecurityProperty, ArrayList<ActivityAbbreviationType> securityPermissions) {
		_memberSecurityProperty = memberSecurityProperty; 
		_securityPermissions = securityPermissions;
		_dataService = dataService;
		_eventBus = eventBus;
		
		// Lets bound widgets sort on more than one field at a time.
		setCanMultiSort(true);
		
		// displayName is the only visible field. id is a hidden, non-editable primary key, and
		// type is hidden.
		DataSourceField display = new DataSourceField("displayName", FieldType.TEXT, "Case Manager");
		
		DataSourceField id = new DataSourceField("id", FieldType.TEXT, "ID");
        id.setPrimaryKey(true);
        id.setCanEdit(false);
        id.setHidden(true);
		
		DataSourceField type = new DataSourceField("type", FieldType.TEXT, "Type");
        type.setCanEdit(false);
        type.setHidden(true);
        
		setFields(new DataSourceField[]{
				 display,
				 id,
				 type
				 });
	}

	@Override
	protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("ReviewRecipient.executeAdd !NOT IMPL'd");		
	}
	
	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		
		final ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		
		// group members
		for(final Filter currentFilter : criterionArray) {
			// The first GROUP_MEMBERS filter wins over any type filter. Its value is passed on as
			// the group id, and the fetch ends once that request has been started.
			if (currentFilter.getField().equals("GROUP_MEMBERS")) {
				getGroupMembers(requestId, response, currentFilter.getValue());
				return;
			}
		}
		
		// If no "type" filter is present, the empty string is passed to RecipientType.fromText. A
		// result that matches no case falls to default, which does not call processResponse.
		String type = "";
		for(final Filter currentFilter : criterionArray) {
			if ("type".equals(currentFilter.getField())) {
				type = currentFilter.getValue();
				break;
			}
		}
		
		GwtLogger.debug("ReviewRecipient.executeFetch criteria: [" + criterionArray + "]");

		final RecipientType rtype = RecipientType.fromText(type);
		
		switch (rtype) {
    		case Users:
    			// Users are loaded once and then served from the cache. Groups are requested from
    			// the service on every fetch. External reviewers check their own cache inside
    			// getExternalReviewers.
    			if (_users == null) {
    				getUsers(requestId, response);
    			}
    			else {
    				useCachedUsers(requestId, response);
    			}
    			
    			break;
    		case Groups:
    			getGroups(requestId, response);
    			break;
    		case External:
    			getExternalReviewers(requestId, response);
    			break;
    		default:
    			break;
		}
	}

	public void useCachedUsers(String requestId, DSResponse response) { 
        response.setStartRow(0);  
        // End row is the index of the last row. For 4 users the response covers rows 0 to 3 with
        // total 4; an empty array gives end row -1 and total 0.
        response.setEndRow(_users.length - 1);
        response.setTotalRows(_users.length);
        response.setData(_users);
        processResponse(requestId, response);	
	}
	
	public void useCachedGroups(String requestId, DSResponse response) { 
        response.setStartRow(0);  
        response.setEndRow(_groups.length - 1);
        response.setTotalRows(_groups.length); 
        response.setData(_groups);
        processResponse(requestId, response);	
	}
	
	private void getUsers(String requestId, DSResponse response) {
		
		GetEventManagerListRequest getEventManagerListRequest = new GetEventManagerListRequest(GetEventManagerListForReviewAsyncCallback.class.getName());
		// Apply Member Level Security
		getEventManagerListRequest.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
		getEventManagerListRequest.setSecurityProperty(_memberSecurityProperty);
		getEventManagerListRequest.setSecurityPermissions(_securityPermissions);
		// The callback is given this data source and the response so it can complete requestId
		// when the service answers.
		_dataService.execute(getEventManagerListRequest, new GetEventManagerListForReviewAsyncCallback(response, requestId, this, getEventManagerListRequest, true, false, BusinessServiceType.REVIEW));
	}

	private void getExternalReviewers(String requestId, DSResponse response) {
		// A cached array, even an empty one, skips the service call.
		if (_externalReviewers != null) {
			useCachedExternalReviewers(requestId, response);
			return;
		}
		
		final GetExternalReviewersRequest request = new GetExternalReviewersRequest(GetExternalReviewersForReviewAsyncCallback.class.getName());
		_dataService.execute(request, new GetExternalReviewersForReviewAsyncCallback(response, requestId, this, request, true, false, BusinessServiceType.REVIEW));
	}
	
	public void useCachedExternalReviewers(String requestId, DSResponse response) {
        response.setStartRow(0);  
        response.setEndRow(_externalReviewers.length - 1);
        response.setTotalRows(_externalReviewers.length);
        response.setData(_externalReviewers);
        processResponse(requestId, response);	
	}

	void getGroups(String requestId, DSResponse response) {
		final GetReviewGroupListRequest request = new GetReviewGroupListRequest(GetReviewGroupListAsyncCallback.class.getName());
		_dataService.execute(request, new GetReviewGroupListAsyncCallback(requestId, response, this, request, true, false, BusinessServiceType.REVIEW));
	}

	void getGroupMembers(String requestId, DSResponse response, String groupId) {
		// The group id travels in the request constructor, and DS_NAME is passed to the callback
		// along with this data source.
		final GetReviewGroupMembersListRequest request = new GetReviewGroupMembersListRequest(groupId, GetReviewGroupMembersListAsyncCallback.class.getName());
		_dataService.execute(request, new GetReviewGroupMembersListAsyncCallback(requestId, response, DS_NAME, this, request, true, false, BusinessServiceType.REVIEW));
	}

	@Override
	protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("ReviewRecipient.executeRemove !NOT IMPL'd " + String.valueOf(request.getOldValues()));
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("ReviewRecipient.executeUpdate !NOT IMPL'd");	
	}
	
	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	/**
	 * Replaces the users cache. Passing null makes the next users fetch call the service again.
	 */
	public void setUsers(RecipientRecord[] users) {
		this._users = users;
	}

	/**
	 * Replaces the external reviewers cache. Null makes the next fetch of that type call the
	 * service again.
	 */
	public void setExternalReviewers(RecipientRecord[] externalReviewers) {
		this._externalReviewers = externalReviewers;
	}
	
	/**
	 * Stores the array read by useCachedGroups; the group fetch path in executeFetch always calls
	 * the service.
	 */
	public void setGroups(RecipientRecord[] groups) {
		this._groups = groups;
	}
}
