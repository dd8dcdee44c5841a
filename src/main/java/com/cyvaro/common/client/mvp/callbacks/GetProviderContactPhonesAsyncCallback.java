/*
 * Turns the reply to a provider contact phones request into ProviderContactPhoneRecord rows for a
 * GwtRpcDataSource fetch. The constructor keeps the pending DSResponse, its request id, the data
 * source and the request. onSuccess converts each ProviderPhoneDTO in list order, sets the array
 * on the response and answers the request through processResponse. onFailure lets the base class
 * act and then offers a retry when canRetry allows it. Cancelling that retry answers the same id
 * with a failure status.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderContactPhoneRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetProviderContactPhonesRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactPhonesResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * A callback for when GetProviderContactPhones is invoked asynchronously.
 *
 */
public class GetProviderContactPhonesAsyncCallback extends BaseAsyncCallback<GetProviderContactPhonesResponse>
{

	/**
	 * The response the data source is waiting on; it is filled in place and passed back on every
	 * outcome handled here.
	 */
	private final DSResponse response; //NOPMD
	/**
	 * Must be the pending fetch's id, so processResponse can match the answer to it.
	 */
	private final String requestId; //NOPMD
	private final String dsType; //NOPMD
	private final GwtRpcDataSource dataSource; //NOPMD
	private final GetProviderContactPhonesRequest request; //NOPMD

	/**
	 * Handles when get Provider Contact Phone async callback was invoked.
	 *
	 * @param response The DS response.
	 * @param requestId The DS request id.
	 * @param dsType The DS type.
	 * @param dataSource The DS.
	 * @param request Get Provider Contact Phone request.
	 */
	public GetProviderContactPhonesAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource, GetProviderContactPhonesRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType, ProviderProfilePresenter presenter)
	{
		// The presenter argument is accepted but not stored; only the retry flags and service type
		// go to the base class.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

		this.response = response;
		this.requestId = requestId;
		this.dsType = dsType;
		this.dataSource = dataSource;
		this.request = request;
	}

	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);
		if (super.canRetry()) 
		{
			// The retry resends the same request with this callback, so the next result reuses the
			// same response and id.
			super.onRetry(caught, request, this, "Could not complete " + getHumanDescription()+ " : " + caught.getMessage());
		} 
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught)
	{
		super.onCancelRetryDialog(failureMessage, caught);
		// Without the failure status, the data source would take the empty response as a
		// successful fetch.
		response.setStatus(RPCResponse.STATUS_FAILURE);
		dataSource.processResponse(requestId, response);
	}

	/* (non-Javadoc)
	 * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public void onSuccess(GetProviderContactPhonesResponse result)
	{
		super.onSuccess(result);

		// do not process in server
		if (!GWT.isClient()) {
			return;
		}

		// Must be non-null because size() is called on it without a check.
		ArrayList<ProviderPhoneDTO> searchResults = result.getProviderContactPhoneList();
		ProviderContactPhoneRecord[] records;

		// Example: three phones give a three-element array; an empty list gives a zero-length
		// array, so setData always gets an array.
		if (searchResults.size() > 0) 
		{
			records = new ProviderContactPhoneRecord[searchResults.size()];
			for (int i = 0; i < searchResults.size(); i++) 
			{
				records[i] = new ProviderContactPhoneRecord (searchResults.get(i));
			}
			GwtLogger.debug(dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + searchResults.size());
		} 
		else 
		{
			records = new ProviderContactPhoneRecord[0];        
		}     
		// The data is set before processResponse because that call delivers the response.
		response.setData(records);
		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription() 
	{
		// This label is shown in the retry prompt built in onFailure.
		return "Get Provider Contact Phone ";
	}
}
