/*
 * Connects a server call for an appeal's related events to a SmartGWT data source fetch. The
 * constructor keeps the pending fetch's DSResponse and request id. On success that response is
 * filled with one AppealRelatedEventQueueRecord per DTO and row bounds covering the whole list,
 * then handed back through processResponse. If the user cancels the retry dialog, the same
 * response is marked STATUS_FAILURE and processed instead, so the fetch still gets an answer in
 * that case.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetAppealRelatedEventRequest;
import com.cyvaro.common.shared.service.action.GetAppealRelatedEventResponse;
import com.cyvaro.memberchart.client.datasource.AppealRelatedEventQueueRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.List;

/**
 * Handles loading the appeal's related events list.
 */
public class AppealRelatedEventAsyncCallback extends BaseAsyncCallback<GetAppealRelatedEventResponse> {

  private final int _endRow;
  private final DSResponse _response;
  private final String _requestId;
  private final int _startRow;
  private final String _dsType;
  private final GwtRpcDataSourceInterface _dataSource;
  private final GetAppealRelatedEventRequest _request;
  

  public AppealRelatedEventAsyncCallback(final int endRow, final DSResponse response,
                                         final String requestId, final int startRow, final String dsType,
                                         final GwtRpcDataSourceInterface dataSource,
                                         final GetAppealRelatedEventRequest request, final boolean canRetry,
                                         final boolean blockingRetry, final BusinessServiceType businessServiceType) {
    // Each instance builds its own watcher instead of taking one from the caller.
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _endRow = endRow;
    _response = response;
    _requestId = requestId;
    _startRow = startRow;
    _dsType = dsType;
    _dataSource = dataSource;
    _request = request;
  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);

    if (super.canRetry()) {
      super.onRetry(caught, _request, AppealRelatedEventAsyncCallback.this,
                    "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

  @Override
  protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
    super.onCancelRetryDialog(failureMessage, caught);
    // Marks the pending fetch as failed before handing it back, so the data source does not wait
    // on a request that will not be retried.
    _response.setStatus(DSResponse.STATUS_FAILURE);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public void onSuccess(final GetAppealRelatedEventResponse result) {
    super.onSuccess(result);

    // only handled on the client side
    if (!GWT.isClient()) {
      return;
    }

    // The list must be non-null, because size() is called on it directly.
    final List<AppealRelatedEventDTO> appealRelatedEventList = result.getAppealRelatedEventList();
    // This guard keeps an empty list from producing an end row of -1. The else branch reports zero
    // rows with start and end both 0.
    if (appealRelatedEventList.size() > 0) {
      _response.setTotalRows(appealRelatedEventList.size());
      /* Client is responible to provide rows in startRow must equal start of record data */
      _response.setStartRow(0);
      // Here the end is size minus one. For example, 5 events give start 0, end 4 and total 5.
      _response.setEndRow(appealRelatedEventList.size() - 1);

      final AppealRelatedEventQueueRecord[] records =
        new AppealRelatedEventQueueRecord[appealRelatedEventList.size()];
      for (int ix = 0; ix < appealRelatedEventList.size(); ++ix) {
        final AppealRelatedEventDTO currentResult = appealRelatedEventList.get(ix);
        // Records are built in list order, so position ix in the array matches position ix in the
        // server list.
        records[ix] = new AppealRelatedEventQueueRecord(currentResult);
      }
      
      GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
                      + _response.getStartRow() + ", " + _response.getEndRow()
                      + ", " + appealRelatedEventList.size());

      _response.setData(records);
    } else {
      _response.setTotalRows(0);
      _response.setStartRow(0);
      _response.setEndRow(0);

      final AppealRelatedEventQueueRecord[] records =
        new AppealRelatedEventQueueRecord[0];

      _response.setData(records);
    }

    // Runs after both branches, so an empty result still completes the fetch with an empty data
    // array.
    _dataSource.processResponse(_requestId, _response);

  }

  /** {@inheritDoc} */
  @Override
  public String getHumanDescription() {
    return "Get Appeal Related Events";
  }
}
