/*
 * Turns a provider suggestion reply into SmartGWT records for a data source fetch, pairing each
 * result with the search term that produced it. Success sets the row counts and data on the stored
 * DSResponse. Failure offers a retry when allowed. Cancelling the retry sends the response marked
 * as failed and shows a message asking the user to search again. The data source receives the
 * response under the same request id on both the success path and the cancel path.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.ProviderSuggestionRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetProviderSuggestionsRequest;
import com.cyvaro.common.shared.service.action.GetProviderSuggestionsResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.SC;

import java.util.ArrayList;

public final class ProviderSuggestionAsyncCallback extends BaseAsyncCallback<GetProviderSuggestionsResponse>
{
	private final int _endRow; 
	private final DSResponse _response;
	private final String _requestId;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	/**
	 * Passed to every ProviderSuggestionRecord built in onSuccess. This class does not send it
	 * anywhere else.
	 */
	private final String _searchTerm;
	private final GetProviderSuggestionsRequest _request;
	
	public ProviderSuggestionAsyncCallback(int endRow, DSResponse response, String requestId, int startRow, String dsType, GwtRpcDataSourceInterface dataSource, String searchTerm, GetProviderSuggestionsRequest request, boolean canRetryFlag, boolean blockingRetryFlag, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetryFlag, blockingRetryFlag, businessServiceType);
		_endRow = endRow;
		_response = response;
		_requestId = requestId;
		_startRow = startRow;
		_dsType = dsType;
		_dataSource = dataSource;
		_searchTerm = searchTerm;
		_request = request;
	}
	
    @Override
    public void onFailure(Throwable caught) {
    	super.onFailure(caught);
    	
    	if(super.canRetry())
    		super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());    	
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		
		_response.setStatus(RPCResponse.STATUS_FAILURE);
        _dataSource.processResponse(_requestId, _response);
        
        // The automatic retry was cancelled, so the user is asked to repeat the search by hand.
        SC.say("Retrieval of Provider matches has failed. Please try your search again.");
	}
	
    @Override
    public void onSuccess(GetProviderSuggestionsResponse result) {
    	super.onSuccess(result);
    	
    	if (!GWT.isClient()) {
		   return;    	
    	}
		
		ArrayList<ProviderSearchResultDTO> searchResults = result.getProviderSuggestions();
		
		// A non-empty list takes the paging branch, and an empty one produces a zero-row response.
		if(searchResults.size() > 0)
		{
			// The total is copied straight from getTotalSuggestions, not passed through
			// evaluateTotalRowsCount as in the search callbacks.
			_response.setTotalRows(result.getTotalSuggestions());
			_response.setStartRow(_startRow);
			// Example: a fetch for rows 0 to 75 with 12 total suggestions gets endRow 12, while
			// one with 200 suggestions keeps 75.
			if(_endRow > result.getTotalSuggestions())
				_response.setEndRow(result.getTotalSuggestions());
			else
				_response.setEndRow(_endRow);
			ProviderSuggestionRecord[] records = new ProviderSuggestionRecord[searchResults.size()];
			for(int i = 0; i < searchResults.size(); i++) {
				// Each element is cast to ProviderSearchResult before it is wrapped, so an element
				// of another runtime type throws ClassCastException here.
				records[i] = new ProviderSuggestionRecord((ProviderSearchResult)searchResults.get(i), _searchTerm);					
			}
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalSuggestions() + ", " + searchResults.size());
			_response.setData(records);
		}
		else
		{
			// there were no results
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			ProviderSuggestionRecord[] records = new ProviderSuggestionRecord[0];
			_response.setData(records);
		}
		_dataSource.processResponse(_requestId, _response);
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Provider Suggestions";
	}
}
