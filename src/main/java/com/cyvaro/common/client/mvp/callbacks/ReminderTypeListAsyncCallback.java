/*
 * Loads the list of reminder types into a data-source fetch. The whole list arrives in one reply,
 * so its size serves as the total row count. Each lookup DTO becomes a ReminderTypeRecord, and the
 * filled DSResponse goes to the data source under the stored request id. Failures are retried
 * through the base class when allowed, and a cancelled retry reports the response as failed to the
 * same data source.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.ReminderTypeRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReminderTypeListRequest;
import com.cyvaro.common.shared.service.action.GetReminderTypeListResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

public class ReminderTypeListAsyncCallback extends BaseAsyncCallback<GetReminderTypeListResponse>
{
	final private int endRow; 
	final private DSResponse response;
	final private int startRow;
	final private String requestId;
	final private String dsType;
	final private GwtRpcDataSourceInterface dataSource;
	final private GwtLogger logger;
	final private GetReminderTypeListRequest request;
	
	public ReminderTypeListAsyncCallback(int endRow, DSResponse response,
										 int startRow, String requestId,
										 String dsType,
										 GwtRpcDataSourceInterface dataSource,
										 GwtLogger logger,
										 GetReminderTypeListRequest request,
										 boolean canRetryFlag,
										 boolean blockingRetryFlag,
										 BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetryFlag, blockingRetryFlag, businessServiceType);
		
		this.endRow = endRow;
		this.response = response;
		this.startRow = startRow;
		this.requestId = requestId;
		this.dsType = dsType;
		this.dataSource = dataSource;
		this.logger = logger;
		this.request = request;			
	}
	
 	@Override
    public void onFailure(Throwable caught) { 
 		super.onFailure(caught);

 		// When no retry is possible, or the retry is cancelled, the data source is told of the
 		// failure in onCancelRetryDialog; while a retry is possible, nothing is sent to it here.
 		if(super.canRetry())
 			super.onRetry(caught, request, this, "Getting the Worklist Batch Inclusion Reminder Type List failed: " + caught.getMessage());    	
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// The response is marked as failed before it is handed over, so the fetch ends as an
		// error.
		response.setStatus(RPCResponse.STATUS_FAILURE);
		dataSource.processResponse(requestId, response);
	}
	
	@Override
    public void onSuccess(GetReminderTypeListResponse result) {
		super.onSuccess(result);
		
		// When not running as a GWT client, nothing is written and processResponse is not called.
		if (!GWT.isClient()) 
		   return;    	
			
		ArrayList<ReminderTypeLookupDTO> searchResults = result.getReminderTypeList();
				
		// A null list is handled the same as an empty one and yields a zero-row response.
		if(searchResults != null && searchResults.size() > 0)
		{
			// The total is the size of the list in this reply, not a separate count from the
			// server.
			response.setTotalRows(result.getReminderTypeList().size());	
			response.setStartRow(startRow);
			// Example: the grid asks for rows 0 to 75 and 8 types come back, so the total is 8 and
			// endRow is 8. All records are set regardless of the requested window.
			if (endRow > result.getReminderTypeList().size())
				response.setEndRow(result.getReminderTypeList().size());
			else
				response.setEndRow(endRow);				

			ReminderTypeRecord[] records = new ReminderTypeRecord[searchResults.size()];
			for(int i = 0; i < searchResults.size(); i++)
			{				
				records[i] = new ReminderTypeRecord(searchResults.get(i));					
			}
 			response.setData(records);
		}
		else
		{
			// there were no results
			response.setTotalRows(0);
			response.setStartRow(0);
			response.setEndRow(0);
			ReminderTypeRecord[] records = new ReminderTypeRecord[0];
			response.setData(records);
		}
		// Reached from both branches, so once the client check passes, the fetch is always
		// completed.
		dataSource.processResponse(requestId, response);

	}
	
	@Override
	public String getHumanDescription() {
		return "Get list of Reminder Types for Worklist Batch inclusion criteria.";
	}	

}
