/*
 * Serves member appeal rows to SmartGWT components through the project's GWT-RPC data source base.
 * The constructor declares the read-only fields. Of the four operations, only fetch does any work.
 * executeFetch turns the request's criteria into an AppealSearchCriteriaDTO, fills in a default
 * status list and the row window, then sends a GetAppealListBySearchCriteriaRequest through the
 * appeal business service. A MemberAppealAsyncCallback is given the request id, the response, the
 * start row and this data source. Add, remove and update only write a debug line.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AppealBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetAppealListBySearchCriteriaRequest;
import com.cyvaro.memberchart.client.callback.MemberAppealAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.search.AppealSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

/**
 * Datasource for member appeals.
 */
public class MemberAppealDS extends GwtRpcDataSource {

	/**
	 * Both are set once in the constructor. getEventBus hands the bus to the base class, and
	 * executeFetch sends its request through the service.
	 */
	private EventBus _eventBus = null;
	private AppealBusinessServiceAsync _appealBusinessService = null;

	/**
	 * Type name passed to each MemberAppealAsyncCallback created by a fetch.
	 */
	public static final String DS_TYPE = "MemberAppeal";

	public MemberAppealDS(final AppealBusinessServiceAsync dataService, final EventBus eventBus) {

		_eventBus = eventBus;

		_appealBusinessService = dataService;
		// The field names declared here are the keys executeFetch matches against incoming
		// filters. memberID and appealSeq are hidden, so they can carry criteria and identity
		// without showing as columns.
		DataSourceField memberIdField = new DataSourceField("memberID", FieldType.TEXT, "Member ID");
		memberIdField.setCanEdit(false);
		memberIdField.setHidden(true);

		DataSourceField appealSeqField = new DataSourceField("appealSeq", FieldType.INTEGER, "Appeal Sequence");
		appealSeqField.setCanEdit(false);
		// appealSeq is the primary key, so rows are told apart by appeal sequence alone.
		appealSeqField.setPrimaryKey(true);
		appealSeqField.setHidden(true);

		DataSourceField statusField = new DataSourceField("status", FieldType.TEXT, "Appeal Management Status");
		statusField.setCanEdit(false);

		DataSourceField requestedByField = new DataSourceField("requestedBy", FieldType.TEXT, "Requested By");
		requestedByField.setCanEdit(false);

		DataSourceField requestedByNameField = new DataSourceField("requestedByName", FieldType.TEXT,
				"Requested By Name");
		requestedByNameField.setCanEdit(false);

		DataSourceField notificationMethodField = new DataSourceField("notificationMethod", FieldType.TEXT,
				"Notification Method");
		notificationMethodField.setCanEdit(false);

		DataSourceField typeField = new DataSourceField("appealType", FieldType.TEXT, "Appeal Type");
		typeField.setCanEdit(false);

		DataSourceField reasonField = new DataSourceField("reason", FieldType.TEXT, "Reason");
		reasonField.setCanEdit(false);

		DataSourceDateField notificationDateField = new DataSourceDateField("notificationDate", "Notification Date");
		notificationDateField.setCanEdit(false);

		DataSourceField regardingEventSeqField = new DataSourceField("regardingEventSeq", FieldType.TEXT,
				"Event Sequence");
		regardingEventSeqField.setCanEdit(false);
		regardingEventSeqField.setHidden(true);

		// The order given here is the default column order of a grid bound to this data source;
		// hidden fields keep their place but are not shown.
		setFields(memberIdField, appealSeqField, statusField, typeField, reasonField, notificationDateField,
				requestedByField, notificationMethodField, requestedByNameField);
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberAppealDS.executeAdd !NOT IMPL'd");

	}

	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberAppealDS.executeRemove !NOT IMPL'd");

	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberAppealDS.executeUpdate !NOT IMPL'd");
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	@Override
	protected Integer getEndRow(DSRequest request) {
		// A missing end row becomes 0 rather than null, so the int unboxing in executeFetch cannot
		// fail. A request ending at row 75 yields 75.
		Integer endRow = null;
		if (request.getEndRow() == null) {
			endRow = 0;
		} else {
			endRow = request.getEndRow();
		}
		return endRow;
	}

	@Override
	protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
		AppealSearchCriteriaDTO searchCriteria = new AppealSearchCriteriaDTO();
		ArrayList<Filter> filters = getCriterionArray(request.getCriteria());
		// Each filter sets one criterion, and a repeated field calls the same setter again.
		for (Filter filter : filters) {
			if ("memberID".equals(filter.getField())) {
				searchCriteria.setMemberID(filter.getValue());
			} else if ("appealSeq".equals(filter.getField())) {
				// Integer.parseInt throws NumberFormatException on a non-numeric value such as
				// "abc", which ends the fetch before any service call is sent; regardingEventSeq
				// below behaves the same way through Integer.valueOf.
				searchCriteria.setAppealSeq(Integer.parseInt(filter.getValue()));
			} else if ("reason".equals(filter.getField())) {
				searchCriteria.setReason(filter.getValue());
			} else if ("requestedBy".equals(filter.getField())) {
				searchCriteria.setRequestedBy(filter.getValue());
			} else if ("notificationDate".equals(filter.getField())) {
				// The notification date filter is passed on as a string, unparsed.
				searchCriteria.setRequestedDateAsString(filter.getValue());
			} else if ("appealType".equals(filter.getField())) {
				searchCriteria.setType(filter.getValue());
			} else if ("regardingEventSeq".equals(filter.getField())) {
				searchCriteria.setRegardingEventSeq(Integer.valueOf(filter.getValue()));
			} else {
				// Any other field, such as a status filter, is only logged and does not narrow the
				// search.
				GwtLogger.debug("Unrecognized filter " + filter.getField() + ":" + filter.getValue());
			}
		}
		// With no status list set, the search asks for every status except Delete.
		if (searchCriteria.getStatusList() == null) {
			specifyStatusesWanted(searchCriteria);
		}

		// The row window from the request travels in the criteria, and startRow also goes to the
		// callback.
		int startRow = getStartRow(request);
		searchCriteria.setStartRowNum(startRow);

		int endRow = getEndRow(request);
		searchCriteria.setEndRowNum(endRow);

		GwtLogger.debug("MemberAppealDS.executeFetch Starting:" + startRow + ", ending:" + endRow + " sort: ["
				+ searchCriteria.getOrderBySpecifierList() + "], criteria: [" + filters + "]");

		// The callback's class name goes into the request, and the same request object is also
		// handed to the callback.
		GetAppealListBySearchCriteriaRequest requestCommand = new GetAppealListBySearchCriteriaRequest(
				MemberAppealAsyncCallback.class.getName());
		requestCommand.setSearchCriteria(searchCriteria);
		_appealBusinessService.execute(requestCommand, new MemberAppealAsyncCallback(requestId, response, startRow,
				DS_TYPE, this, requestCommand, true, false, BusinessServiceType.APPEAL));
	}

	/**
	 * Builds the status list from every AppealStatusType except Delete, using each constant's
	 * toString. With three constants of which one is Delete, the list holds the names of the other
	 * two.
	 */
	private void specifyStatusesWanted(AppealSearchCriteriaDTO searchCriteria) {
		ArrayList<String> statusesWanted = new ArrayList<String>(AppealStatusType.values().length);
		for (AppealStatusType status : AppealStatusType.values()) {
			if (status != AppealStatusType.Delete) {
				statusesWanted.add(status.toString());
			}
		}
		searchCriteria.setStatusList(statusesWanted.toArray(new String[0]));
	}
}
