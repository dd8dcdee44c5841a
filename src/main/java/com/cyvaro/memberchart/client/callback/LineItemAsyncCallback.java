/*
 * Turns a line-item search response into records for a SmartGWT data source. On success it keeps
 * every item when the filter type is ALL, and otherwise keeps items whose active code is null or
 * "Y". It fills the held DSResponse with those records and their row range, and returns it to the
 * data source under the request id. It also tracks the highest event referral sequence seen. On
 * failure a retry may be offered. If the user cancels it, the response is marked failed and still
 * returned, so the data source's request is completed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.core.data.LineItemRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetLineItemListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetLineItemListBySearchCriteriaResponse;
import com.cyvaro.memberchart.client.mvp.helper.LineItemHelper;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceLineItemListDTO;
import com.mckesson.mhs.cmp.dto.shared.types.LineItemType;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * AsyncCallback implementation for the line items datasource 
 *
 */
public final class LineItemAsyncCallback extends BaseAsyncCallback<GetLineItemListBySearchCriteriaResponse> {

  /**
   * Supplied by the data source; it is filled here and handed back with _requestId to finish that
   * data source request.
   */
  private final DSResponse _response;
  private final int _endRow; 
  private final int _startRow;
  private final String _requestId; 
  private final String _dsType;
  private final GwtRpcDataSourceInterface _dataSource;
  private final GetLineItemListBySearchCriteriaRequest _request;
  /**
   * Starts at 0, so only referral sequences above 0 ever raise it.
   */
  private Integer _maxLineItem = 0;

  public LineItemAsyncCallback(
      DSResponse response,
      int endRow, 
      int startRow,
      String requestId, 
      String dsType,
      GwtRpcDataSourceInterface dataSource,
      GetLineItemListBySearchCriteriaRequest request,
      boolean canRetry,
      boolean blockingRetry,
      BusinessServiceType businessServiceType) {
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _response = response;
    _endRow = endRow; 
    _startRow = startRow;
    _requestId = requestId;
    _dsType = dsType;
    _dataSource = dataSource;
    _request = request;
  }

  @Override
  public void onFailure(Throwable caught) {
    // Do this first always!!!
    super.onFailure(caught);

    if (super.canRetry()) {
      super.onRetry(
          caught,    
          _request,     // The exact request that is being retried
          this,         // The exact and unique async callback
          "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

  @Override
  protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
    // Always do this first
    super.onCancelRetryDialog(failureMessage, caught);

    // Without a failure status and a call to processResponse, the data source would get no reply
    // for this request.
    _response.setStatus(RPCResponse.STATUS_FAILURE);
    _dataSource.processResponse(_requestId, _response);
  }

  @Override
  public void onSuccess(final GetLineItemListBySearchCriteriaResponse result) {
    // Do this first always!!!
    super.onSuccess(result);

    // if not running on the client, there is no need to process results
    if (!GWT.isClient()) {
      return;
    }
    ServiceLineItemListDTO lineItemResults = result.getLineItemList();

    // Starts as an empty array, so every branch below sets non-null data.
    LineItemRecord[] records = new LineItemRecord[0];

    // Only the inner result list is checked for null or empty; either case gives an empty
    // response.
    if (lineItemResults.getServiceLineResultList() != null && 
        lineItemResults.getServiceLineResultList().size() > 0) {

      ArrayList<LineItemRecord> resultList = new ArrayList<LineItemRecord>();
      int currentLineNumber = 0;

      for (LineItemDTO lineitemDTO : lineItemResults.getServiceLineResultList()) {

        // assign a line number to each of the records
        currentLineNumber = currentLineNumber+1;

        // For example, with active codes "Y", "N" and null, a non-ALL filter keeps the first and
        // third items, making 2 records, while ALL keeps all 3.
        if (result.getFilterType() != null &&
            result.getFilterType().equals(LineItemType.ALL.toString())) {

          /*If the filter selected is "all", every record is kept
          without checking its active code.*/
          addRecord(resultList, lineitemDTO, currentLineNumber);

        } else if (lineitemDTO.getActiveCode() == null || "Y".equals(lineitemDTO.getActiveCode())) {

          addRecord(resultList, lineitemDTO, currentLineNumber);
        }

        // The maximum is updated for every item with a referral sequence, whether or not the
        // filter kept it.
        if (lineitemDTO.getEventReferralSeq() != null) {

          setMaxLineItemSeq(
              lineitemDTO.getMemberId(), 
              lineitemDTO.getEventSeq(),
              lineitemDTO.getEventReferralSeq()); 
        }
      }

      if (resultList.size() > 0) {

        // Transfer values to "records"
        records = new LineItemRecord[resultList.size()];
        resultList.toArray(records);

        // Fill out the response so it can be processed by the
        // setData callback
        _response.setTotalRows(resultList.size());
        _response.setStartRow(_startRow);
        _response.setEndRow(_startRow + resultList.size());
        _response.setData(records);
      } 
      else {

        // Every item was filtered out, so an empty result is reported from row 0.
        _response.setTotalRows(0);
        _response.setStartRow(0);
        _response.setEndRow(0);
        _response.setData(records);
      }
    } 
    else {

      _response.setTotalRows(0);
      _response.setStartRow(0);
      _response.setEndRow(0);
      _response.setData(records);
    }

    // Reached on every client path, empty or not, so each request gets exactly one reply here.
    _dataSource.processResponse(_requestId, _response);
  }

  /**
   * Getters and setters
   */
  public Integer getMaxLineItem() {

    return _maxLineItem;
  }

  public void setMaxLineItem(Integer maxLineItem) {

    _maxLineItem = maxLineItem;
  }

  private void setMaxLineItemSeq(String memberId, Integer eventSeq, Integer eventReferralSeq) {

    // Unboxes eventReferralSeq; the caller only passes it when it is non-null. For example,
    // sequences 3, 7 and 5 raise the maximum to 3, then to 7, and 5 is ignored.
    if (eventReferralSeq > _maxLineItem) {

      _maxLineItem = eventReferralSeq;
      // A LineItemHelper is built for each new maximum and given the maximum, member id and event
      // sequence.
      LineItemHelper helper = new LineItemHelper();
      helper.setMaxReferralEventSeq(_maxLineItem);

      helper.setMemberId(memberId);
      helper.setEventSeq(eventSeq);
    }
  }

  /**
   * Add record to the result list
   */
  private void addRecord(ArrayList<LineItemRecord> resultList, LineItemDTO dto, int currentLineNumber) {

    // Each kept DTO is wrapped as it is; the line number argument is not stored on the record.
    LineItemRecord serviceLineItemRecord = new LineItemRecord(dto);

    resultList.add(serviceLineItemRecord);
  }

  /**
   * Return the response object holding the data
   */
  public DSResponse getResponse() {

    return _response;
  }

  @Override
  public String getHumanDescription() {

    return "Get Line Items";
  }
}
