/*
 * Receives a member-consent history result and loads it into a SmartGWT DSResponse, one
 * MemberConsentHistoryRecord per history DTO. The constructor stores the pending response, request
 * id, start row and data source. onSuccess sets the row range and records, then calls
 * processResponse so the data source completes the fetch. A failure may lead the base class to
 * resend the stored request. A cancelled retry returns the response with status -1.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberConsentHistoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentHistoryResponse;
import com.cyvaro.memberchart.client.datasource.MemberConsentHistoryRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentHistoryDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetMemberConsentHistoryAsyncCallback extends BaseAsyncCallback< GetMemberConsentHistoryResponse>
{
    private final DSResponse                    _response;
    private final String                        _requestId;
    private final int                           _startRow;
    private final String                        _dsType;
    private final GwtRpcDataSource              _dataSource;
    /**
     * Kept so onFailure can resend exactly the same request.
     */
    private final GetMemberConsentHistoryRequest _request;

    public GetMemberConsentHistoryAsyncCallback(
        final DSResponse response,
        final String requestId,
        final int startRow,
        final String dsType,
        final GwtRpcDataSource dataSource,
        final GetMemberConsentHistoryRequest request,
        final boolean canRetry,
        final boolean blockingRetry,
        final BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        
        this._response = response;
        this._requestId = requestId;
        this._startRow = startRow;
        this._dsType = dsType;
        this._dataSource = dataSource;
        this._request = request;
    }

    @SuppressWarnings("boxing")
    @Override
    public void onFailure(final Throwable caught)
    {
        // After the base class handles the failure, a permitted retry resends the same request and
        // names this callback as the receiver of its result.
        super.onFailure(caught);
        if (super.canRetry())
        {
            super.onRetry(
                caught,
                this._request,
                this,
                "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    @SuppressWarnings("boxing")
    protected void onCancelRetryDialog(final String message, final Throwable caught)
    {
        super.onCancelRetryDialog(message, caught);
        // Marks the response as failed (-1) and still returns it, so the data source's pending
        // request does not stay open.
        this._response.setStatus(-1);
        this._dataSource.processResponse(this._requestId, this._response);
    }

    @Override
    public void onSuccess(final GetMemberConsentHistoryResponse result)
    {
        super.onSuccess(result);
        // Outside client code nothing is filled in and processResponse is skipped.
        if (!GWT.isClient())
        {
            // Only process the result when running as client code.
            return;
        }
  
        final ArrayList< MemberConsentHistoryDTO> historyResultList = result.getMemberConsentHistoryList();
        // A null list and an empty list are handled alike: zero rows and an empty record array.
        if (historyResultList != null && historyResultList.size() > 0)
        {
            // Total rows is only this batch's size: startRow 40 with 3 entries gives start 40, end
            // 43, total 3.
            this._response.setTotalRows(historyResultList.size());
            this._response.setStartRow(this._startRow);
            this._response.setEndRow(this._startRow + historyResultList.size());

            final MemberConsentHistoryRecord[] records = new MemberConsentHistoryRecord[historyResultList.size()];
            for (int i = 0; i < historyResultList.size(); i++)
            {
                // Records keep the list's order; each wraps one DTO.
                records[i] = new MemberConsentHistoryRecord(historyResultList.get(i));
            }
            
            // The data is set before the debug log, which reads the row range back from the
            // response.
            this._response.setData(records);

            GwtLogger.debug(
                this._dsType
                    + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
                    + this._response.getStartRow() + ", "
                    + this._response.getEndRow() + ", "
                    + this._response.getTotalRows() + ", "
                    + historyResultList.size());
        }
        else
        {
            this._response.setTotalRows(0);
            this._response.setStartRow(0);
            this._response.setEndRow(0);
            final MemberConsentHistoryRecord[] records = new MemberConsentHistoryRecord[0];
            this._response.setData(records);
        }
        // Reached from both branches, so every client-side success completes the data source
        // request.
        this._dataSource.processResponse(this._requestId, this._response);
    }

    @Override
    public String getHumanDescription()
    {
        return "Get Member Consent History";
    }
}
