/*
 * Grid data source listing appeal-related events for one member. The constructor stores the event
 * business service and event bus and declares read-only columns keyed by the constants of
 * AppealRelatedEventQueueRecord. A fetch reads the member id from the first filter criterion,
 * builds a GetAppealRelatedEventRequest and passes paging and the response to
 * AppealRelatedEventAsyncCallback, which fills and finishes the response. Add, remove and update
 * only log.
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
import com.cyvaro.common.shared.service.action.GetAppealRelatedEventRequest;
import com.cyvaro.memberchart.client.callback.AppealRelatedEventAsyncCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class AppealRelatedEventQueueDS extends GwtRpcDataSource {


    // = Data Source Constants =
    public static final String DS_TYPE = "AppealRelatedEventQueueDS";


    /**
     * Handed to the base class through getEventBus; set only in the constructor.
     */
    private EventBus _eventBus = null;
    private EventBusinessServiceAsync _eventBusinessService = null;


    /**
     *
     *
     * @param dataService event business service
     * @param eventBus event bus
     */
    public AppealRelatedEventQueueDS(EventBusinessServiceAsync dataService, EventBus eventBus) {
        super();

        _eventBusinessService = dataService;
        _eventBus = eventBus;

        DataSourceField eventSequenceField = new DataSourceField(AppealRelatedEventQueueRecord.EVENT_SEQ, FieldType.INTEGER, "Event Sequence");
        eventSequenceField.setCanEdit(false);

        DataSourceField authorizationNumberField = new DataSourceField(AppealRelatedEventQueueRecord.AUTHORIZATION_NUMBER, FieldType.TEXT, "Authorization Number");
        authorizationNumberField.setCanEdit(false);

        DataSourceField eventDateField = new DataSourceField(AppealRelatedEventQueueRecord.EVENT_DATE, FieldType.DATE, "Event Date");
        eventDateField.setCanEdit(false);

        DataSourceField eventDescriptionField = new DataSourceField(AppealRelatedEventQueueRecord.EVENT_DESCRIPTION, FieldType.TEXT, "Event Description");
        eventDescriptionField.setCanEdit(false);

        DataSourceField displayField = new DataSourceField(AppealRelatedEventQueueRecord.DISPLAY, FieldType.TEXT, "Display");
        displayField.setCanEdit(false);

        DataSourceField eventTypeField = new DataSourceField(AppealRelatedEventQueueRecord.EVENT_TYPE, 		FieldType.TEXT, "Event Type");
        eventTypeField.setCanEdit(false);

        // Display is registered second, right after the sequence, not in the order the fields were
        // built.
        setFields(eventSequenceField, displayField, authorizationNumberField, eventDateField, eventTypeField, eventDescriptionField);

    }

    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException{

        ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
        // sortBy is read only for the debug log below; it is not put on the service request.
        String fullSortString = request.getAttributeAsString("sortBy");

        int startRow = getStartRow(request);
        int endRow = getEndRow(request);

        GwtLogger.debug("AppealRelatedEventQueueDSDS.transformRequest.FETCH Starting:" + startRow
                        + ", ending:" + endRow + " sort: [" + fullSortString + "], criteria: [" + criterionArray + "]");

        // = issue a process service
        SimpleFilterItem filterItem = (SimpleFilterItem) criterionArray.get(0);
        // The member id comes from the first criterion, which must be a SimpleFilterItem: an empty
        // criteria list throws at get(0) above and another filter type throws ClassCastException.
        // The request is tagged with the callback's class name.
        GetAppealRelatedEventRequest getAppealRelatedEventRequest = new GetAppealRelatedEventRequest(AppealRelatedEventAsyncCallback.class.getName());
        getAppealRelatedEventRequest.setMemberId(filterItem.getValue());

        // = issue an operation request
        _eventBusinessService.execute(getAppealRelatedEventRequest,
                new AppealRelatedEventAsyncCallback(endRow, response, requestId, startRow, DS_TYPE, this, getAppealRelatedEventRequest, true, false, BusinessServiceType.EVENT));

    }

    // submit & add functions not required
    @Override
    protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException{
        GwtLogger.debug("AppealRelatedEventQueueDSDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException{
        GwtLogger.debug("AppealRelatedEventQueueDSDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException{
        GwtLogger.debug("AppealRelatedEventQueueDSDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    /**
     * Supplies the bus given to the constructor to GwtRpcDataSource; it is null if null was
     * passed.
     */
    @Override
    protected EventBus getEventBus() {
        return _eventBus;
    }

}
