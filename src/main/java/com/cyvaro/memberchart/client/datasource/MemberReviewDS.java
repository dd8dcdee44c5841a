/*
 * Serves a read-only grid of reviews through the review business service. Only fetch is
 * implemented. It turns each filter criterion whose field name it knows into a value on a review
 * search criteria DTO, adds a default status list when no status filter was given, and sets the
 * start and end rows. It then sends a review list request whose callback handles the reply. The
 * constructor declares the grid fields, all marked not editable. The two private sort helpers turn
 * SmartGWT sort specifiers into review order-by specifiers, keeping only the fields the mapping
 * knows.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.ReviewBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetReviewListBySearchCriteriaRequest;
import com.cyvaro.memberchart.client.callback.MemberReviewAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchOrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ReviewSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.ReviewStatusType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.types.FieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.util.DateUtil;

import java.util.ArrayList;

/**
 * DataSource for member reviews.
 */
public class MemberReviewDS extends GwtRpcDataSource {
	/**
	 * Passed to the fetch callback as this data source's type name.
	 */
	public static final String DS_TYPE = "MemberReview";
	
	// data service references injected by constructor
	private EventBus						_eventBus						= null;
	/**
	 * Service that every fetch sends its review list request to.
	 */
	private ReviewBusinessServiceAsync		_reviewBusinessService			= null;

	/**
	 * Constructor that requires the UI Data Service and EventBus
	 * @param dataService for client comm w/ server
	 * @param eventBus for pub/sub - local gwt event processing.
	 */
	public MemberReviewDS(
			ReviewBusinessServiceAsync  dataService
		,	EventBus eventBus
		) {
		super();
		_eventBus = eventBus;
		_reviewBusinessService = dataService;

		// memberID and reviewSeq are hidden; reviewSeq is the primary key that tells review rows
		// apart.
		DataSourceField memberIDField = new DataSourceField("memberID", FieldType.TEXT, "Member ID");
		memberIDField.setCanEdit(false);
		memberIDField.setHidden(true);
		DataSourceField reviewSeq = new DataSourceField("reviewSeq", FieldType.INTEGER, "Review Sequence");
		reviewSeq.setCanEdit(false);
		reviewSeq.setPrimaryKey(true);
		reviewSeq.setHidden(true);
		DataSourceField regardingField = new DataSourceField("regarding", FieldType.TEXT, "Regarding");
		regardingField.setCanEdit(false);
		DataSourceField status = new DataSourceField("status", FieldType.TEXT, "Status");
		status.setCanEdit(false);
		DataSourceField type = new DataSourceField("type", FieldType.TEXT, "Type");
		type.setCanEdit(false);
		DataSourceField reason = new DataSourceField("reason", FieldType.TEXT, "Reason");
		reason.setCanEdit(false);
		DataSourceField requestedBy = new DataSourceField("requestedBy", FieldType.TEXT, "Requested By");
		requestedBy.setCanEdit(false);
		DataSourceDateField requestedDate = new DataSourceDateField("requestedDate", "Requested Date");
		requestedDate.setCanEdit(false);
		// The two regarding-sequence fields are built but left out of the setFields list below, so
		// the data source declares eight fields. Fetch still accepts both names as filters.
		DataSourceField regardingEventSeq = new DataSourceField("regardingEventSeq", FieldType.TEXT, "Event Sequence");
		regardingEventSeq.setCanEdit(false);
		regardingEventSeq.setHidden(true);
		DataSourceField regardingCaseSeq = new DataSourceField("regardingCaseSeq", FieldType.TEXT, "Case Sequence");
		regardingCaseSeq.setCanEdit(false);
		regardingCaseSeq.setHidden(true);
		   
		setFields(new DataSourceField[]{	memberIDField, 
					reviewSeq, 
					regardingField, 
					status,
					type,
					reason,
					requestedBy,
					requestedDate
					});
	}

