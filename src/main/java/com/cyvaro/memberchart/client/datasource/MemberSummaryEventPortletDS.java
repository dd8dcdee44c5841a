/*
 * Defines a read-only Smart GWT data source for member summary events and turns each grid fetch
 * into one asynchronous call to the member business service. executeFetch copies the recognized
 * request filters into a search criteria object. It then adds the instance settings given through
 * the setters: the portlet row cap, the deactivated and closed exclusions, and the default case.
 * The request carries the cached user's id and is sent with a
 * MemberSummaryEventSearchAsyncCallback that holds the row range, the response, the request id and
 * this data source. setDataCache turns a returned event list into grid records and loads them into
 * the client-side cache.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsRequest;
import com.cyvaro.memberchart.client.callback.MemberSummaryEventSearchAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEvent;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSummaryEventSearchCriteriaDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

/**
 * Data source for member summary events in Smart GWT
 */
public final class MemberSummaryEventPortletDS extends GwtRpcDataSource {
	/**
	 * Type tag handed to the search callback with every fetch.
	 */
	public static final String DS_TYPE = "MemberSummaryEventSearch";
	private MemberBusinessServiceAsync memberBusinessService = null;
	/**
	 * When true, each fetch asks for at most 4 rows and reports a total count of 4.
	 */
	private boolean _limitResultsToPortletMax;
	private boolean _excludeDeactivated;
	private boolean _excludeClosed;
	/**
	 * Default case sequence, used only when the fetch criteria carry no "caseseq" filter. If it is
	 * null, null is sent.
	 */
	private Integer _caseSeq;
	private EventBus eventBus = null;

	/**
	 * Stores the service and event bus that later fetches use, then declares the grid columns. The
	 * field names here are the attribute names the records must carry.
	 */
	public MemberSummaryEventPortletDS(
			MemberBusinessServiceAsync dataService, EventBus eventBus) {

		this.memberBusinessService = dataService;
		this.eventBus = eventBus;

		this.setCanMultiSort(true);

		// Hidden primary key, so Smart GWT identifies cached rows by their eventseq value.
		DataSourceIntegerField pkField = new DataSourceIntegerField("eventseq",
				"Event Seq");
		pkField.setHidden(true);
		pkField.setPrimaryKey(true);
		pkField.setCanEdit(false);

		// Declared as text rather than date, so the grid handles event dates as strings. Only
		// closed, appeal and underReview are typed fields.
		DataSourceTextField memberEventEventDateField = new DataSourceTextField(
				"eventDate", "Event Date");
		memberEventEventDateField.setCanEdit(false);

		DataSourceTextField memberEventTypeField = new DataSourceTextField(
				"typeDesc", "Type");
		memberEventTypeField.setCanEdit(false);

		DataSourceTextField memberEventStatusField = new DataSourceTextField(
				"status", "Status");
		memberEventStatusField.setCanEdit(false);

		DataSourceTextField memberEventAuthorizationNumberField = new DataSourceTextField(
				"authorizationNumber", "Authorization Number");
		memberEventAuthorizationNumberField.setCanEdit(false);

		DataSourceTextField memberEventDescriptionField = new DataSourceTextField(
				"description", "Description");
		memberEventDescriptionField.setCanEdit(false);

		DataSourceTextField memberEventManagerField = new DataSourceTextField(
				"manager", "Manager");
		memberEventManagerField.setCanEdit(false);

		DataSourceTextField memberEventManagementStatusField = new DataSourceTextField(
				"managementStatus", "Management Status");
		memberEventManagementStatusField.setCanEdit(false);

		DataSourceTextField memberPatientRoomField = new DataSourceTextField(
				"patientRoom", "Patient Room");
		memberPatientRoomField.setCanEdit(false);

		DataSourceTextField memberEventCommentField = new DataSourceTextField(
				"comment", "Comment");
		memberEventCommentField.setCanEdit(false);

		DataSourceDateField closedField = new DataSourceDateField("closed",
				"Closed");

		DataSourceBooleanField underAppealField = new DataSourceBooleanField(
				"appeal", "Under Appeal");

		DataSourceBooleanField underReviewField = new DataSourceBooleanField(
				"underReview", "Under Review");

		// Without its own field list, a bound grid shows the columns in this order.
		this.setFields(pkField, memberEventEventDateField, memberEventTypeField,
				memberEventStatusField, memberEventAuthorizationNumberField,
				memberEventDescriptionField, memberEventManagerField,
				memberEventManagementStatusField, memberPatientRoomField,
				memberEventCommentField, closedField, underAppealField,
				underReviewField);
	}

