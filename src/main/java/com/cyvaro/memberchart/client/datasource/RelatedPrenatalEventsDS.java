/*
 * Serves one member's prenatal events, read-only, to a SmartGWT grid through the event business
 * service. A fetch takes the member id from the first criterion and puts it in a
 * GetRelatedPrenatalEventsRequest. It hands that request to the service together with a
 * RelatedPrenatalEventsAsyncCallback, which receives the requested row window, the response and
 * this data source, and completes the request once the service answers. Add, remove and update
 * only log. The field names used here equal the attribute keys defined in
 * RelatedPrenatalEventsRecord, which is what lets those records fill the columns.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.EventBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetRelatedPrenatalEventsRequest;
import com.cyvaro.memberchart.client.callback.RelatedPrenatalEventsAsyncCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class RelatedPrenatalEventsDS extends GwtRpcDataSource {
	
	// ds type
	public static final String DS_TYPE = "RelatedPrenatalEventsDS";
	
	/**
	 * Given at construction and returned by getEventBus for the base class.
	 */
	private EventBus _eventBus = null;
	/**
	 * Service that every fetch sends its request through.
	 */
	private EventBusinessServiceAsync _eventBusinessService;
	
	/**
	 * Creates the read-only data source for a member's related prenatal events.
	 */
	public RelatedPrenatalEventsDS(EventBusinessServiceAsync dataService, EventBus eventBus) {
		_eventBusinessService = dataService;
		_eventBus = eventBus;
				
        // Each name matches a constant on RelatedPrenatalEventsRecord, for example EVENT_SEQ, so
        // the attributes that record sets appear under these fields.
        DataSourceField eventSequenceField = new DataSourceField("eventQueueEventSeq", FieldType.INTEGER, "Event Sequence");
        eventSequenceField.setCanEdit(false);  
             
        DataSourceField eventDateField = new DataSourceField("eventQueueEventDate", FieldType.DATE, "Event Date");
        eventDateField.setCanEdit(false);
       
        DataSourceField eventDescriptionField = new DataSourceField("eventQueueEventDescr", FieldType.TEXT, "Event Description");
        eventDescriptionField.setCanEdit(false);  
        
        DataSourceField edcDateField = new DataSourceField("edcDate", FieldType.DATE, "EDC Date");
        edcDateField.setCanEdit(false);
       
        DataSourceField lastMenstrualDateField = new DataSourceField("lastMenstrualDate", FieldType.DATE, "EDC Date");
        lastMenstrualDateField.setCanEdit(false);
       
        DataSourceField firstPrenatalVisitDateField = new DataSourceField("firstPrenatalVisitDate", FieldType.DATE, "EDC Date");
        firstPrenatalVisitDateField.setCanEdit(false);
        
        DataSourceField gestationAgeField = new DataSourceField("gestationAge", FieldType.TEXT, "Gestation Age");
        gestationAgeField.setCanEdit(false);  
        
        DataSourceField birthCountField = new DataSourceField("birthCount", FieldType.TEXT, "Birth Count");
        birthCountField.setCanEdit(false);     
        
        DataSourceField obProviderField = new DataSourceField("OBProvider", FieldType.TEXT, "OB Provider");
        obProviderField.setCanEdit(false);  
        
        DataSourceField prenatalCareField = new DataSourceField("prenatalCare", FieldType.TEXT, "Prenatal Care");
        prenatalCareField.setCanEdit(false);  
        
        DataSourceField displayField = new DataSourceField("display", FieldType.TEXT, "Display");
        displayField.setCanEdit(false);  
        
		// Only the fields in this array become fields of the data source, and in this order:
		// sequence first, then the combined display text, then the dates and the details.
		setFields(new DataSourceField[]{
				 eventSequenceField,
				 displayField,
				 eventDateField,
				 edcDateField,
				 lastMenstrualDateField,
				 firstPrenatalVisitDateField,
				 prenatalCareField,
				 obProviderField,
				 eventDescriptionField
				 });   
	}
	
	@Override
	protected void executeFetch(final String requestId,	final DSRequest request, final DSResponse response) throws DataException {
		// The base class turns the request criteria into Filter objects. The sortBy string is read
		// here only for the debug line.
		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
		String fullSortString = request.getAttributeAsString("sortBy");

		// The paging window comes from the request and is passed to the callback, not placed on
		// the service request.
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);

		GwtLogger.debug("RelatedPrenatalEventsDSDS.transformRequest.FETCH Starting:" + startRow + ", ending:" + endRow + 
				" sort: [" + fullSortString + "], criteria: [" + criterionArray + "]");		

		// The caller must put the member id in the first criterion, as a SimpleFilterItem. An
		// empty criteria list makes get(0) throw IndexOutOfBoundsException, and any other filter
		// type makes the cast fail.
		SimpleFilterItem filterItem = (SimpleFilterItem) criterionArray.get(0);
		
		// The request is built with the name of the same callback class that is handed to execute
		// below.
		GetRelatedPrenatalEventsRequest memberEventsRequest = new GetRelatedPrenatalEventsRequest(RelatedPrenatalEventsAsyncCallback.class.getName());
    	
    	memberEventsRequest.setMemberId(filterItem.getValue());

    	// execute returns at once. The callback later fills and completes the response, using
    	// endRow, startRow, requestId, DS_TYPE and this data source.
    	_eventBusinessService.execute(memberEventsRequest, new RelatedPrenatalEventsAsyncCallback(endRow, 
    			response, requestId, startRow, DS_TYPE, this, memberEventsRequest, true, false, BusinessServiceType.MEMBER)); 
	
	}

	@Override
	protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("RelatedPrenatalEventsDSDS.transformRequest.ADD !NOT IMPL'd");
	}

	@Override
	protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("RelatedPrenatalEventsDSDS.transformRequest.REMOVE !NOT IMPL'd");		
	}

	@Override
	protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
		GwtLogger.debug("RelatedPrenatalEventsDSDS.transformRequest.UPDATE !NOT IMPL'd");		
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}
}
