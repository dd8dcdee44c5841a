/*
 * Serves as the reply handler for a data source fetch of related prenatal events. It turns each
 * SummaryPrenatalEventDTO into a RelatedPrenatalEventsRecord and fills the SmartGWT DSResponse
 * that was handed in. The data source, request id and response object are captured at
 * construction. A success, with or without rows, and a cancelled retry dialog each end by calling
 * processResponse with that request id. A retried failure resubmits the stored request with this
 * same callback, so the captured response is filled in on a later call.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetRelatedPrenatalEventsRequest;
import com.cyvaro.common.shared.service.action.GetRelatedPrenatalEventsResponse;
import com.cyvaro.memberchart.client.datasource.RelatedPrenatalEventsRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEventDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.List;

public class RelatedPrenatalEventsAsyncCallback
	extends BaseAsyncCallback<GetRelatedPrenatalEventsResponse> {
	

	private final int _endRow;
	private final DSResponse _response;
	/**
	 * Identifies the pending fetch that processResponse completes; it must match the id the data
	 * source issued.
	 */
	private final String _requestId;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final GetRelatedPrenatalEventsRequest _request;

	
	public RelatedPrenatalEventsAsyncCallback(int endRow, 
												DSResponse response, String requestId,
												int startRow, String dsType, GwtRpcDataSourceInterface dataSource,
												GetRelatedPrenatalEventsRequest request,
												boolean canRetry, boolean blockingRetry, 
												BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._endRow = endRow;
		this._response = response;
		this._requestId = requestId;
		this._startRow = startRow;
		this._dsType = dsType;
		this._dataSource = dataSource;
		this._request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()){
			super.onRetry(caught, this._request, this, 
					"Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
		}
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		
		// report the failure to the data source
		_response.setStatus(-1);
		// Passing the same requestId completes the pending fetch with the failure status just set.
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(GetRelatedPrenatalEventsResponse result) {
		super.onSuccess(result);

		if (!(GWT.isClient())) {
			return;
		}

		// The list must not be null, since size() is called on it directly.
		List<SummaryPrenatalEventDTO> searchResults = result.getEventList();

		// For 3 results the response reports total 3, start 0 and end 2. The end row is the last
		// index, and rows are numbered from 0 across the whole list, so everything returned
		// arrives as one page.
		if (searchResults.size() > 0) {
			_response.setTotalRows(searchResults.size());
			_response.setStartRow(0);
			_response.setEndRow(searchResults.size() - 1);

			RelatedPrenatalEventsRecord[] records = 
				new RelatedPrenatalEventsRecord[searchResults.size()];
			// Records keep the list's order, so records[i] wraps the i-th event from the server.
			for (int i = 0; i < searchResults.size(); i++) {
				records[i] = 
					new RelatedPrenatalEventsRecord(searchResults.get(i));
			}
			
			GwtLogger.debug(this._dsType+"DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + 
					_response.getStartRow() + ", " + _response.getEndRow() + ", " + searchResults.size() + ", " + searchResults.size());
			_response.setData(records);
		} 
		else {
			// An empty list still yields a complete response with zero rows, start and end both 0
			// and an empty record array, so processResponse is called on this path too.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);

			RelatedPrenatalEventsRecord[] records = new RelatedPrenatalEventsRecord[0];
			_response.setData(records);
		}
		_dataSource.processResponse(_requestId, _response);
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Related Prenatal Events";
	}
}
