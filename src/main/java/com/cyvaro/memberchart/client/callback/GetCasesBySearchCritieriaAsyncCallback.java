/*
 * Completes a paged grid fetch of member cases found by search criteria. The server's case
 * summaries become MemberSummaryCaseRecord rows in a SmartGWT DSResponse, which is handed back to
 * the data source under the original request id. The start row, end row, request id and response
 * object are captured when the fetch is issued and used only when the answer arrives. Failures go
 * through the base class's retry handling, and if the retry dialog is cancelled the same response
 * is returned marked as failed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberCasesBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCasesResponse;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCaseRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class GetCasesBySearchCritieriaAsyncCallback extends BaseAsyncCallback<GetMemberSummaryCasesResponse>
{
    // LOCALS
	private final int _endRow;
	private final int _startRow;
    private final String _requestId;
    private final String _dsType;
    
    private final DSResponse _response;
    private final GwtRpcDataSourceInterface _dataSource;
    private final GetMemberCasesBySearchCriteriaRequest _request;
		
    public GetCasesBySearchCritieriaAsyncCallback(int endRow,
						                          DSResponse response,
						                          int startRow,
						                          String requestId,
						                          String dsType,
						                          GwtRpcDataSourceInterface dataSource, 
						                          GetMemberCasesBySearchCriteriaRequest request,
						                          boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        _endRow     = endRow;
        _response   = response;
        _startRow   = startRow;
        _requestId  = requestId;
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
	 * Overrides the base cancel hook so the data source still gets an answer for this request id,
	 * with failure status instead of data.
	 */
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) 
	{
		super.onCancelRetryDialog(failureMessage, caught);
		
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(GetMemberSummaryCasesResponse result)
    {
    	super.onSuccess(result);
    	
		//
        // Make sure we are running in GWT
        //
        if (!GWT.isClient()) return;
        
        GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");
        
        ArrayList<MemberSummaryCaseDTO> searchResults = result.getSearchResults();
        
        // When at least one case came back, total rows are taken from the server's total count,
        // run through the base class's evaluateTotalRowsCount, and not from this page's size. A
        // null or empty list takes the else branch, which reports zero rows and an empty record
        // array.
        if ((searchResults != null) && (searchResults.size() > 0))
        {
	        //
	        // Set data source response parameters
	        //
	        _response.setTotalRows(this.evaluateTotalRowsCount(result.getTotalResults(), this.getHumanDescription()));
	        _response.setStartRow(_startRow);
	        // The requested end row is clamped to the server total: asking for rows 0 to 75 when
	        // 40 cases match gives an end row of 40.
	        if (_endRow > result.getTotalResults())
	        	_response.setEndRow(result.getTotalResults());
	        else
	        	_response.setEndRow(_endRow);
	        
	        MemberSummaryCaseRecord[] records = new MemberSummaryCaseRecord[searchResults.size()];
	        
	        for (int i = 0; i < searchResults.size(); i++)
	        {
	            records[i] = new MemberSummaryCaseRecord(searchResults.get(i));
	        }
	        
	        GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalResults() + ", " + searchResults.size());
	        _response.setData(records);
        }
        else
        {
	        _response.setTotalRows(0);
	        _response.setStartRow(0);
	        _response.setEndRow(0);
	        MemberSummaryCaseRecord[] records = new MemberSummaryCaseRecord[0];
	        _response.setData(records);
        }
        
        // Both branches reach this call, so the data source is answered whether or not cases were
        // found; only the early return for a non-client environment skips it.
        _dataSource.processResponse(_requestId, _response);        
    }

    @Override
    public String getHumanDescription()
    {
        return "Member Cases by search criteria";
    }
}
