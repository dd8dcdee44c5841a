/*
 * Completes a SmartGWT fetch of a member's conditions. The list returned by the server becomes
 * MemberConditionRecord rows in the captured DSResponse, which is passed back to the
 * GwtRpcDataSource under the original request id. The start row, request id and response are set
 * when the fetch is issued and read when the answer arrives. Failures go through the base retry
 * flow, and cancelling the retry dialog returns the same response marked as failed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberConditionRequest;
import com.cyvaro.common.shared.service.action.GetMemberConditionResponse;
import com.cyvaro.memberchart.client.datasource.MemberConditionRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

/**
 * Handles success or failure for fetching the member's conditions.
 */

public final class GetMemberConditionAsyncCallback extends BaseAsyncCallback<GetMemberConditionResponse>
{
    private final DSResponse _response;
    private final String _requestId;
    private final int _startRow;
    private final String _dsType;
    
    private final GetMemberConditionRequest _request;
    private final GwtRpcDataSource _dataSource;
	
    
    public GetMemberConditionAsyncCallback(DSResponse response,
                                 String requestId,
                                 int startRow,
                                 String dsType,
                                 GwtRpcDataSource dataSource, 
                                 GetMemberConditionRequest request,
                                 boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        _response   = response;
        _requestId  = requestId;
        _startRow   = startRow;
        _dsType     = dsType;
        _dataSource = dataSource;
        _request    = request;
    }
    
    @Override
	public void onFailure(Throwable caught)
    {
    	super.onFailure(caught);
    	if (super.canRetry())
    	{
    		super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    	}
    }
    
	/**
	 * Keeps the base cancel behaviour and also answers the data source for this request id with
	 * failure status, rather than leaving it unanswered.
	 */
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) 
	{
		super.onCancelRetryDialog(failureMessage, caught);
		
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

    @Override
    public void onSuccess(GetMemberConditionResponse result)
    {
    	// The base class sees the result first. Outside the GWT client the method then returns
    	// before processResponse, so no answer is delivered.
    	super.onSuccess(result);

        //
        // Make sure we are running in GWT
        //
        if (!GWT.isClient()) return;

        // A null list is replaced by an empty one, so both null and empty results take the
        // zero-row branch.
        ArrayList<MemberConditionDTO> searchResults = ((result.getSearchResultList() != null) ? result.getSearchResultList() : new ArrayList<MemberConditionDTO>());

        // In this branch, total rows is this list's size and not a server-wide count, and the end
        // row is the start row plus that size. For example, starting at row 20 with 5 conditions
        // gives start 20, end 25, total 5.
        if (searchResults.size() > 0)
        {
        	// Set values in the DSResponse
            _response.setTotalRows(searchResults.size());
            _response.setStartRow(_startRow);
            _response.setEndRow(_startRow + searchResults.size());
            
            MemberConditionRecord[] records = new MemberConditionRecord[searchResults.size()];

            for (int i = 0; i < searchResults.size(); i++)
            {
                records[i] = new MemberConditionRecord(searchResults.get(i));
            }

            GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response.getTotalRows() + ", " + searchResults.size());
            _response.setData(records);
        }
        else
        {
            _response.setTotalRows(0);
            _response.setStartRow(0);
            _response.setEndRow(0);
            MemberConditionRecord[] records = new MemberConditionRecord[0];
            _response.setData(records);
        }

        // This call is reached from both branches, so the data source is answered whether or not
        // any conditions were found.
        _dataSource.processResponse(_requestId, _response);    	
    	
    }
    
    @Override
    public String getHumanDescription()
    {
        return "Get Member Conditions";
    }
}
