/*
 * Handles the reply to a member summary claims fetch by filling a waiting SmartGWT DSResponse and
 * handing it back to the data source under the stored request id. On success every claim becomes a
 * record, and each record is built with the record before it, so the records form a chain in list
 * order. The reported start row is the requested one, and the end row is the requested one capped
 * at the claim count. Failure, retry and retry cancellation work as in the other callbacks: a
 * cancelled retry delivers the response marked as failed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryClaimsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryClaimsResponse;
import com.cyvaro.memberchart.client.datasource.MemberSummaryClaimRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaim;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaimDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

/**
 * The Class MemberSummaryClaimSearchAsyncCallback.
 */
public class MemberSummaryClaimSearchAsyncCallback extends BaseAsyncCallback<GetMemberSummaryClaimsResponse> {
    
    /** The _request id. */
    private final String _requestId;
    
    /** The _ds type. */
    private final String _dsType;
    
    /** The _data source. */
    private final GwtRpcDataSourceInterface _dataSource;
    
    /** The _request. */
    private final GetMemberSummaryClaimsRequest _request;
    
    /** The _response. */
    private final DSResponse _response;
    
    /** The _start row. */
    private final int _startRow;
    
    /** The _end row. */
    private final int _endRow;

    /**
     * Instantiates a new member summary claim search async callback.
     * 
     * @param endRow the end row
     * @param response the response
     * @param startRow the start row
     * @param requestId the request id
     * @param dsType the ds type
     * @param dataSource the data source
     * @param request the request
     * @param canRetry the can retry
     * @param blockingRetry the blocking retry
     * @param businessServiceType the business service type
     */
    public MemberSummaryClaimSearchAsyncCallback(int endRow, DSResponse response, int startRow, String requestId, String dsType, GwtRpcDataSourceInterface dataSource, GetMemberSummaryClaimsRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType){
        // The base class receives a new watcher together with the retry flags and service type,
        // and the remaining arguments are kept for the reply.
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
        if (super.canRetry()) {
            // The retry resends the stored request through this same callback, so a later success
            // fills the same DSResponse and request id.
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());        	
        }
    }

    /* (non-Javadoc)
     * @see BaseAsyncCallback#onCancelRetryDialog(java.lang.String, java.lang.Throwable)
     */
    @Override
    protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
    	super.onCancelRetryDialog(failureMessage, caught);
       	// Marking the response as failed before delivering it lets the data source end this
       	// request as an error.
       	_response.setStatus(DSResponse.STATUS_FAILURE);
       	_dataSource.processResponse(_requestId, _response);
    }

    /* (non-Javadoc)
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(GetMemberSummaryClaimsResponse result) {
        super.onSuccess(result);
        // Outside the browser client, the method stops after the base handling and nothing is
        // delivered.
        if (!(GWT.isClient())){
        	return;
        }
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");

		ArrayList<MemberSummaryClaimDTO> searchResults = result.getClaims();

		// A null or empty claim list goes to the else branch, which reports zero rows.
		if (searchResults != null && searchResults.size() > 0) {
			// The total is the full claim count, and the end row is capped at it; for example,
			// with 40 claims, a requested end of 75 gives 40 and a requested end of 20 gives 20.
			_response.setTotalRows(result.getClaims().size());
			_response.setStartRow(_startRow);
			if (_endRow > result.getClaims().size()){
			    _response.setEndRow(result.getClaims().size());				    
			} else {
			    _response.setEndRow(_endRow);
			}

			MemberSummaryClaimRecord previousRecord = null;
			// The array holds every claim whatever the requested window, while the start and end
			// rows only report that window.
			MemberSummaryClaimRecord[] records = new MemberSummaryClaimRecord[searchResults.size()];
	        for (int i=0; i<searchResults.size(); i++) {
	        	// Each element is cast to MemberSummaryClaim, so any other element type throws
	        	// ClassCastException; the first record gets null as its previous record.
	        	MemberSummaryClaimRecord newRecord = new MemberSummaryClaimRecord((MemberSummaryClaim)searchResults.get(i), previousRecord);
	            records[i] = newRecord;
	            // Carrying the new record forward links each later record to the one built just
	            // before it.
	            previousRecord = newRecord;
	        }

	        GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() +  ", " + _response.getEndRow() +  ", " + result.getClaims().size() + ", " + searchResults.size());
			_response.setData(records);
		} else {
			// The empty case reports start and end rows of 0.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			
			MemberSummaryClaimRecord[] records = new MemberSummaryClaimRecord[0];
			_response.setData(records);
		}
		// Both branches deliver the response here once per successful reply.
		_dataSource.processResponse(_requestId, _response);
    }

	/* (non-Javadoc)
	 * @see BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		// This text appears in the retry message built in onFailure.
		return "Get Member Summary Claims";
	}
}
