/*
 * Answers a data-source fetch for appeals by turning an appeal-list RPC reply into
 * MemberAppealRecord rows. The fetch's DSResponse, request id and start row are captured at
 * construction. onSuccess fills the DSResponse with one record per AppealSummaryDTO, or with an
 * empty page when the list is empty, and passes it to processResponse. A failed call is retried
 * through the base class when permitted, and cancelling the retry dialog returns the DSResponse
 * marked STATUS_FAILURE, so the fetch still completes.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetAppealListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetAppealListBySearchCriteriaResponse;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class MemberAppealAsyncCallback extends BaseAsyncCallback<GetAppealListBySearchCriteriaResponse> {

  public MemberAppealAsyncCallback(
      final String requestId,
      final DSResponse response,
      final int startRow,
      final String dsType,
      final GwtRpcDataSourceInterface dataSource,
      final GetAppealListBySearchCriteriaRequest request,
      final boolean canRetry,
      final boolean blockingRetry,
      final BusinessServiceType businessServiceType) {

    super(new SimpleAsyncCallbackWatcherImpl(),canRetry, blockingRetry,businessServiceType);
    _requestId = requestId;
    _response = response;
    _startRow = startRow;
    _dsType = dsType;
    _dataSource = dataSource;
    _request = request;
  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);

    if ( super.canRetry() == true ) {
      // The message includes getHumanDescription, so changing that text also changes the message
      // passed to onRetry.
      super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage() );
    }
  }

  @Override
  protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
    // The base handling runs first; then the response is failed and delivered so the pending fetch
    // still receives an answer.
    super.onCancelRetryDialog(failureMessage, caught);
    // Mark the DSResponse as a failure
    _response.setStatus(DSResponse.STATUS_FAILURE);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public void onSuccess(final GetAppealListBySearchCriteriaResponse result) {
    super.onSuccess(result);

    // Outside the client runtime only the base handling runs, and the fetch gets no response.
    if ( GWT.isClient() == false ) {
      return;
    }
    ArrayList<AppealSummaryDTO>searchResults = result.getAppealList();
    // Counts in this branch come only from the returned list: start row 40 with 3 appeals gives
    // rows 40 to 43 and a total of 3.
    if (searchResults.size() > 0) {
      _response.setTotalRows(searchResults.size());
      _response.setStartRow(_startRow);
      _response.setEndRow(_startRow + searchResults.size());

      final MemberAppealRecord[] records= new MemberAppealRecord[searchResults.size() ];
      for (int pos = 0; pos < searchResults.size(); pos += 1) {
        records[pos] = new MemberAppealRecord(searchResults.get(pos));
      }
      GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " +
          _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response.getTotalRows() +
          ", " + searchResults.size());
      _response.setData(records);
    }
    else //noMemberAppeal found
    {
      _response.setTotalRows(0);
      _response.setStartRow(0);
      _response.setEndRow(0);
      final MemberAppealRecord[] records = new MemberAppealRecord[0];
      _response.setData(records);
    }
    // Reached from both branches, so the data source is answered for empty and non-empty results
    // alike.
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public String getHumanDescription() {
    return "Get Appeal List";
  }

  private final String _requestId;
  private final DSResponse _response;
  private final int _startRow;
  private final String _dsType;
  private final GwtRpcDataSourceInterface _dataSource;
  private final GetAppealListBySearchCriteriaRequest _request;
}
