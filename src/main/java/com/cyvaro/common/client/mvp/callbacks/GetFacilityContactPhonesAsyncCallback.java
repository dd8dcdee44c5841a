/*
 * Turns the reply to a facility contact phone request into FacilityContactPhoneRecord rows for a
 * GwtRpcDataSource fetch. The constructor keeps the pending DSResponse, its request id and the
 * data source. onSuccess converts each FacilityPhoneDTO in list order and answers the request
 * through processResponse. onFailure lets the base class act first and then offers a retry when
 * canRetry allows it. Cancelling the retry dialog answers the same request id with a failure
 * status.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.FacilityContactPhoneRecord;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetFacilityContactPhonesRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactPhonesResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * A callback for when GetFacilityContactPhones is invoked asynchronously.
 *
 */
public class GetFacilityContactPhonesAsyncCallback extends BaseAsyncCallback<GetFacilityContactPhonesResponse>
{

	/**
	 * Filled in place and returned to the data source, both after success and after a cancelled
	 * retry.
	 */
	private final DSResponse response; //NOPMD
	/**
	 * Must match the id of the data source's pending fetch, or the answer cannot be matched to it.
	 */
	private final String requestId; //NOPMD
	private final String dsType; //NOPMD
	private final GwtRpcDataSource dataSource; //NOPMD
	private final GetFacilityContactPhonesRequest request; //NOPMD

	/**
	 * Handles when get Facility Contact Phone async callback was invoked.
	 *
	 * @param response The DS response.
	 * @param requestId The DS request id.
	 * @param dsType The DS type.
	 * @param dataSource The DS.
	 * @param request Get Facility Contact Phone request.
	 */
	public GetFacilityContactPhonesAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource, GetFacilityContactPhonesRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType, FacilityProfilePresenter presenter)
	{
		// The presenter argument is accepted but not kept; only the retry flags and service type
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
			// The retry reuses this callback and request, so the stored response and id stay valid
			// for the next attempt.
			super.onRetry(caught, request, this, "Could not complete " + getHumanDescription()+ " : " + caught.getMessage());
		} 
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught)
	{
		super.onCancelRetryDialog(failureMessage, caught);
		// Without the failure status, the data source would treat the empty response as a
		// successful fetch.
		response.setStatus(RPCResponse.STATUS_FAILURE);
		dataSource.processResponse(requestId, response);
	}

	/* (non-Javadoc)
	 * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public void onSuccess(GetFacilityContactPhonesResponse result)
	{
		super.onSuccess(result);

		// do not process in server
		if (!GWT.isClient()) {
			// Returns after the base onSuccess has run, so outside client code only that shared
			// handling happens.
			return;
		}

		// Must be non-null because size() is read without a check.
		ArrayList<FacilityPhoneDTO> searchResults = result.getFacilityContactPhoneList();
		FacilityContactPhoneRecord[] records;

		// Example: two phones give a two-element array; no phones give a zero-length array, so
		// setData below always gets an array.
		if (searchResults.size() > 0) 
		{
			records = new FacilityContactPhoneRecord[searchResults.size()];
			for (int i = 0; i < searchResults.size(); i++) 
			{
				records[i] = new FacilityContactPhoneRecord (searchResults.get(i));
			}
			GwtLogger.debug(dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + searchResults.size());
		} 
		else 
		{
			records = new FacilityContactPhoneRecord[0];        
		}     
		// The data is set before processResponse because that call delivers the response to the
		// waiting fetch.
		response.setData(records);
		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription() 
	{
		// This label is what the retry prompt in onFailure shows.
		return "Get Provider Contact Phones ";
	}
}
