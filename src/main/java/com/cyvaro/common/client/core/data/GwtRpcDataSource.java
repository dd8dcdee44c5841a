package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.DSDataFormat;
import com.smartgwt.client.types.DSProtocol;

import java.util.ArrayList;
import java.util.Map;

/**
 * Client-side data source whose requests are answered by GWT-RPC calls instead of a data URL.
 * Each fetch, add, update or remove goes to the matching execute method with a DSResponse to
 * fill; the subclass, or the RPC callback it starts, hands that response back through
 * processResponse with the same request id.
 */
public abstract class GwtRpcDataSource extends DataSource implements GwtRpcDataSourceInterface {

	public GwtRpcDataSource() {
		// With CLIENTCUSTOM no HTTP request is sent. Each request stays open until processResponse
		// is called with its id.
		setDataProtocol(DSProtocol.CLIENTCUSTOM);
		setDataFormat(DSDataFormat.CUSTOM);
		setClientOnly(false);
	}

	@Override
	protected Object transformRequest(final DSRequest request) {
		final String requestId = request.getRequestId();
		final DSResponse response = new DSResponse();
		// clientContext is copied so the caller's callback gets back what it set on the request.
		response.setAttribute("clientContext", request.getAttributeAsObject("clientContext"));
		// Preset to success; only the execute methods or the catch below change it to failure.
		response.setStatus(RPCResponse.STATUS_SUCCESS);
		// Answered after this returns, as an RPC would be: a ResultSet that loads all rows at once
		// (a combo box's pick list) marks its fetch pending only after the data source call returns,
		// so an answer given at once (from data already held) would leave it loading forever.
		Scheduler.get().scheduleDeferred(new ScheduledCommand() {
			@Override
			public void execute() {
				dispatch(requestId, request, response);
			}
		});
		return request.getData();
	}

	private void dispatch(String requestId, DSRequest request, DSResponse response) {
		try {
			switch (request.getOperationType()) {
				case FETCH:
					executeFetch(requestId, request, response);
					break;
				case ADD:
					executeAdd(requestId, request, response);
					break;
				case UPDATE:
					executeUpdate(requestId, request, response);
					break;
				case REMOVE:
					executeRemove(requestId, request, response);
					break;
				default:
					break;
			}
		} catch (DataException e) {
			// The request must still be answered, or the grid waiting on it never completes.
			GwtLogger.debug("GwtRpcDataSource.transformRequest failed: " + e.getMessage(), e);
			response.setStatus(RPCResponse.STATUS_FAILURE);
			processResponse(requestId, response);
		}
	}

	/**
	 * One filter per criterion of the request, its value as text; criteria with no value are left
	 * out. A null criteria gives an empty list.
	 */
	protected ArrayList<Filter> getCriterionArray(Criteria criteria) {
		ArrayList<Filter> criterionArray = new ArrayList<Filter>();
		if (criteria == null) {
			return criterionArray;
		}
		Map<?, ?> values = criteria.getValues();
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			if (entry.getValue() != null) {
				// Keys and values are turned into text, in the map's iteration order. For example,
				// {age: 42} becomes the filter ("age", "42").
				criterionArray.add(new SimpleFilterItem(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
			}
		}
		return criterionArray;
	}

	/**
	 * The first row asked for, 0 when the request names none.
	 */
	protected Integer getStartRow(DSRequest request) {
		return request.getStartRow() == null ? 0 : request.getStartRow();
	}

	/**
	 * The row after the last one asked for, 0 when the request names none (a fetch of all data).
	 */
	protected Integer getEndRow(DSRequest request) {
		// For example, startRow 0 and endRow 75 ask for rows 0 through 74.
		return request.getEndRow() == null ? 0 : request.getEndRow();
	}

	/**
	 * Each execute method must end with processResponse for requestId, or the request never
	 * completes. Throwing DataException has the failure answered for it.
	 */
	protected abstract void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException;

	protected abstract void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException;

	protected abstract void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException;

	protected abstract void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException;

	protected abstract EventBus getEventBus();
}
