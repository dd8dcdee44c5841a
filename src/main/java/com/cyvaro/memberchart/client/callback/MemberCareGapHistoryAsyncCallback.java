/*
 * Turns a care-gap history RPC reply into MemberCareGapHistoryRecord rows for a pending
 * data-source fetch. It keeps the fetch's DSResponse, request id and start row from construction.
 * onSuccess fills the DSResponse with one record per history DTO, or with an empty page, and
 * returns it through processResponse. The request is typed only as Action, so whatever action was
 * sent can be resent on retry. A failed call retries through the base class when allowed, and a
 * cancelled retry dialog delivers the DSResponse with STATUS_FAILURE.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetMemberCareGapHistoryResponse;
import com.cyvaro.memberchart.client.datasource.MemberCareGapHistoryRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapHistoryDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class MemberCareGapHistoryAsyncCallback extends BaseAsyncCallback<GetMemberCareGapHistoryResponse> {

  /**
   * The request is held so the same action can be sent again when the call fails.
   */
  public MemberCareGapHistoryAsyncCallback(
      final String requestId, final DSResponse response,
      final int startRow, final String dsType,
      final GwtRpcDataSourceInterface dataSource,
      final Presenter presenter,
      final Action request, final boolean canRetry, final boolean blockingRetry,
      final BusinessServiceType businessServiceType) {
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _requestId = requestId;
    _response = response;
    _startRow = startRow;
    _dsType = dsType;
    _dataSource = dataSource;
    _presenter = presenter;
    _request = request;
  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);

    if (super.canRetry() == true) {
      super.onRetry(caught, _request, this,
          "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

  @Override
  protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
    // The base handling runs first; then the response is failed and delivered so the pending fetch
    // still ends.
    super.onCancelRetryDialog(failureMessage, caught);

    // Mark the DSResponse as a failure
    _response.setStatus(DSResponse.STATUS_FAILURE);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public void onSuccess(final GetMemberCareGapHistoryResponse result) {
    super.onSuccess(result);

    // When not running as a client, the method stops after the base handling and sends nothing to
    // the data source.
    if (GWT.isClient() == false) {
      return;
    }

    final ArrayList<MemberCareGapHistoryDTO>
        historyResultList =
        result.getMemberCareGapHistoryList();
    // The page covers only the returned entries: start row 10 with 4 entries gives rows 10 to 14
    // and a total of 4.
    if (historyResultList.size() > 0) {
      _response.setTotalRows(historyResultList.size());
      _response.setStartRow(_startRow);
      _response.setEndRow(_startRow + historyResultList.size());

      final MemberCareGapHistoryRecord[]
          records =
          new MemberCareGapHistoryRecord[historyResultList.size()];
      for (int pos = 0; pos < historyResultList.size(); pos += 1) {
        // Records keep the order of the server list.
        records[pos] = new MemberCareGapHistoryRecord(historyResultList.get(pos));
      }
      GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " +
          _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response.getTotalRows() +
          ", " + historyResultList.size());
      _response.setData(records);
    }
    else //noMemberCareGaps found
    {
      _response.setTotalRows(0);
      _response.setStartRow(0);
      _response.setEndRow(0);
      final MemberCareGapHistoryRecord[] records = new MemberCareGapHistoryRecord[0];
      _response.setData(records);
    }
    // Shared by both branches, so every successful reply answers the fetch.
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public String getHumanDescription() {
    return "Get Member Gaps In Care History";
  }

  private final String _requestId;
  private final DSResponse _response;
  private final int _startRow;
  private final String _dsType;
  private final GwtRpcDataSourceInterface _dataSource;
  private final Action _request;
  private final Presenter _presenter;
}
