/*
 * Takes the result of an asynchronous provider contact address update and completes the SmartGWT
 * data source request that is waiting on requestId. On success, the address returned by the server
 * becomes the only record in the pending DSResponse, and processResponse hands it back. On
 * failure, the base class may offer a retry that resends the stored request. Cancelling that retry
 * dialog completes the same response with failure status. The response, requestId and dataSource
 * fields bind each instance to one pending data source operation.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderContactAddressRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderContactAddressResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

public class UpdateProviderContactAddressAsyncCallback extends
		BaseAsyncCallback<UpdateProviderContactAddressResponse>
{

	/**
	 * The pending DSResponse that this callback fills and returns through processResponse on the
	 * success and cancelled-retry paths.
	 */
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;
	/**
	 * Held so that onRetry can resend the same provider address request.
	 */
	private final UpdateProviderContactAddressRequest request;

	public UpdateProviderContactAddressAsyncCallback(final DSResponse response, final String requestId,
														final String dsType, GwtRpcDataSource dataSource, 
														final UpdateProviderContactAddressRequest request,
														final boolean canRetry, boolean blockingRetry, 
														final BusinessServiceType businessServiceType,
														final ProviderProfilePresenter presenter)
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
		
		// A retry happens only if the base class allows it; the message shown joins the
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
		
		// The original requestId ties the failure status back to the data source request that is
		// still waiting.
		dataSource.processResponse(requestId, response);
	}

	@Override
	public void onSuccess(final UpdateProviderContactAddressResponse result)
	{
		super.onSuccess(result);
		
		// When not running as client code, the base success handling runs but no record is built
		// or returned.
		if(GWT.isClient() == false)
			return;

		final ProviderAddressDTO addedAddress = result.getUpdatedContactAddress();

		// Exactly one record, built from the updated address, is returned to the data source.
		final ProviderContactAddressRecord[] updatedRecords = new ProviderContactAddressRecord[1];
		updatedRecords[0] = new ProviderContactAddressRecord( addedAddress );

		response.setData( updatedRecords );

		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription()
	{
		return "Update Provider Contact Address ";
	}
}
