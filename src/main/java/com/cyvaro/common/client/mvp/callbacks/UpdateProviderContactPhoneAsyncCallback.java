/*
 * Takes the result of an asynchronous provider contact phone update and completes the SmartGWT
 * data source request that is waiting on requestId. On success, the phone returned by the server
 * becomes the only record in the pending DSResponse, and processResponse hands it back. On
 * failure, the base class may offer a retry with the stored request. Cancelling that retry dialog
 * completes the same response with failure status. The stored response, requestId and dataSource
 * tie each instance to one pending data source operation.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderContactPhoneRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderContactPhoneResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

public class UpdateProviderContactPhoneAsyncCallback extends
		BaseAsyncCallback<UpdateProviderContactPhoneResponse>
{

	/**
	 * The pending DSResponse, filled and returned through processResponse on both the success and
	 * the cancelled-retry paths.
	 */
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;
	/**
	 * Kept so that a retry resends the identical provider phone request.
	 */
	private final UpdateProviderContactPhoneRequest request;

	public UpdateProviderContactPhoneAsyncCallback(final DSResponse response, final String requestId,
														final String dsType, GwtRpcDataSource dataSource, 
														final UpdateProviderContactPhoneRequest request,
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
		
		// Retrying needs the base class permission; the dialog text joins the description with the
		// exception message.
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
		
		// Completes the waiting data source request under its original requestId, with the failure
		// status set just above.
		dataSource.processResponse(requestId, response);
	}

	@Override
	public void onSuccess(final UpdateProviderContactPhoneResponse result)
	{
		super.onSuccess(result);
		
		// Outside client code, nothing is returned to the data source after the base success
		// handling.
		if(GWT.isClient() == false)
			return;

		final ProviderPhoneDTO addedPhone = result.getUpdatedContactPhone();

		// The data source receives a one-element array holding the updated phone.
		final ProviderContactPhoneRecord[] updatedRecords = new ProviderContactPhoneRecord[1];
		updatedRecords[0] = new ProviderContactPhoneRecord( addedPhone );

		response.setData( updatedRecords );

		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription()
	{
		return "Update Provider Contact Phone ";
	}
}
