/*
 * Completes a data-source fetch of a user's reminders. On success it wraps each reminder DTO in a
 * ReminderQueueRecord, sets the row window on the stored DSResponse, and hands the response to the
 * data source under the fetch's request id. On failure it offers a retry of the original request
 * when allowed. Cancelling the retry dialog sends the response marked as failed, so the fetch
 * still ends.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetRemindersForUserRequest;
import com.cyvaro.common.shared.service.action.GetRemindersForUserResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

public final class ReminderQueueAsyncCallback extends BaseAsyncCallback<GetRemindersForUserResponse>
{
	private final int _endRow; 
	private final DSResponse _response;
	private final String _requestId;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	/**
	 * Kept so that onRetry can resend the same request.
	 */
	private final GetRemindersForUserRequest _request;
	
	public ReminderQueueAsyncCallback(int endRow, DSResponse response, String requestId, int startRow, String dsType, GwtRpcDataSourceInterface dataSource, GetRemindersForUserRequest request, boolean canRetryFlag, boolean blockingRetryFlag, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetryFlag, blockingRetryFlag, businessServiceType);
		_endRow = endRow;
		_response = response;
		_requestId = requestId;
		_startRow = startRow;
		_dsType = dsType;
		_dataSource = dataSource;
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
	}
	
    @Override
    public void onSuccess(GetRemindersForUserResponse result) {
    	super.onSuccess(result);
    	
    	// Outside a GWT client, the response is left untouched and never sent to the data source.
    	if (!GWT.isClient()) {
		   return;    	
    	}
		
		ArrayList<ReminderSearchResultDTO> searchResults = result.getSearchResults();
		
		if(searchResults.size() > 0)
		{
			// The total row count goes through evaluateTotalRowsCount with the label Reminder,
			// while endRow is clipped against the raw getTotalResults value.
			_response.setTotalRows(evaluateTotalRowsCount(result.getTotalResults(), "Reminder"));
			_response.setStartRow(_startRow);
			// Example: a fetch for rows 25 to 50 when 30 reminders exist sets endRow 30.
			if(_endRow > result.getTotalResults())
				_response.setEndRow(result.getTotalResults());
			else
				_response.setEndRow(_endRow);
			
			ReminderQueueRecord[] records = new ReminderQueueRecord[searchResults.size()];
			for(int i = 0; i < searchResults.size(); i++) {
				// Every record gets an empty string as its second argument.
				records[i] = new ReminderQueueRecord(searchResults.get(i), "");					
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
			ReminderQueueRecord[] records = new ReminderQueueRecord[0];
			_response.setData(records);
		}
		// Runs after both branches, so an empty result still completes the fetch.
		_dataSource.processResponse(_requestId, _response);
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Reminder Queue";
	}
}
