package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberServiceReferralAndAdmissionEventsRequest;
import com.cyvaro.common.shared.service.action.GetMemberServiceReferralAndAdmissionEventsResponse;
import com.cyvaro.memberchart.client.datasource.MemberServiceReferralAndAdmissionEventQueueRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.List;

/**
 * The Class MemberServiceReferralAndAdmissionEventsAsyncCallback.
 */
public class MemberServiceReferralAndAdmissionEventsAsyncCallback extends BaseAsyncCallback<GetMemberServiceReferralAndAdmissionEventsResponse> {
    
    /** The _request id. */
    private final String _requestId;
    
    /** The _ds type. */
    private final String _dsType;
    
    /** The _data source. */
    private final GwtRpcDataSourceInterface _dataSource;
    
    /** The _request. */
    private final GetMemberServiceReferralAndAdmissionEventsRequest _request;
    
    /** The _response. */
    private final DSResponse _response;
    
    /** The _start row. */
    private final int _startRow;
    
    /** The _end row. */
    private final int _endRow;

    /**
     * Instantiates a new member service referral and admission events async callback.
     * 
     * @param endRow the end row
     * @param response the response
     * @param requestId the request id
     * @param startRow the start row
     * @param dsType the ds type
     * @param dataSource the data source
     * @param request the request
     * @param canRetry the can retry
     * @param blockingRetry the blocking retry
     * @param businessServiceType the business service type
     */
    public MemberServiceReferralAndAdmissionEventsAsyncCallback(int endRow, DSResponse response, String requestId, int startRow, String dsType, GwtRpcDataSourceInterface dataSource, GetMemberServiceReferralAndAdmissionEventsRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType){
        // Callback for the member service, referral and admission events fetch; results fill the
        // given DSResponse for the data source. The startRow and endRow arguments are stored but
        // never read here.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        this._endRow = endRow;
        this._response = response;
        this._requestId = requestId;
        this._startRow = startRow;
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
            // Retries reuse this callback, so the stored response and request id carry over to the
            // retried call.
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());        	
        }
    }

    /* (non-Javadoc)
     * @see BaseAsyncCallback#onCancelRetryDialog(java.lang.String, java.lang.Throwable)
     */
    @Override
    protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
    	super.onCancelRetryDialog(failureMessage, caught);
       	// Marking the response as failed and passing it on lets the waiting data source finish
       	// when the user cancels the retry.
       	_response.setStatus(DSResponse.STATUS_FAILURE);
       	_dataSource.processResponse(_requestId, _response);
    }

    /* (non-Javadoc)
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(GetMemberServiceReferralAndAdmissionEventsResponse result) {
        super.onSuccess(result);
        // Outside client code the method returns without answering the data source.
        if (!(GWT.isClient())){
        	return;
        }

        // Unlike the other fetch callbacks, the list is not checked for null; a null event list
        // throws here.
        List<SummaryEventDTO> searchResults = result.getEventList();
		if (searchResults.size() > 0) {
			_response.setTotalRows(searchResults.size());
			_response.setStartRow(0);
			// The whole list is returned as one page: 4 events give start 0, end 3, total 4,
			// whatever range was requested.
			_response.setEndRow(searchResults.size()-1);
			
			MemberServiceReferralAndAdmissionEventQueueRecord[] records = new MemberServiceReferralAndAdmissionEventQueueRecord[searchResults.size()];
	        for (int i=0; i<searchResults.size(); i++) {
	        	records[i] = new MemberServiceReferralAndAdmissionEventQueueRecord(searchResults.get(i));
	        }
	        GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() +  ", " + _response.getEndRow() +  ", " + searchResults.size() + ", " + searchResults.size());
			_response.setData(records);
		} else {
			// With no events the data source still gets an answer, with start, end and total all
			// 0.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			
			MemberServiceReferralAndAdmissionEventQueueRecord[] records = new MemberServiceReferralAndAdmissionEventQueueRecord[0];
			_response.setData(records);
		}
		_dataSource.processResponse(_requestId, _response);
    }

	/* (non-Javadoc)
	 * @see BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Member Service, Referral And Admission Events";
	}
}
