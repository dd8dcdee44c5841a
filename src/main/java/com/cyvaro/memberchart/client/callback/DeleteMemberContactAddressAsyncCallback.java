/*
 * Completes a SmartGWT data source delete of a member contact address once the server replies. The
 * data source's response object and request id are kept so the outcome can be handed back through
 * processResponse. When the base class allows it, failures are offered for retry with the same
 * request. Cancelling the retry dialog returns the response with status -1. A success puts the
 * deleted address into the response as a single record.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.DeleteMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberContactAddressResponse;
import com.cyvaro.memberchart.client.datasource.MemberContactAddressRecord;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;
import com.smartgwt.client.data.DSResponse;

public class DeleteMemberContactAddressAsyncCallback extends BaseAsyncCallback<DeleteMemberContactAddressResponse> {
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;
	private final DeleteMemberContactAddressRequest request;

	public DeleteMemberContactAddressAsyncCallback(DSResponse response, String requestId, String dsType,
	        GwtRpcDataSource dataSource, DeleteMemberContactAddressRequest request, boolean canRetry, boolean blockingRetry,
	        BusinessServiceType businessServiceType, MemberProfilePresenter presenter) {
		// Each callback gets a new watcher along with the retry settings and business service type
		// passed in.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this.response = response;
		this.requestId = requestId;
		this.dataSource = dataSource;
		this.request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// A retry is offered only when the base class allows it; it resends the same request with
		// this callback, so the new attempt reports back here.
		if (super.canRetry()) {
			super.onRetry(caught, request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// The status -1 is SmartGWT's failure status. processResponse with the stored request id
		// hands the failed response back to the data source.
		response.setStatus(-1);
		dataSource.processResponse(requestId, response);
	}

	@Override
	public void onSuccess(DeleteMemberContactAddressResponse result) {
		super.onSuccess(result);

		// Outside the browser the data source is given no response.
		if (!GWT.isClient()) {
			return;
		}

		MemberAddressDTO addedPhone = result.getDeletedMemberContactAddress();
		// The deleted address is wrapped as the only record in a one-element array and set as the
		// response data.
		MemberContactAddressRecord[] records = new MemberContactAddressRecord[1];
		records[0] = new MemberContactAddressRecord(addedPhone);
		response.setData(records);
		dataSource.processResponse(requestId, response);

	}

	@Override
	public String getHumanDescription() {
		return "Delete Member Contact Address ";
	}
}
