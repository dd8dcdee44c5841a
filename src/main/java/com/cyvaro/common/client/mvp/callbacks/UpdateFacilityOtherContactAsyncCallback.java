/*
 * Completes a pending data source request for an update of a facility's other-contact information.
 * Unlike the address and phone callbacks, failure has no retry step. The response gets failure
 * status, an error on one field carrying the exception message, and a cache invalidation flag, and
 * is then returned to the data source. On success, the returned contact info becomes the only
 * record of the response. Both paths stop after the base handling when not running as client code.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.FacilityOtherContactRecord;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateFacilityOtherContactInfoRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityOtherContactInfoResponse;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.HashMap;
import java.util.Map;

public class UpdateFacilityOtherContactAsyncCallback extends
		BaseAsyncCallback<UpdateFacilityOtherContactInfoResponse>
{
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;

	public UpdateFacilityOtherContactAsyncCallback(
			DSResponse response, String requestId, String dsType,
			GwtRpcDataSource dataSource, UpdateFacilityOtherContactInfoRequest request,
			boolean canRetry, boolean blockingRetry, 
			BusinessServiceType businessServiceType, FacilityProfilePresenter presenter)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this.response = response;
		this.requestId = requestId;
		this.dataSource = dataSource;
	}

	/**
	 * A fixed dotted name for the data source and operation this callback serves, supplied to the
	 * base class.
	 */
	@Override
	public String getAsyncClass() { return "com.cyvaro.common.client.data.FacilityOtherContactDS.UpdateFacilityOtherContact.Update"; }

	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure( caught );

		if ( !GWT.isClient() )
		{
			return;
		}

		// Failure is reported straight to the data source here, with no retry dialog in between.
		response.setStatus( RPCResponse.STATUS_FAILURE );

		// Errors are keyed by field name, so the exception message is attached to the single field
		// named below.
		final Map<String, String> errorList = new HashMap<String, String>();
		final String designatedErrorField = "conntactName";

		errorList.put( designatedErrorField, caught.getMessage() );
		response.setErrors( errorList );
		// Asks bound components to drop cached data, since the client copy may not match the
		// server after the failed update.
		response.setInvalidateCache( true );
		dataSource.processResponse( requestId, response );
	}

	@Override
	public void onSuccess(final UpdateFacilityOtherContactInfoResponse result)
	{
		super.onSuccess( result );

		if ( !GWT.isClient() )
		{
			return;
		}

		// The server's contact info is wrapped in one record, which is sent back as a one-element
		// array.
		final FacilityOtherContactRecord responseRecord = new FacilityOtherContactRecord(result.getContactInfo());
		response.setData( new FacilityOtherContactRecord[]{ responseRecord } );
		dataSource.processResponse( requestId, response );
	}

	@Override
	public String getHumanDescription()
	{
		return "Update Facility Other Contact";
	}
}
