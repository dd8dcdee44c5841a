/*
 * Completes a SmartGWT data-source add for a member contact address once the RPC returns. On
 * success, the created address is wrapped in a single record and passed back to the data source
 * under the original request id. On failure, a retry may be offered. If the user cancels that
 * retry, the response is marked failed and passed back instead. The DSResponse, request id and
 * data source are kept from construction so that either path can finish the same pending request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.CreateMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateMemberContactAddressResponse;
import com.cyvaro.memberchart.client.datasource.MemberContactAddressRecord;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;
import com.smartgwt.client.data.DSResponse;

public class CreateMemberContactAddressAsyncCallback extends BaseAsyncCallback<CreateMemberContactAddressResponse> {
	private final DSResponse response;
	private final String requestId;
	private final String dsType;
	private final GwtRpcDataSource dataSource;
	private final CreateMemberContactAddressRequest request;

	public CreateMemberContactAddressAsyncCallback(final DSResponse response
			, final String requestId, final String dsType
			, final GwtRpcDataSource dataSource, final CreateMemberContactAddressRequest request
			, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType
			, final MemberProfilePresenter memberProfilePresenter) {
		// Each callback gets a fresh watcher. The retry flags and service type go to the base
		// class, which canRetry and onRetry read.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this.response = response;
		this.requestId = requestId;
		this.dsType = dsType;
		this.dataSource = dataSource;
		this.request = request;
	}

	@Override
	public void onFailure(final Throwable caught) {
		super.onFailure(caught);

		// onRetry receives the original request and this same callback, so a resent call completes
		// through the same handlers.
		if(super.canRetry()) {
			super.onRetry(caught, request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
		}

	}

	@Override
	protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);

		// -1 is SmartGWT's failure status. processResponse must still be called so the data source
		// finishes the request id it is waiting on.
		response.setStatus(-1);
		dataSource.processResponse(requestId, response);

	}

	@Override
	public void onSuccess(final CreateMemberContactAddressResponse result) {
		super.onSuccess(result);
		if(!GWT.isClient()) { return; }

		MemberAddressDTO addedAddress = result.getAddedMemberContactAddress();
		// The data source takes an array of records, so the one created address becomes a
		// one-element array.
		MemberContactAddressRecord[] data = new MemberContactAddressRecord[] { new MemberContactAddressRecord(addedAddress) };
		response.setData(data);

		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription() {
		return "Create Member Contact Address ";
	}

}
