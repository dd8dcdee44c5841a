/*
 * A SmartGWT data source for the Manage Filters grids that reads and updates worklist filters over
 * RPC. A fetch sends a GetWorklistFiltersForUserRequest, whose shared flag is fixed at
 * construction, through the reminder business service. GetWorklistFiltersForUserAsyncCallback then
 * completes the grid's request. An update merges the row's old values with the edited values,
 * converts the result to a WorklistManageFiltersDTO and sends it in an
 * UpdateWorklistFiltersForUserRequest. Add and remove only write a debug log line and call nothing
 * remote.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.ReminderBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetWorklistFiltersForUserRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistFiltersForUserRequest;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class WorklistManageFiltersDS extends GwtRpcDataSource {
	public final static String DS_TYPE = "WorklistManageFiltersDS";

	private EventBus _eventBus = null;
	private ReminderBusinessServiceAsync _reminderBusinessService = null;
	/**
	 * Chooses which list each fetch asks the server for: true for shared filters, false for the
	 * user's own.
	 */
	private boolean _sharedFilters = false;

	DataSourceIntegerField filterIdField;
	DataSourceTextField filterNameField;
	DataSourceBooleanField sharedField;
	DataSourceBooleanField filterEnabledField;
	DataSourceTextField searchFilterField;
	DataSourceIntegerField userIdField;

	public WorklistManageFiltersDS(ReminderBusinessServiceAsync dataService, EventBus _eventBus, boolean sharedFilters) {
		super();

		this._eventBus = _eventBus;
		_reminderBusinessService = dataService;
		_sharedFilters = sharedFilters;

		filterIdField = new DataSourceIntegerField(
				WorklistManageFiltersRecord.FILTER_ID, "Identifier");

		filterIdField.setCanEdit(false);
		filterIdField.setPrimaryKey(true);

		searchFilterField = new DataSourceTextField(
				WorklistManageFiltersRecord.SEARCH_FILTER);

		searchFilterField.setCanEdit(false);
		// searchFilter is marked as a key as well as filterId, so both values take part in
		// identifying a record.
		searchFilterField.setPrimaryKey(true);
		searchFilterField.setHidden(true);

		filterNameField = new DataSourceTextField(
				WorklistManageFiltersRecord.FILTER_NAME, "Name");

		filterNameField.setCanEdit(false);

		sharedField = new DataSourceBooleanField(
				WorklistManageFiltersRecord.SHARED, "Share");

		sharedField.setCanEdit(true);
		
		filterEnabledField = new DataSourceBooleanField(
				WorklistManageFiltersRecord.FILTER_ENABLED, "Enabled");

		filterEnabledField.setCanEdit(true);

		userIdField = new DataSourceIntegerField(
				WorklistManageFiltersRecord.USER_ID);

		userIdField.setCanEdit(false);
		userIdField.setHidden(true);

		setFields(filterIdField, filterNameField, sharedField,
				filterEnabledField, searchFilterField, userIdField);
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger
				.debug("WorklistManageFiltersDSDS.transformRequest.ADD !NOT IMPL'd");
	}

	@Override
	protected void executeFetch(String requestId, DSRequest request,
			DSResponse response) throws DataException {

		GetWorklistFiltersForUserRequest action = new GetWorklistFiltersForUserRequest(
				GetWorklistFiltersForUserAsyncCallback.class.getName());

		// The flag set here is the only thing that makes the my-filters and shared-filters data
		// sources fetch different rows.
		action.setSharedFilters(_sharedFilters);

		// The response, requestId and this data source go to the callback so it can fill in and
		// complete the pending fetch.
		_reminderBusinessService
				.execute(
						action,
						new GetWorklistFiltersForUserAsyncCallback(response,
								requestId, 0, DS_TYPE, this, action, true,
								false));
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger
				.debug("WorklistManageFiltersDSDS.transformRequest.REMOVE !NOT IMPL'd");
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {

		UpdateWorklistFiltersForUserRequest action = new UpdateWorklistFiltersForUserRequest();

		// Edits arrive as partial data, so the full row is rebuilt first; otherwise fields the
		// user did not touch would be missing from the DTO.
		ListGridRecord originalRecord = getEditedRecord(request);

		WorklistManageFiltersDTO dto = new WorklistManageFiltersDTO();

		dto.setFilterId(originalRecord.getAttributeAsInt(filterIdField
				.getName()));
		dto.setFilterName(originalRecord.getAttribute(filterNameField.getName()));
		// The grid holds enabled as a boolean but the DTO takes a code: true becomes "Y", false
		// becomes "N".
		dto.setActiveCode(originalRecord.getAttributeAsBoolean(
				filterEnabledField.getName()).booleanValue() ? "Y" : "N");
		// The record stores searchFilter as "Y"/"N" text (see WorklistManageFiltersRecord), which
		// is turned back into a boolean here.
		dto.setSearchFilter(originalRecord.getAttribute(
				searchFilterField.getName()).equals("Y") ? true : false);
		// No shared value is put on the DTO; sharing reaches the server only as userId, which the
		// grid clears when Share is checked.
		dto.setUserId(originalRecord.getAttributeAsInt(userIdField
				.getName()));

		action.setWorklistFilterToUpdate(dto);
		
		// The update goes through the service from BusinessServiceFactory, not the one passed to
		// the constructor.
		BusinessServiceFactory
		   .getReminderBusinessService()
		   .execute(
		      action,
		      new WorklistFilterUpdateAsyncCallback(response, requestId, this));
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	private ListGridRecord getEditedRecord(DSRequest request) {
		// oldValues is applied first and the request data second, so changed fields overwrite the
		// originals. For example, data holding only filterEnabled=false still yields a record with
		// the original id, name and userId.
		JavaScriptObject oldValues = request
				.getAttributeAsJavaScriptObject("oldValues");
		ListGridRecord newRecord = new ListGridRecord();

		JSOHelper.apply(oldValues, newRecord.getJsObj());

		JavaScriptObject data = request.getData();

		JSOHelper.apply(data, newRecord.getJsObj());

		return newRecord;
	}

}
