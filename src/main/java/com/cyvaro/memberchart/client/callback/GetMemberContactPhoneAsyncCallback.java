/*
 * Receives the member contact phone list and loads it into a SmartGWT DSResponse as
 * MemberContactPhoneRecord objects. Each record carries the lock flag from the original request.
 * The constructor stores the response, request id, data source and request. onSuccess builds the
 * records and returns the response via processResponse. A failure may be retried by the base class
 * with the same request, and a cancelled retry returns the response with status -1.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneResponse;
import com.cyvaro.memberchart.client.datasource.MemberContactPhoneRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class GetMemberContactPhoneAsyncCallback extends BaseAsyncCallback< GetMemberContactPhoneResponse>
{
	private final DSResponse                    _response;
    private final String                        _requestId;
    private final String                        _dsType;
    private final GwtRpcDataSource              _dataSource;
    /**
     * Needed both to resend on failure and to supply memberIsLocked() for each record.
     */
    private final GetMemberContactPhoneRequest _request;
	
    /**
     * @param response
     * @param requestId
     * @param dsType
     * @param dataSource
     * @param request
     * @param canRetry
     * @param blockingRetry
     * @param businessServiceType
     */
    public GetMemberContactPhoneAsyncCallback(
        final DSResponse response,
        final String requestId,
        final String dsType,
        final GwtRpcDataSource dataSource,
        final GetMemberContactPhoneRequest request,
        final boolean canRetry,
        final boolean blockingRetry,
        final BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        this._response = response;
        this._requestId = requestId;
        this._dsType = dsType;
        this._dataSource = dataSource;
        this._request = request;
    }

	@SuppressWarnings("boxing")
	@Override
	public void onFailure( Throwable caught ) {
		super.onFailure(caught);
		
		// A retry happens only if the base class allows it, resending the same request with this
		// callback as receiver.
		if (super.canRetry())
        {
            super.onRetry(
                caught,
                this._request,
                this,
                "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
	}

	@SuppressWarnings("boxing")
	@Override
	protected void onCancelRetryDialog( String message, Throwable caught )
	{
		super.onCancelRetryDialog(message, caught);
		// Returning the response with failure status -1 still completes the data source request
		// after the user declines the retry.
		this._response.setStatus(-1);
        this._dataSource.processResponse(this._requestId, this._response);
	}

	@Override
	public String getHumanDescription() {
		return "Get Member Contact Phone";
	}

	@Override
	public void onSuccess( GetMemberContactPhoneResponse result )
	{
		super.onSuccess(result);
        // Outside client code nothing is processed and the data source is not called.
        if (!GWT.isClient())
        {
            // Only process the result when running as client code.
            return;
        }
		
        final ArrayList< MemberPhoneDTO> searchResults = result.getMemberContactPhoneList();
        // No row range is set; the response carries only the record array.
        if (searchResults.size() > 0)
        {
            final MemberContactPhoneRecord[] records = new MemberContactPhoneRecord[searchResults.size()];
            for (int i = 0; i < searchResults.size(); i++)
            {
                // One lock flag, read from the request, applies to every phone record.
                records[i] = new MemberContactPhoneRecord(searchResults.get(i), this._request.memberIsLocked());
            }

            GwtLogger.debug(
                this._dsType
                    + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
                   + searchResults.size());

            this._response.setData(records);
        }
        else
        {
            // An empty result yields an empty array, so the grid shows no rows.
            final MemberContactPhoneRecord[] records = new MemberContactPhoneRecord[0];
            this._response.setData(records);
        }
		
        // Called from both branches to finish the pending fetch.
        this._dataSource.processResponse(this._requestId, this._response);
	}
}