	@Override
	protected void executeFetch(String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		// Any criterion not matched below keeps this object's default value.
		MemberSummaryEventSearchCriteriaDTO searchCriteria = new MemberSummaryEventSearchCriteriaDTO();

		// Matching is by exact, case-sensitive field name. If the same field appears twice, the
		// later filter's value overwrites the earlier one.
		ArrayList<Filter> filters = getCriterionArray(request.getCriteria());
		// Records whether the request named a case, so the configured default does not override
		// it.
		boolean hasCaseCriterion = false;

		for (Filter filter : filters) {
			if ("memberid".equals(filter.getField())) {
				searchCriteria.setMemberId(filter.getValue());
			} else if ("caseseq".equals(filter.getField())) {
				// Filter values arrive as strings, so the case sequence is parsed to an Integer.
				// The flag is set whenever a caseseq filter is present.
				Integer caseSeq = NumberUtil.parseIntegerFromString(filter
						.getValue());
				searchCriteria.setCaseSeq(caseSeq);
				hasCaseCriterion = true;
			} else if ("type".equals(filter.getField())) {
				searchCriteria.setEventType(filter.getValue());
			} else if ("typeDesc".equals(filter.getField())) {
				searchCriteria.setEventTypeDescription(filter.getValue());
			} else if ("description".equals(filter.getField())) {
				searchCriteria.setEventDescription(filter.getValue());
			} else if ("manager".equals(filter.getField())) {
				searchCriteria.setEventManager(filter.getValue());
			} else if ("managementStatus".equals(filter.getField())) {
				searchCriteria.setEventMgmtStatus(filter.getValue());
			} else if ("comment".equals(filter.getField())) {
				searchCriteria.setEventComment(filter.getValue());
			} else {
				// Unmatched filters are only logged and never sent. For example, a grid filter on
				// "status" or "authorizationNumber" has no effect on the server search.
				GwtLogger.debug("Unrecognized filter " + filter.getField()
						+ ":" + filter.getValue());
			}
		}
		// With portlet mode on, a request for rows 0 to 75 still produces a criteria object
		// limited to 4 results with a total count of 4.
		if (isLimitResultsToPortletMax()) {
			searchCriteria.setMaxResults(4);
			searchCriteria.setTotalCount(4);
		}
		// Both flags are always sent and are false unless a setter changed them.
		searchCriteria.setExcludeDeactivated(isExcludeDeactivated());
		searchCriteria.setExcludeClosed(isExcludeClosed());

		// Fall back to the configured case only when no case criterion was given
		if (!hasCaseCriterion) {
			searchCriteria.setCaseSeq(_caseSeq);
		}

		// The row range is not put into the criteria. It goes only to the callback, which gets
		// startRow and endRow.
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);

		// The callback's class name is passed into the request object.
		GetMemberSummaryEventsRequest eventsRequest = new GetMemberSummaryEventsRequest(
				MemberSummaryEventSearchAsyncCallback.class.getName());
		// A UserProfile must be cached under "userProfile" before any fetch, or this chained call
		// cannot produce a user id.
		eventsRequest.setUserId(((UserProfile) CacheManager.getInstance().get(
				"userProfile")).getUserId().toString());

		eventsRequest.setMemberEventSearchCriteria(searchCriteria);

		// The call is asynchronous, so executeFetch returns at once. The callback receives the
		// response, row range, request id and this data source so it can complete the fetch later.
		memberBusinessService
				.execute(eventsRequest, new MemberSummaryEventSearchAsyncCallback(endRow, response, startRow, requestId, MemberSummaryEventPortletDS.DS_TYPE, this, eventsRequest, true, false, BusinessServiceType.MEMBER));
	}

	/**
	 * Read by executeFetch on each fetch, so changing the setting affects only later fetches.
	 */
	protected boolean isLimitResultsToPortletMax() {
		return _limitResultsToPortletMax;
	}

	public void setLimitResultsToPortletMax(boolean limitResultsToPortletMax) {
		this._limitResultsToPortletMax = limitResultsToPortletMax;
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("MemberSummaryEventSearchDS.transformRequest.REMOVE !NOT IMPL'd");
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("MemberSummaryEventSearchDS.transformRequest.UPDATE !NOT IMPL'd");
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("MemberSummaryEventSearchDS.transformRequest.ADD !NOT IMPL'd");
	}

	public MemberBusinessServiceAsync getDataService() {
		return memberBusinessService;
	}

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}

	/**
	 * Replaces the service used by subsequent fetches; calls already sent are unaffected.
	 */
	public void setDataService(
			MemberBusinessServiceAsync dataService) {
		this.memberBusinessService = dataService;
	}

	public boolean isExcludeClosed() {
		return _excludeClosed;
	}

	public void setExcludeClosed(boolean excludeClosed) {
		this._excludeClosed = excludeClosed;
	}

	public boolean isExcludeDeactivated() {
		return _excludeDeactivated;
	}

	public void setExcludeDeactivated(boolean excludeDeactivated) {
		this._excludeDeactivated = excludeDeactivated;
	}

	/**
	 * Takes effect on the next fetch that has no caseseq filter.
	 */
	public void setCaseSeq(Integer caseSeq) {
		_caseSeq = caseSeq;
	}

	public Integer getCaseSeq() {
		return _caseSeq;
	}

	/**
	 * For a null or empty event list, this returns an empty array and leaves the existing cache
	 * data as it was. Otherwise each DTO becomes one record, and setCacheData replaces the cached
	 * rows. For example, 3 events give an array of 3 records that is both cached and returned. The
	 * events argument itself must not be null.
	 */
	public ListGridRecord[] setDataCache(MemberSummaryEventsDTO events) {
		ArrayList<MemberSummaryEventDTO> searchResults = events.getEventList();
		MemberSummaryEventRecord[] records;
		if (searchResults != null && searchResults.size() > 0) {
			records = new MemberSummaryEventRecord[searchResults.size()];
			for (int i = 0; i < searchResults.size(); i++) {
				// Each list element must implement MemberSummaryEvent, otherwise the cast throws
				// ClassCastException.
				records[i] = new MemberSummaryEventRecord(
						(MemberSummaryEvent) searchResults.get(i));
			}

			setCacheData(records);
		} else {
			records = new MemberSummaryEventRecord[0];
		}
		return records;
	}
}
