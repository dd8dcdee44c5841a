/*
 * Feeds a paged case-queue fetch back into a data source. On success it wraps each returned case
 * in a record, sets the row range and total on the pending DSResponse and hands that response to
 * the data source under its request id. Failures run the base retry flow with the stored request.
 * When retrying ends in the error dialog, the same response is marked failed and handed back.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetCaseListForUserRequest;
import com.cyvaro.common.shared.service.action.GetCaseListForUserResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.List;

public class CaseQueueAsyncCallback extends BaseAsyncCallback<GetCaseListForUserResponse> {

    private final int _endRow;
    /**
     * Pending data source response, filled in on success or marked failed by onCancelRetryDialog
     * before it is handed back.
     */
    private final DSResponse _response;
    private final String _requestId;
    /**
     * Offset of the requested page, copied onto the response as its start row.
     */
    private final int _startRow;
    /**
     * Used only as a prefix in the debug log.
     */
    private final String _dsType;
    private final GwtRpcDataSourceInterface _dataSource;
    /**
     * Request that the base class resends when a retry runs.
     */
    private final GetCaseListForUserRequest _request;

    /**
     * Constructor for CaseQueueAsyncCallback
     * @param endRow the endRow
     * @param response the DSResponse
     * @param requestId the requestId
     * @param startRow the startRow
     * @param dsType the dsType
     * @param dataSource the dataSource
     * @param request the request
     * @param canRetry the canRetry
     * @param blockingRetry the blockingRetry
     * @param businessServiceType the businessServiceType
     */
    public CaseQueueAsyncCallback(int endRow, DSResponse response, String requestId, int startRow, String dsType, GwtRpcDataSourceInterface dataSource, GetCaseListForUserRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
        // The business service type decides which service retryCall routes the resend through.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        this._endRow = endRow;
        this._response = response;
        this._requestId = requestId;
        this._startRow = startRow;
        this._dsType = dsType;
        this._dataSource = dataSource;
        this._request = request;
    }

    /**
     * @see BaseAsyncCallback#onFailure(java.lang.Throwable)
     */
    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);
        // super.onFailure clears retry for a recognized server error after its dialog has already
        // answered the data source, so the failure is not handled twice.
        if (super.canRetry()) {
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }

    }

    @Override
    protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
        super.onCancelRetryDialog(failureMessage, caught);
        // -1 marks the response as failed
        _response.setStatus(-1);
        // Hands the failed response to the data source under the original request id.
        _dataSource.processResponse(_requestId, _response);
    }

    /**
     * @see BaseAsyncCallback#onSuccess(java.lang.Object) 
     */
    @Override
    public void onSuccess(GetCaseListForUserResponse result) {

        super.onSuccess(result);

        // Outside client code only the base bookkeeping runs, and the data source is not touched.
        if (!GWT.isClient()) {
            return;
        }

        List<CaseSearchResultDTO> searchResults = result.getSearchResults();

        // An empty page resets start, end and total to 0 and supplies an empty record array.
        if (searchResults.size() > 0) {

            // The total is the server-reported count of all matches, not the size of this page.
            _response.setTotalRows(result.getTotalResults());
            _response.setStartRow(_startRow);
            // The end row is the start row plus the number of returned records, not the total result count.
            // Example: start 50 with 75 returned records gives end 125.
            _response.setEndRow(_startRow + searchResults.size());
            // Each result DTO becomes one record, in server order.
            CaseQueueRecord[] records = new CaseQueueRecord[searchResults.size()];

            for (int i = 0; i < searchResults.size(); i++) {
                records[i] = new CaseQueueRecord(searchResults.get(i));
            }
            GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalResults() + ", " + searchResults.size());
            _response.setData(records);
        } else {
            _response.setTotalRows(0);
            _response.setStartRow(0);
            _response.setEndRow(0);
            EventQueueRecord[] records = new EventQueueRecord[0];
            _response.setData(records);

        }

        // Reached for both empty and non-empty results, so a successful fetch is always answered.
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public String getHumanDescription() {
        // Fixed text used in retry prompts and error records for this callback.
        return "Get Case Queue for User";
    }
}
