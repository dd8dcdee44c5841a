/*
 * Takes the result of an asynchronous facility contact address update and completes the SmartGWT
 * data source request that is waiting on requestId. On success, the returned address becomes the
 * only record in the pending DSResponse, and processResponse hands it back. On failure, the base
 * class may offer a retry that resends the stored request. If that retry dialog is cancelled, the
 * same response is completed with failure status instead. The response, requestId and dataSource
 * fields bind an instance to one pending data source operation.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.FacilityContactAddressRecord;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactAddressResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

public class UpdateFacilityContactAddressAsyncCallback extends
		BaseAsyncCallback<UpdateFacilityContactAddressResponse>
{

	/**
	 * The pending DSResponse for this operation; it is filled in here and returned through
	 * processResponse on either the success or the cancel path.
	 */
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;
	/**
	 * Kept so that onRetry can resend exactly the same update request.
	 */
	private final UpdateFacilityContactAddressRequest request;

	public UpdateFacilityContactAddressAsyncCallback(final DSResponse response, final String requestId,
														final String dsType, GwtRpcDataSource dataSource, 
														final UpdateFacilityContactAddressRequest request,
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
		
		// A retry is offered only when the base class allows it; the message joins the operation
		// description with the exception message.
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
		
		// Completing with the original requestId ends the pending data source request, so its
		// caller sees the failure.
		dataSource.processResponse(requestId, response);
	}

	@Override
	public void onSuccess(final UpdateFacilityContactAddressResponse result)
	{
		super.onSuccess(result);
		
		// When not running as client code, the record conversion and data source update are
		// skipped after the base success handling.
		if(GWT.isClient() == false)
			return;

		final FacilityAddressDTO addedAddress = result.getFacilityUpdatedAddress();

		// A one-element array, so the data source gets exactly one updated record: the address the
		// server returned.
		final FacilityContactAddressRecord[] updatedRecords = new FacilityContactAddressRecord[1];
		updatedRecords[0] = new FacilityContactAddressRecord( addedAddress );

		response.setData( updatedRecords );

		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription()
	{
		return "Update Facility Contact Address ";
	}
}
