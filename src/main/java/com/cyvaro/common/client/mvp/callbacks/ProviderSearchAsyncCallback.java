/*
 * Fills a SmartGWT DSResponse from a provider search reply and passes it to the data source under
 * the stored request id, so that a grid fetch completes. On success, each result DTO becomes a
 * ProviderSearchRecord, and the start, end and total row counts are set. On failure, a retry is
 * offered when allowed, and cancelling the retry dialog sends the same response marked as failed.
 * Every path that ends the fetch goes through processResponse with the _requestId and _response
 * captured by the constructor.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.ProviderSearchRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.SearchProviderRequest;
import com.cyvaro.common.shared.service.action.SearchProviderResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

public class ProviderSearchAsyncCallback extends BaseAsyncCallback<SearchProviderResponse>
{
	/**
	 * _startRow and _endRow are the row window the fetch asked for. The end is clipped to the
	 * server's total in onSuccess.
	 */
	private final int _endRow;
	private final DSResponse _response;
	private final int _startRow;
	private final String _requestId;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final SearchProviderRequest _request;
	
	public ProviderSearchAsyncCallback(int endRow, DSResponse response, int startRow, String requestId, String dsType, GwtRpcDataSourceInterface dataSource, SearchProviderRequest request, boolean canRetryFlag, boolean blockingRetryFlag, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetryFlag, blockingRetryFlag, businessServiceType);
		_endRow = endRow;
		_response = response;
		_startRow = startRow;
		_requestId = requestId;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
	}
	
    @Override
    public void onFailure(Throwable caught) {
    	super.onFailure(caught);
    	
    	if(super.canRetry()) 
    		super.onRetry(caught, _request, this, "Could not get providers: " + caught.getMessage());    	
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		
		// The failure status lets the data source end the pending fetch as an error.
		_response.setStatus(RPCResponse.STATUS_FAILURE);
        _dataSource.processResponse(_requestId, _response);
	}
	
    @Override
    public void onSuccess(SearchProviderResponse result) {
    	super.onSuccess(result);
    	
    	// Outside a GWT client runtime, nothing is written to the response and processResponse is
    	// not called.
    	if (!GWT.isClient()) {
		   return;    	
    	}
	   
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");
		
		ArrayList<ProviderSearchResultDTO> searchResults = result.getSearchResults();
		
		// A null or empty list takes the zero-row branch, so either branch leaves an array set as
		// the response data.
		if(searchResults != null && searchResults.size() > 0)
		{
			// The total goes through the base class's evaluateTotalRowsCount rather than being
			// copied straight from getTotalResults.
			_response.setTotalRows(evaluateTotalRowsCount(result.getTotalResults(), "Provider"));

			// Example: a fetch for rows 50 to 75 with 60 total results gets endRow 60, while with
			// 100 total results it keeps 75.
			_response.setStartRow(_startRow);
			//reset endRow if it exceeds totalResults
			if(_endRow > result.getTotalResults())
				_response.setEndRow(result.getTotalResults());
			else
				_response.setEndRow(_endRow);
			ProviderSearchRecord[] records = new ProviderSearchRecord[searchResults.size()];
			for(int i = 0; i < searchResults.size(); i++) {
				records[i] = new ProviderSearchRecord(searchResults.get(i));					
			}
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalResults() + ", " + searchResults.size());
			_response.setData(records);
		}
		else
		{
			// there were no results
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			ProviderSearchRecord[] records = new ProviderSearchRecord[0];
			_response.setData(records);
		}
		// This is reached from both branches, so the fetch completes even when nothing matched.
		_dataSource.processResponse(_requestId, _response);
	}
	
	@Override
	public String getHumanDescription() {
		return "Provider Search";
	}
}