	/**
	 * Not implemented; only logs the call.
	 */
	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberReviewDS.executeAdd !NOT IMPL'd");
	}

	/**
	 * Fetch the records matching the request criteria.
	 */
	@Override
	protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
		// A new criteria object is built for each fetch, so no filter value from an earlier fetch
		// carries over.
		ReviewSearchCriteriaDTO searchCriteria = new ReviewSearchCriteriaDTO();

		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		// Each filter is matched by exact field name. A repeated field overwrites the earlier
		// value, because each branch calls a setter.
		for (Filter filter : criterionArray) {
			if ("memberID".equals(filter.getField())) {
				searchCriteria.setMemberID(filter.getValue());
			}
			else if ("reviewSeq".equals(filter.getField())) {
				// Non-numeric text makes parseInt here, and Integer.valueOf in the sequence
				// branches, throw NumberFormatException, which propagates out of the fetch before
				// any request is sent.
				searchCriteria.setReviewSeq(Integer.parseInt(filter.getValue()));
			}
			else if ("reason".equals(filter.getField())) {
				searchCriteria.setReason(filter.getValue());
			}
			else if ("regarding".equals(filter.getField())) {
				searchCriteria.setRegarding(filter.getValue());
			}
			else if ("requestedBy".equals(filter.getField())) {
				searchCriteria.setRequestedBy(filter.getValue());
			}
			else if ("requestedDate".equals(filter.getField())) {
				// DateUtil.parseInput turns the filter text into a Date using SmartGWT's input
				// date format.
				searchCriteria.setRequestedDate(DateUtil.parseInput(filter.getValue()));
			}
			else if ("status".equals(filter.getField())) {
				// A status filter becomes a one-element status list, which also stops the default
				// list below from being applied.
				String[] strings = { filter.getValue() };
				searchCriteria.setStatusList(strings);
			}
			else if ("type".equals(filter.getField())) {
				searchCriteria.setType(filter.getValue());
			}
			else if ("regardingEventSeq".equals(filter.getField())) {
				searchCriteria.setRegardingEventSeq(Integer.valueOf(filter.getValue()));
			}
			else if ("regardingCaseSeq".equals(filter.getField())) {
				searchCriteria.setRegardingCaseSeq(Integer.valueOf(filter.getValue()));
			}
			else {
				// Filters with unknown field names are logged and otherwise ignored.
				GwtLogger.debug("Unrecognized filter "+filter.getField()+":"+filter.getValue());
			}
		}
		
		// Without a status filter, query every status except deleted reviews
		if (searchCriteria.getStatusList() == null) {
			specifyStatusesWanted(searchCriteria);
		}
		
		int startRow = getStartRow(request);
		searchCriteria.setStartRowNum(startRow);
		// When the request has no end row, the overridden getEndRow makes the value passed to the
		// search 0.
		int endRow = getEndRow(request);
		searchCriteria.setEndRowNum(endRow);
		
		GwtLogger.debug("MemberReviewDS.executeFetch Starting:"+startRow+", ending:"+endRow+" sort: ["+searchCriteria.getOrderBySpecifierList()+"], criteria: ["+criterionArray+"]");
		
		GetReviewListBySearchCriteriaRequest requestCommand = new GetReviewListBySearchCriteriaRequest();
		requestCommand.setSearchCriteria(searchCriteria);
		// The reply is handled asynchronously by the callback, so this method returns before any
		// data arrives.
		_reviewBusinessService.execute(requestCommand, new MemberReviewAsyncCallback(requestId, response, startRow, DS_TYPE, this, new GwtLogger()));
	}

	/**
	 * Builds the default status list from every ReviewStatusType value except Delete, using each
	 * value's toString. With N enum values, the list holds N-1 strings.
	 */
	private void specifyStatusesWanted(ReviewSearchCriteriaDTO searchCriteria) {
		ArrayList<String> statusesWanted = new ArrayList<String>(ReviewStatusType.values().length);
		for(ReviewStatusType status : ReviewStatusType.values()) {
			if (status != ReviewStatusType.Delete) {
				statusesWanted.add(status.toString());
			}
		}
		searchCriteria.setStatusList(statusesWanted.toArray(new String[0]));
	}

	/**
	 * Walks the request's sort specifiers in order. A field that matchToSearchField cannot map is
	 * dropped but still logged. The direction is ascending unless the specifier says DESCENDING.
	 * For example, sorting by status descending and then by reviewSeq gives a single specifier,
	 * STATUS DESCENDING, because reviewSeq has no search field.
	 */
	private ArrayList<ReviewSearchOrderBySpecifier> parseSortByIntoOrderBySpecifiers(DSRequest request) {
		ArrayList<ReviewSearchOrderBySpecifier> orderBySpecifiers = new ArrayList<ReviewSearchOrderBySpecifier>();
		SortSpecifier[] sortSpecifiers = request.getSortBy();
		for (int i = 0; i < sortSpecifiers.length; i++) {
			ReviewSearchField sortField = matchToSearchField(sortSpecifiers[i].getField());
			if (sortField != null) {
				OrderByDirectionType orderByDirection = OrderByDirectionType.ASCENDING;
				if (sortSpecifiers[i].getSortDirection() == SortDirection.DESCENDING) {
					orderByDirection = OrderByDirectionType.DESCENDING;
				}
				ReviewSearchOrderBySpecifier orderBySpecifier = new ReviewSearchOrderBySpecifier();
				orderBySpecifier.setField(sortField);
				orderBySpecifier.setDirection(orderByDirection);
				orderBySpecifiers.add(orderBySpecifier);
			}
			GwtLogger.debug("Sorting by: "+sortSpecifiers[i].getField()+" "+sortSpecifiers[i].getSortDirection());
		}
		return orderBySpecifiers;
	}

	/**
	 * Maps seven record field names to search fields. Any other name, including reviewSeq and the
	 * regarding-sequence fields, returns null so the caller skips it.
	 */
	private ReviewSearchField matchToSearchField(String recordField) {
		if ("memberID".equals(recordField)) {
			return ReviewSearchField.MEMBER_ID;
		}
		else if ("reason".equals(recordField)) {
			return ReviewSearchField.REASON;
		}
		else if ("regarding".equals(recordField)) {
			return ReviewSearchField.REGARDING;
		}
		else if ("requestedBy".equals(recordField)) {
			return ReviewSearchField.REQUESTED_BY;
		}
		else if ("requestedDate".equals(recordField)) {
			return ReviewSearchField.REQUESTED_DATE;
		}
		else if ("status".equals(recordField)) {
			return ReviewSearchField.STATUS;
		}
		else if ("type".equals(recordField)) {
			return ReviewSearchField.TYPE;
		}
		else {
			return null;
		}
	}

	/**
	 * Not implemented; only logs the call.
	 */
	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberReviewDS.executeRemove !NOT IMPL'd");
	}

	/**
	 * Not implemented; only logs the call.
	 */
	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberReviewDS.executeUpdate !NOT IMPL'd");
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}
	
	/**
	 * Returns the request's end row, or 0 when none is set.
	 */
	@Override
	protected Integer getEndRow(DSRequest request) {
		if (request.getEndRow() == null) {
			return 0;
		}
		return request.getEndRow();
	}

}
