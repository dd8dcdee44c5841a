/*
 * Fills a paged data-source fetch of member attachments from an RPC reply. It takes the total row
 * count from the server's getTotalResults, passed through evaluateTotalRowsCount, and caps the
 * requested end row at that total. This lets the grid page through more rows than one reply holds.
 * The constructor keeps the fetch's end row, start row, DSResponse and request id. onSuccess
 * builds the records and hands the DSResponse back via processResponse, failures follow the
 * base-class retry path, and a cancelled retry returns the DSResponse marked as failed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.MemberAttachmentsRequest;
import com.cyvaro.common.shared.service.action.MemberAttachmentsResponse;
import com.cyvaro.memberchart.client.datasource.MemberAttachmentRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class MemberAttachmentsAsyncCallback extends BaseAsyncCallback<MemberAttachmentsResponse> {

  /**
   * endRow is the last row the grid asked for; it is used only to bound the reported end row.
   */
  public MemberAttachmentsAsyncCallback(final int endRow, final DSResponse response,
      final int startRow, final String requestId,
      final String dsType, final GwtRpcDataSourceInterface dataSource,
      final MemberAttachmentsRequest request, final boolean canRetry, final boolean blockingRetry,
      final BusinessServiceType businessServiceType) {

    super(new SimpleAsyncCallbackWatcherImpl(),canRetry, blockingRetry,businessServiceType);
    _endRow = endRow;
    _response = response;
    _startRow = startRow;
    _requestId = requestId;
    _dsType = dsType;
    _dataSource = dataSource;
    _request = request;
  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);

    if ( super.canRetry() == true ) {
      super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage() );
    }
  }

  @Override
  protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
    // The base handling runs first; then the DSResponse is failed and delivered, so the pending
    // fetch is answered even when the retry is abandoned.
    super.onCancelRetryDialog(failureMessage, caught);
    // Mark the DSResponse as a failure
    _response.setStatus(DSResponse.STATUS_FAILURE);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public void onSuccess(final MemberAttachmentsResponse result) {
    super.onSuccess(result);

    if ( GWT.isClient() == false ) {
      return;
    }

    GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");

    ArrayList<MemberAttachmentDTO> searchResults = result.getSearchResults();
    // A null list is treated like an empty one, so a reply without an attachment list still yields
    // an empty page rather than an exception.
    if (searchResults != null && searchResults.size() > 0) {
      _response.setTotalRows(evaluateTotalRowsCount(result.getTotalResults(),"Member Attachment"));
      _response.setStartRow(_startRow);

      // The end row is the smaller of the requested end and the server total: asking for rows 0 to
      // 75 when 60 exist reports 60, while asking for 0 to 50 of 60 reports 50.
      if (_endRow > result.getTotalResults()) {
        _response.setEndRow(result.getTotalResults());
      }
      else {
        // endRow as requested
        _response.setEndRow(_endRow);
      }

      final MemberAttachmentRecord[] records = new MemberAttachmentRecord[searchResults.size()];
      for (int pos = 0; pos < searchResults.size(); pos += 1) {
        records[pos] = new MemberAttachmentRecord(searchResults.get(pos));
      }
      // Logs the raw server total, not the value returned by evaluateTotalRowsCount.
      GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " +
          _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalResults() +
          ", " + searchResults.size());
      _response.setData(records);
    }
    else //noMember Attachments found
    {
      _response.setTotalRows(0);
      _response.setStartRow(0);
      _response.setEndRow(0);
      final MemberAttachmentRecord[] records = new MemberAttachmentRecord[0];
      _response.setData(records);
    }
    // Called after either branch, so every successful reply completes the pending fetch.
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public String getHumanDescription() {
    return "Member Attachments";
  }
  private final int _endRow;
  private final DSResponse _response;
  private final int _startRow;
  private final String _requestId;
  private final String _dsType;
  private final GwtRpcDataSourceInterface _dataSource;
  private final MemberAttachmentsRequest _request;
}
