/*
 * Turns the reply to a provider contact addresses request into ProviderContactAddressRecord rows
 * for a GwtRpcDataSource fetch. The constructor keeps the pending DSResponse, its request id, the
 * data source and the request. onSuccess converts each ProviderAddressDTO in list order and
 * answers the request through processResponse. onFailure lets the base class act first and offers
 * a retry of the same request when canRetry allows it. Cancelling the retry dialog still answers
 * the request id, but with a failure status.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderContactAddressRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetProviderContactAddressesRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactAddressesResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * A callback for when GetProviderContactAddress is invoked asynchronously.
 */
public class GetProviderContactAddressesAsyncCallback extends BaseAsyncCallback<GetProviderContactAddressesResponse>
{

	/**
	 * The response object the data source is waiting on; it is filled in place, never replaced.
	 */
	private final DSResponse response; //NOPMD
	/**
	 * Must be the id of the pending fetch, so processResponse can match the answer to it.
	 */
	private final String requestId; //NOPMD
	private final String dsType; //NOPMD
	private final GwtRpcDataSource dataSource; //NOPMD
	private final GetProviderContactAddressesRequest request; //NOPMD
	
	/**
	 * Handles when get Provider Contact Address async callback was invoked.
	 *
	 * @param response The DS response.
	 * @param requestId The DS request id.
	 * @param dsType The DS type.
	 * @param dataSource The DS.
	 * @param request GetProviderContactAddress request.
	 */
	public GetProviderContactAddressesAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource, GetProviderContactAddressesRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType, ProviderProfilePresenter presenter)
	{
		// The presenter argument is accepted but not stored; the retry flags and service type go
		// to the base class.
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
			// The retry resends the same request with this callback, so the stored response and id
			// are reused.
			super.onRetry(caught, request, this, "Could not complete " + getHumanDescription()+ " : " + caught.getMessage());
		} 
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught)
	{
		super.onCancelRetryDialog(failureMessage, caught);
		// Without the failure status, the data source would read the empty response as a
		// successful fetch.
		response.setStatus(RPCResponse.STATUS_FAILURE);
		dataSource.processResponse(requestId, response);
	}

	/* (non-Javadoc)
	 * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public void onSuccess(GetProviderContactAddressesResponse result)
	{
		super.onSuccess(result);

		// do not process in server
		if (!GWT.isClient()) {
			// By this point the base onSuccess has already run, so only record building and
			// delivery are skipped outside client code.
			return;
		}

		// Must be non-null because size() is called without a check.
		ArrayList<ProviderAddressDTO> searchResults = result.getProviderContactAddressList();
		ProviderContactAddressRecord[] records;

		// Example: four addresses give a four-element array; an empty list gives a zero-length
		// array, so setData always gets an array.
		if (searchResults.size() > 0) 
		{
			records = new ProviderContactAddressRecord[searchResults.size()];
			for (int i = 0; i < searchResults.size(); i++) 
			{
				records[i] = new ProviderContactAddressRecord (searchResults.get(i));
			}
			GwtLogger.debug(dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + searchResults.size());
		} 
		else 
		{
			records = new ProviderContactAddressRecord[0];        
		}     
		// The data is set before processResponse because that call delivers the response.
		response.setData(records);
		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription() 
	{
		// This label appears in the retry prompt, followed by " : " and the error message.
		return "Get Provider Contact Addresses ";
	}
}
