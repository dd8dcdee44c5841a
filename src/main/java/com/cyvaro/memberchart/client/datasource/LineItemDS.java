/*
 * Backs a read-only grid of line items for one member and event. A fetch builds a
 * GetLineItemListBySearchCriteriaRequest from the grid's criteria and sort, adds default filters
 * when the grid gave none, and sends it through the event business service. LineItemAsyncCallback
 * completes the response later. Add and remove do no server work: they echo the submitted record
 * back as a one-row successful response so the grid can apply the change locally. Because all data
 * is cached, a fetch normally reaches the server once per cache fill.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.core.data.LineItemRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetLineItemListBySearchCriteriaRequest;
import com.cyvaro.memberchart.client.callback.LineItemAsyncCallback;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.types.LineItemType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceFloatField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class LineItemDS extends GwtRpcDataSource {

    /**
     * Type tag passed to LineItemAsyncCallback with each fetch.
     */
    public static final String DS_TYPE = "LineItemDS";
    
    /**
     * These are fixed at construction and copied into every fetch request.
     */
    private final String memberId;
    private final Integer eventSeq;

    public LineItemDS(final String memberId, final Integer eventSeq) {

	this.memberId = memberId;
	this.eventSeq = eventSeq;

	// lineItemSeq is the primary key, which the grid uses to match added and removed records to
	// cached rows.
	DataSourceField lineItemSeqField = new DataSourceField(
		"lineItemSeq", FieldType.INTEGER, "Line");
	lineItemSeqField.setCanEdit(false);
	lineItemSeqField.setPrimaryKey(true);
	lineItemSeqField.setHidden(false);

	DataSourceTextField procedureField = new DataSourceTextField(
	     "procedure", "Procedure");
	procedureField.setCanEdit(false);

	
	DataSourceIntegerField unitsRequestedField = new DataSourceIntegerField(
		"unitsRequested", "Units Requested");
	unitsRequestedField.setCanEdit(false);

	DataSourceIntegerField unitsAuthorisedField = new DataSourceIntegerField(
		"unitsAuth", "Units Authorized");
	unitsAuthorisedField.setCanEdit(false);
	
	
	DataSourceTextField unitTypeField = new DataSourceTextField(
		"unitType", "Unit Type");
	unitTypeField.setCanEdit(false);

	DataSourceDateField startDateField = new DataSourceDateField(
		"startDate", "Start Date");
	startDateField.setCanEdit(false);
	
	DataSourceDateField endDateField = new DataSourceDateField(
		"endDate", "End Date");
	endDateField.setCanEdit(false);

	
		DataSourceTextField serviceTypeField = new DataSourceTextField("serviceType", "Service Type");
    serviceTypeField.setCanEdit(false);
	

	DataSourceFloatField listPriceField = new DataSourceFloatField(
		"listPrice", "List Price");
	listPriceField.setCanEdit(false);

	DataSourceFloatField negotiatedPriceField = new DataSourceFloatField(
		"negotiatedPrice", "Negotiated Price");
	negotiatedPriceField.setCanEdit(false);

	DataSourceFloatField otherPriceField = new DataSourceFloatField(
		"otherPrice", "Other Price");
	otherPriceField.setCanEdit(false);

	DataSourceTextField commentsField = new DataSourceTextField(
		"lineItemComments", "Comments");
	commentsField.setCanEdit(false);

	DataSourceTextField statusField = new DataSourceTextField(
		"status", "Status");
	statusField.setCanEdit(false);

	DataSourceTextField statusIDField = new DataSourceTextField(
		"statusID", "Status id");
	statusIDField.setCanEdit(false);
	statusIDField.setHidden(true);

	
	DataSourceField actionsField = new DataSourceField("lineItemAction",
		FieldType.TEXT, "Actions");
	actionsField.setCanEdit(false);
	
	// The order given here is the column order, and only the fields listed here become part of the
	// data source.
	setFields(lineItemSeqField, procedureField, unitsRequestedField, unitsAuthorisedField, unitTypeField,
		startDateField, endDateField, serviceTypeField, listPriceField, negotiatedPriceField, statusField,
		actionsField);

	// With all data cached, the first fetch loads the full set and later filtering and sorting
	// happen in the browser, so the default filters added in executeFetch shape that one load.
	setCacheAllData(true);

    }

    @Override
    protected void executeAdd(String requestId, DSRequest request,
	    DSResponse response) throws DataException {

	// The submitted values become a LineItemRecord, which is returned as the only result with
	// status 0 (success) so the grid adds it to its cache without a server round trip.
	JavaScriptObject data = request.getData();
	LineItemRecord serviceLineItemRecord = new LineItemRecord(data);
	LineItemRecord[] serviceLineItemRecords = new LineItemRecord[1];
	serviceLineItemRecords[0] = serviceLineItemRecord;
	response.setStatus(0);
	response.setData(serviceLineItemRecords);
	// Hands the filled response back for this request id.
	processResponse(requestId, response);
    }

    @Override
    protected void executeFetch(String requestId, DSRequest request,
	    DSResponse response) throws DataException {

	try {
	    // The grid's criteria are turned into Filter items, which become the request's criteria.
	    ArrayList<Filter> criteriaArray = getCriterionArray(request
		    .getCriteria());
	    // With no criteria, two defaults are added: myReferralRemindersFilter set to all line item
	    // types, and useLoggedInUserId set to the text true.
	    if (criteriaArray.isEmpty()) {
	

		SimpleFilterItem filter = new SimpleFilterItem(
			"myReferralRemindersFilter",
			LineItemType.ALL.toString());
		criteriaArray.add(filter);

		filter = new SimpleFilterItem("useLoggedInUserId",
			String.valueOf(true));
		criteriaArray.add(filter);
	    }
	    // sortBy is passed on as the raw attribute string and is null when the grid asks for no
	    // sort.
	    String fullSortString = request.getAttributeAsString("sortBy");

	    int startRow = getStartRow(request);
	    int endRow = getEndRow(request);

	    GwtLogger.debug("LineItemDSDS.transformRequest.FETCH "
		    + "Starting:" + startRow + ", ending:" + endRow
		    + " sort: [" + fullSortString + "]" + ", criteria: ["
		    + criteriaArray + "]");

	    // launch the request via the event business service

	    GetLineItemListBySearchCriteriaRequest lineItemRequest = new GetLineItemListBySearchCriteriaRequest(LineItemAsyncCallback.class.getName());
	    // memberId and eventSeq come from the constructor and are sent with every fetch, whatever
	    // the criteria.
	    lineItemRequest.setMemberId(memberId);
	    lineItemRequest.setEventSeq(eventSeq);
	    lineItemRequest.setSortBy(fullSortString);
	    lineItemRequest.setCriteria(criteriaArray);
	    
	    // The call returns at once; LineItemAsyncCallback receives the row bounds (endRow before
	    // startRow in its argument list), the request id and this data source, which it needs to
	    // fill and complete the response.
	    BusinessServiceFactory.getEventBusinessService().execute(
		    lineItemRequest, new LineItemAsyncCallback(response,
			    endRow, startRow, requestId, DS_TYPE, this,
			    lineItemRequest, true, false,
			    BusinessServiceType.EVENT));
	} catch (IllegalStateException e) {
	    // An IllegalStateException while building or sending the request is printed to standard
	    // output and not rethrown.
	    System.out.println(e.getMessage());
	}

    }

    @Override
    protected void executeRemove(String requestId, DSRequest request,
	    DSResponse response) throws DataException {

	// This is the same echo as executeAdd: the removed record is returned as the only result with
	// status 0, so the grid can drop it from its cache by primary key.
	JavaScriptObject data = request.getData();
	LineItemRecord serviceLineItemRecord = new LineItemRecord(data);
	LineItemRecord[] serviceLineItemRecords = new LineItemRecord[1];
	serviceLineItemRecords[0] = serviceLineItemRecord;
	response.setStatus(0);
	response.setData(serviceLineItemRecords);
	processResponse(requestId, response);

    }

    @Override
    protected void executeUpdate(String requestId, DSRequest request,
	    DSResponse response) throws DataException {
	// Updates only write a debug log line.
	GwtLogger.debug("LineItemDSDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected EventBus getEventBus() {
	// Uses the application-wide event bus instead of one passed in.
	return Application.getInstance().getEventBus();
    }

}
