/*
 * Turns a provider-list RPC reply into grid rows for a pending data-source fetch. The constructor
 * keeps the fetch's DSResponse, request id, start row and data source. onSuccess fills that
 * DSResponse with one MemberProviderSearchRecord per returned DTO, or with an empty page, and
 * hands it back through processResponse under the same request id. A failed call goes down the
 * base class's retry path when retrying is allowed, and a cancelled retry dialog returns the
 * DSResponse marked as failed, so the fetch gets an answer either way.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.MemberProviderSearchRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberAllProvidersRequest;
import com.cyvaro.common.shared.service.action.GetMemberAllProvidersResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class MemberAllProvidersAsyncCallback extends BaseAsyncCallback<GetMemberAllProvidersResponse> {

  /**
   * Keeps the DSResponse and request id so the reply reaches the fetch that started it; the
   * request is kept for resending and for its lock flag.
   */
  public MemberAllProvidersAsyncCallback(final DSResponse response, final String requestId,
      final int startRow,
      final String dsType, final GwtRpcDataSourceInterface dataSource,
      final GetMemberAllProvidersRequest request, final boolean canRetry,
      final boolean blockingRetry,
      final BusinessServiceType businessServiceType) {
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _response = response;
    _requestId = requestId;
    _startRow = startRow;
    _dsType = dsType;
    _dataSource = dataSource;
    _request = request;
  }

  @Override
  public void onSuccess(final GetMemberAllProvidersResponse result) {
    // The base class handles the reply first; when GWT.isClient() is false nothing more happens
    // and processResponse is never called.
    super.onSuccess(result);

    if (GWT.isClient() == false) {
      return;
    }
    final ArrayList<MemberProviderModelDTO> searchResultsList = result.getResult();
    if (searchResultsList.isEmpty() == false && searchResultsList.size() > 0) {
      // Total rows is just the size of this reply, so the grid sees a single page holding
      // everything: start row 20 with 5 providers gives rows 20 to 25 and a total of 5.
      _response.setTotalRows(searchResultsList.size());
      _response.setStartRow(_startRow);
      _response.setEndRow(_startRow + searchResultsList.size());

      final MemberProviderSearchRecord[] records =
          new MemberProviderSearchRecord[searchResultsList.size()];
      for (int pos = 0; pos < searchResultsList.size(); pos += 1) {
        // Every record gets the same lock flag, taken from the request rather than from each
        // provider.
        records[pos] = new MemberProviderSearchRecord(searchResultsList.get(pos),
            _request.memberIsLockedByCurrentUser());
      }
      GwtLogger
          .debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " +
              _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response
              .getTotalRows() +
              ", " + searchResultsList.size());
      _response.setData(records);
    }
    else {
      setUpEmptyGrid();
    }
    // Runs after both branches, so the fetch is answered even when no providers came back.
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
    super.onCancelRetryDialog(failureMessage, caught);
    // Mark the DSResponse as a failure
    _response.setStatus(DSResponse.STATUS_FAILURE);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);
    // Retries only when allowed; otherwise the failure ends in the base class and this method
    // never calls processResponse.
    if (super.canRetry() == true) {
      super.onRetry(caught, _request, this, "Could not get providers for member: "
          + caught.getMessage());
    }
  }

  @Override
  public String getHumanDescription() {
    return "Get Providers for Member";
  }

  /**
   * Sets zero rows and an empty array rather than leaving the DSResponse unfilled, so the grid
   * receives an empty page.
   */
  private void setUpEmptyGrid() {
    _response.setTotalRows(0);
    _response.setStartRow(0);
    _response.setEndRow(0);
    final MemberProviderSearchRecord[] records = new MemberProviderSearchRecord[0];
    _response.setData(records);
  }

  private final DSResponse _response;
  private final GetMemberAllProvidersRequest _request;
  private final String _requestId;
  private final int _startRow;
  private final String _dsType;
  private final GwtRpcDataSourceInterface _dataSource;
}
