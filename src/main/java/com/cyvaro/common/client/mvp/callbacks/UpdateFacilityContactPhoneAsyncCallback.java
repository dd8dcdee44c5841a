/*
 * Takes the result of an asynchronous facility contact phone update and completes the SmartGWT
 * data source request that is waiting on requestId. On success, the returned phone becomes the
 * only record in the pending DSResponse, and processResponse hands it back. On failure, the base
 * class may offer a retry with the stored request. If that retry dialog is cancelled, the same
 * response is completed with failure status. The stored response, requestId and dataSource tie
 * each instance to one pending data source operation.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.FacilityContactPhoneRecord;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactPhoneResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

public class UpdateFacilityContactPhoneAsyncCallback extends
		BaseAsyncCallback<UpdateFacilityContactPhoneResponse>
{

	/**
	 * The pending DSResponse; it is filled here and returned through processResponse on both the
	 * success and the cancelled-retry paths.
	 */
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;
	/**
	 * Stored so a retry resends the identical phone update request.
	 */
	private final UpdateFacilityContactPhoneRequest request;

	public UpdateFacilityContactPhoneAsyncCallback(final DSResponse response, final String requestId,
														final String dsType, GwtRpcDataSource dataSource, 
														final UpdateFacilityContactPhoneRequest request,
														final boolean canRetry, boolean blockingRetry, 
														final BusinessServiceType businessServiceType,
														final FacilityProfilePresenter presenter)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this.response = response;
		this.requestId = requestId;
		this.dataSource = dataSource;
		this.request = request;
	}

	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);
		
		// Retrying depends on the base class permission; the dialog text joins the description
		// with the exception message.
		if(super.canRetry())
			super.onRetry( caught, request, this,
					"Could not complete " + this.getHumanDescription() + " : " + caught.getMessage() );
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable throwable)
	{
		super.onCancelRetryDialog(failureMessage, throwable) ;

		// Report a failure status to the data source
		response.setStatus( RPCResponse.STATUS_FAILURE );
		
		// Passing the original requestId ends the waiting data source request with the failure
		// status set just above.
		dataSource.processResponse(requestId, response);
	}

	@Override
	public void onSuccess(final UpdateFacilityContactPhoneResponse result)
	{
		super.onSuccess(result);
		
		// Outside client code, the base success handling still runs but the data source is not
		// updated.
		if(GWT.isClient() == false)
			return;

		final FacilityPhoneDTO addedPhone = result.getFacilityUpdatedContactPhone();

		// The response carries a single record built from the phone the server returned.
		final FacilityContactPhoneRecord[] updatedRecords = new FacilityContactPhoneRecord[1];
		updatedRecords[0] = new FacilityContactPhoneRecord( addedPhone );

		response.setData( updatedRecords );

		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription()
	{
		return "Update Facility Contact Phone ";
	}
}
