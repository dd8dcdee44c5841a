/*
 * Handles the reply to a member savings detail fetch by filling a waiting SmartGWT DSResponse and
 * handing it back to the data source under the stored request id. On success it drops details
 * whose with and without dollar amounts are both null, wraps the rest in records and reports them
 * as rows 0 to n-1. On failure the base class handles the error, and when retry is allowed the
 * same request is offered for a retry. If the user cancels that retry, the response is marked as
 * failed and still delivered, so the data source gets a reply for this request id.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.MemberSavingsDetailRequest;
import com.cyvaro.common.shared.service.action.MemberSavingsDetailResponse;
import com.cyvaro.memberchart.client.datasource.MemberSavingsDetailRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

/**
 * The Class MemberSavingsDetailAsyncCallback.
 */
public class MemberSavingsDetailAsyncCallback extends BaseAsyncCallback<MemberSavingsDetailResponse> {

    /** The _request id. */
    private final String _requestId;

    /** The _ds type. */
    private final String _dsType;

    /** The _data source. */
    private final GwtRpcDataSourceInterface _dataSource;
    
    /** The _response. */
    private final DSResponse _response;

    /** The _request. */
    private final MemberSavingsDetailRequest _request;
    
    /** The _start row. */
    private final int _startRow;
    
    /** The _end row. */
    private final int _endRow;

    /**
     * Argument order (endRow, response, startRow, requestId, ...) differs from the field order, so
     * callers must pass values in exactly this order.
     */
    public MemberSavingsDetailAsyncCallback(int endRow, DSResponse response, 
    		int startRow, String requestId, String dsType, 
    		GwtRpcDataSourceInterface dataSource, 
    		MemberSavingsDetailRequest request, boolean canRetry, 
    		boolean blockingRetry, BusinessServiceType businessServiceType) {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        this._endRow = endRow;
        this._response = response;
        this._startRow = startRow;
        this._requestId = requestId;
        this._dsType = dsType;
        this._dataSource = dataSource;
        this._request = request;
    }

    /* (non-Javadoc)
     * @see BaseAsyncCallback#onFailure(java.lang.Throwable)
     */
    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);
        // When retry is not allowed, nothing here calls processResponse, so only the base failure
        // handling runs.
        if (super.canRetry()) {
            // Passing this callback and the original request lets a retry resend the same request
            // and fill the same DSResponse.
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());        	
        }
    }

    /* (non-Javadoc)
     * @see BaseAsyncCallback#onCancelRetryDialog(java.lang.String, java.lang.Throwable)
     */
    @Override
    protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
    	super.onCancelRetryDialog(failureMessage, caught);
       	// The status must be set before processResponse so the data source receives this reply as
       	// a failure.
       	_response.setStatus(DSResponse.STATUS_FAILURE);
       	_dataSource.processResponse(_requestId, _response);
    }

    /* (non-Javadoc)
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(MemberSavingsDetailResponse result) {
        super.onSuccess(result);
        // GWT.isClient() is false outside the browser client, for example in a plain JVM, and then
        // the response is left untouched after the base handling.
        if (!(GWT.isClient())){
        	return;
        }
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");

		ArrayList<MemberSavingsDetailDTO> searchResults = result.getSearchResults();
		ArrayList<MemberSavingsDetailDTO> alteredSearchResults = new ArrayList<MemberSavingsDetailDTO>();
		
		// A null or empty list goes to the else branch and yields an empty record array.
		if (searchResults != null && searchResults.size() > 0) {
	        // Remove item in record where both Services and Retail are null
	        for (int i=0; i<searchResults.size(); i++) {
	        	MemberSavingsDetailDTO detailDTO = searchResults.get(i);
	        	// A detail is kept when at least one of the two dollar amounts is set; for
	        	// example, 5 results with 2 of them having both amounts null give 3 records.
	        	if (detailDTO.getWithCMDollars()==null && detailDTO.getWithoutCMDollars()==null) {
	        		//Remove ServiceRetail with BOTH services & retail null
	        	} else {
	        		alteredSearchResults.add(detailDTO);
	        	}
	        }

			// Counts come from the filtered list and ignore the requested row window; with 3 kept
			// details, total is 3, start is 0 and end is 2.
			_response.setTotalRows(alteredSearchResults.size());
			_response.setStartRow(0);
			_response.setEndRow(alteredSearchResults.size()-1);
			
			MemberSavingsDetailRecord[] records = new MemberSavingsDetailRecord[alteredSearchResults.size()];
	        for (int i=0; i<alteredSearchResults.size(); i++) {
	        	records[i] = new MemberSavingsDetailRecord(alteredSearchResults.get(i));
	        }
	        GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = 0, " + alteredSearchResults.size() +  ", " + (alteredSearchResults.size()-1)+ ", " + alteredSearchResults.size());
			_response.setData(records);
		} else {
			// With no rows, end row is 0 rather than -1.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			
			MemberSavingsDetailRecord[] records = new MemberSavingsDetailRecord[0];
			_response.setData(records);
		}
		// Both branches reach this line, so each successful reply is delivered exactly once.
		_dataSource.processResponse(_requestId, _response);
    }

    @Override
    public String getHumanDescription() {
        // This text is built into the retry message shown on failure.
        return "Member Savings Detail";
    }
}
