/*
 * Receives the result of a member-consent fetch and turns it into the data of a SmartGWT
 * DSResponse for a GwtRpcDataSource, wrapping each MemberConsentDTO in a MemberConsentRecord. The
 * constructor captures the pending response, its request id, the page start row, the data source
 * and the consent view. On success, onSuccess fills the row range and records, works out whether
 * the add-consent button may be enabled, then returns the response via processResponse. On failure
 * the base class may resend the same request with this callback. If the retry dialog is cancelled,
 * the response is returned to the data source as a failure.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberConsentByCategoryRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentResponse;
import com.cyvaro.extension.client.data.MemberConsentRecord;
import com.cyvaro.memberchart.client.mvp.MemberConsentView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;
import java.util.Date;

public final class GetMemberConsentAsyncCallback extends BaseAsyncCallback< GetMemberConsentResponse>
{
    /**
     * The response object supplied with the fetch; this callback fills it in and returns it to the
     * data source under _requestId, both after success and after a cancelled retry.
     */
    private final DSResponse                    _response;
    private final String                        _requestId;
    /**
     * Offset of the requested page; the response's start and end rows are computed from it.
     */
    private final int                           _startRow;
    private final String                        _dsType;
    private final GwtRpcDataSource              _dataSource;
    private final GetMemberConsentByCategoryRequest _request;
    private final MemberConsentView                 view;
    /**
     * Starts true and is only ever set to false, inside onSuccess while records are built; its
     * value at the end of onSuccess drives the add-consent button.
     */
    private boolean enableAdd = true;

    public GetMemberConsentAsyncCallback(
        final DSResponse response,
        final String requestId,
        final int startRow,
        final String dsType,
        final GwtRpcDataSource dataSource,
        final GetMemberConsentByCategoryRequest request,
        final boolean canRetry,
        final boolean blockingRetry,
        final BusinessServiceType businessServiceType, final MemberConsentView memberConsentView)
    {
        // Each callback gets its own SimpleAsyncCallbackWatcherImpl; the retry flags and service
        // type are passed to the base class.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        
        this._response = response;
        this._requestId = requestId;
        this._startRow = startRow;
        this._dsType = dsType;
        this._dataSource = dataSource;
        this._request = request;
        this.view = memberConsentView;
    }

    @SuppressWarnings("boxing")
    @Override
    public void onFailure(final Throwable caught)
    {
        // The base class handles the failure first; only if it still allows a retry is the same
        // request resent with this callback as receiver, so a later result comes back to onSuccess
        // here.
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
        // Status -1 is SmartGWT's failure code; returning the response still completes the data
        // source request the user chose not to retry.
        this._response.setStatus(-1);
        this._dataSource.processResponse(this._requestId, this._response);
    }

    @Override
    public void onSuccess(final GetMemberConsentResponse result)
    {
        super.onSuccess(result);
        // Outside client code the method returns before touching the response, so processResponse
        // is not called either.
        if (!GWT.isClient())
        {
            // Only process the result when running as client code.
            return;
        }

        // A null consents object is treated as an empty list and takes the else branch.
        final ArrayList< MemberConsentDTO> searchResults =
            result.getConsents() != null ? result.getConsents().getMemberConsentList() : new ArrayList< MemberConsentDTO>();
        if (searchResults.size() > 0)
        {
            // Total rows is the size of this batch, and the end row is start plus size: startRow
            // 20 with 5 consents gives start 20, end 25, total 5.
            this._response.setTotalRows(searchResults.size());
            this._response.setStartRow(this._startRow);
            this._response.setEndRow(this._startRow + searchResults.size());

            final MemberConsentRecord[] records = new MemberConsentRecord[searchResults.size()];
            for (int i = 0; i < searchResults.size(); i++) {
            	MemberConsentRecord newRecord = new MemberConsentRecord(searchResults.get(i));
            	// A consent with no end date, or one for which beforeToTheSecond(now, endDate) is
            	// false, clears enableAdd; when that check is true the record itself is disabled
            	// instead. So the button stays enabled only if every consent has an end date that
            	// passes the check.
            	if(newRecord.getAttributeAsDate("endDate") != null) {
            		if(CalendarUtil.beforeToTheSecond(new Date(), newRecord.getAttributeAsDate("endDate"))) {
            			newRecord.setEnabled(false);
            		} else {
            			enableAdd = false;
            		}
            	} else {
            		enableAdd = false;
            	}
                records[i] = newRecord;
            }

            GwtLogger.debug(
                this._dsType
                    + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
                    + this._response.getStartRow() + ", "
                    + this._response.getEndRow() + ", "
                    + this._response.getTotalRows() + ", "
                    + searchResults.size());

            this._response.setData(records);
        }
        else
        {
            this._response.setTotalRows(0);
            this._response.setStartRow(0);
            this._response.setEndRow(0);
            final MemberConsentRecord[] records = new MemberConsentRecord[0];
            this._response.setData(records);
        }
        
        // Runs on both branches, so an empty result enables the button unless an earlier call on
        // this same instance already cleared the flag.
        this.view.enableAddConsentButton(enableAdd);

        this._dataSource.processResponse(this._requestId, this._response);
    }

    @Override
    public String getHumanDescription()
    {
        return "Get Member Consent";
    }
}
