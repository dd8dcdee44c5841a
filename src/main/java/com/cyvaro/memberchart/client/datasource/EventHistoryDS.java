/*
 * Serves a read-only grid of event history rows. The constructor fixes the event type, sequence
 * and member whose history is wanted, and declares five non-editable columns. Each fetch sends one
 * GetEventHistoryRequest for those fixed values through the event business service. The reply is
 * handled later by EventHistoryAsyncCallback, which receives the request id, the response, the
 * start row and this data source so it can complete the fetch. Add, remove and update only write a
 * debug log line, so the history cannot be changed from the grid.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.EventBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetEventHistoryRequest;
import com.cyvaro.memberchart.client.callback.EventHistoryAsyncCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

/**
 * Class that represents the data source of the event history. 
 */
public class EventHistoryDS extends GwtRpcDataSource {

	private EventHistoryRecord eventHistoryRecord;

	private EventBus _eventBus = null;
	private EventBusinessServiceAsync _eventBusinessAsync;

	/**
	 * These key values are set once in the constructor and reused by every fetch whatever criteria
	 * the grid sends, so showing another event's history needs a new instance.
	 */
	private String eventType;
	private Integer eventSeq;
	private String memberId;

	private Presenter presenter;

	/**
	 * Type tag handed to EventHistoryAsyncCallback with each fetch.
	 */
	public static final String DS_TYPE = "EventHistory";

	public EventHistoryDS(EventBusinessServiceAsync eventBusinessService, EventBus eventBus, String eventType, Integer eventSeq,
			String memberId, Presenter presenter) {
		_eventBus = eventBus;
		_eventBusinessAsync = eventBusinessService;

		this.eventSeq = eventSeq;
		this.eventType = eventType;
		this.memberId = memberId;
		this.presenter = presenter;

		// Field names come from the EventHistoryRecord constants, so the attributes set there fill
		// these columns; the third argument is the column title shown to the user.
		DataSourceField modificationDateField = new DataSourceField(
				EventHistoryRecord.MODIFICATION_DATE, FieldType.DATE,
				"Modification Date");
		modificationDateField.setCanEdit(false);

		DataSourceField modificationTimeField = new DataSourceField(
				EventHistoryRecord.MODIFICATION_TIME, FieldType.TEXT, "Time");
		modificationTimeField.setCanEdit(false);

		DataSourceField uiLabelField = new DataSourceField(
				EventHistoryRecord.UI_LABEL, FieldType.TEXT, "Field");
		uiLabelField.setCanEdit(false);

		DataSourceField modifiedByField = new DataSourceField(
				EventHistoryRecord.MODIFIED_BY, FieldType.TEXT, "Modified By");
		modifiedByField.setCanEdit(false);

		DataSourceField updatedValueField = new DataSourceField(
				EventHistoryRecord.UPDATED_VALUE, FieldType.TEXT,
				"Updated Value");
		updatedValueField.setCanEdit(false);


		// The order given here is the column order: date, time, field label, author, new value.
		setFields(modificationDateField, modificationTimeField, uiLabelField, modifiedByField, updatedValueField);
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("EventHistoryDS.executeAdd !NOT IMPL'd");

	}

	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("EventHistoryDS.executeRemove !NOT IMPL'd");

	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		GwtLogger.debug("EventHistoryDS.executeUpdate !NOT IMPL'd");

	}

	@Override
	protected void executeFetch(final String requestId, DSRequest request,
			final DSResponse response) throws DataException {
		// The row range is read from the grid request, and startRow is passed to the callback
		// together with the response.
		final int startRow = getStartRow(request);
		final int endRow = getEndRow(request);
		// The callback's class name travels inside the request itself, next to the three key
		// values from the constructor.
		GetEventHistoryRequest eventHistoryRequest = new GetEventHistoryRequest(eventType, eventSeq, memberId, EventHistoryAsyncCallback.class.getName());
		// The call returns at once; the grid's response is filled and completed later by
		// EventHistoryAsyncCallback, which also receives this data source and the presenter.
		_eventBusinessAsync.execute(eventHistoryRequest, new EventHistoryAsyncCallback(requestId, response, startRow, DS_TYPE, this, presenter, eventHistoryRequest,
				true, false, BusinessServiceType.EVENT));

	}

	/**
	 * Returns the bus given to the constructor unchanged, so it is null if the caller passed null.
	 */
	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

}
