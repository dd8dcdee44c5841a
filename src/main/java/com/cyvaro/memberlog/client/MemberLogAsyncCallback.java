package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberLogListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberLogListBySearchCriteriaResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogMemberSearchResultDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

/**
 * This AsyncCallback is used to respond to the success or failed completion of the get member log request
 * that has been sent to the business service layer.
 */
public final class MemberLogAsyncCallback extends BaseAsyncCallback<GetMemberLogListBySearchCriteriaResponse> {

    private final DSResponse            _response;
    private final String                _requestId;
    private final int                   _startRow;
    private final String                _dsType;
    private final GwtRpcDataSource      _dataSource;
    private final MemberLogView      _myWorkTabView;
    private final GetMemberLogListBySearchCriteriaRequest _request;

    /**
     * Create an asynchronous service call back context that will be parameterized by knowledge of the
     * request, the view receiving the results, and the request context for eventual response. The caller
     * will provide this knowledge when instantiating this callback.
     * 
     * @param response a DSResponse object associated with the request for intermediate processing
     * @param requestId the request identifier
     * @param startRow query start row
     * @param dsType dataSource type
     * @param dataSource data source
     * @param memberLogView the member log view that receives the loaded records
     * @param request the Request object detailing the servers search criteria call
     * @param canRetry Should the UI get a message popped up, allowing the user to cancel retrying ?
     * @param blockingRetry Should the UI block interaction while waiting for the user's request to complete?
     * @param businessServiceType The type of business service being invoked
     */
    public MemberLogAsyncCallback( final DSResponse response, final String requestId, final int startRow, final String dsType, final GwtRpcDataSource dataSource,
                                                final MemberLogView memberLogView,
                                                final GetMemberLogListBySearchCriteriaRequest request,
                                                final boolean canRetry,
                                                final boolean blockingRetry,
                                                final BusinessServiceType businessServiceType ) {
        super( new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType );
        this._response = response;
        this._requestId = requestId;
        this._startRow = startRow;
        this._dsType = dsType;
        this._dataSource = dataSource;
        this._myWorkTabView = memberLogView;
        this._request = request;
    }

    /**
     * {@inheritDoc}
     * 
     * This implementation offers a retry of the kept request when retrying is allowed.
     */
    @Override
    public void onFailure( final Throwable caught ) {
        super.onFailure( caught );
        if ( super.canRetry() ) {
            super.onRetry( caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage() );
        }
    }

    @Override
    protected void onCancelRetryDialog( final String failureMessage, final Throwable caught ) {
        super.onCancelRetryDialog( failureMessage, caught );
        // A status of -1 marks the data source request as failed, so a cancelled retry still
        // completes the pending fetch instead of leaving it waiting.
        _response.setStatus( DSResponse.STATUS_FAILURE );
        _dataSource.processResponse( _requestId, _response );
    }

    @Override
    public void onSuccess( final GetMemberLogListBySearchCriteriaResponse result ) {
        super.onSuccess( result );
        // Outside a GWT client, processResponse is never called.
        if ( !GWT.isClient() ) {
            return;
        }
        
        // The list must not be null; an empty list takes the zero rows branch.
        final ArrayList<MemberLogMemberSearchResultDTO> searchResults = result.getMemberLogList();

        if ( searchResults.size() > 0 ) {
            // Total equals the page size, so the grid sees only the returned rows; e.g. start 20
            // with 5 results gives end 25, total 5.
            _response.setTotalRows( searchResults.size() );
            _response.setStartRow( _startRow );
            _response.setEndRow( _startRow + searchResults.size() );
            final MemberLogRecord[] records = new MemberLogRecord[searchResults.size()];
            for ( int i = 0; i < searchResults.size(); i++ ) {
                records[i] = new MemberLogRecord( searchResults.get( i ) );
            }
            GwtLogger.debug( _dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response.getTotalRows() + ", " + searchResults.size() );
            // On results the records go to the tree view and are not set as response data.
            _myWorkTabView.setMemberDataToTreeview( records );
        }
        else {
            _response.setTotalRows( 0 );
            _response.setStartRow( 0 );
            _response.setEndRow( 0 );
            final MemberLogRecord[] records = new MemberLogRecord[0];
            // An empty array is set so the grid shows no rows rather than keeping old data.
            _response.setData( records );
        }
        // Always reached on the client so the data source request identified by the request ID is
        // completed in both branches.
        _dataSource.processResponse( _requestId, _response );
    }

    @Override
    public String getHumanDescription() {
        return "Get Member Log List";
    }
}
