/*
 * Completes a SmartGWT data-source add for a member contact phone after the RPC returns. On
 * success, the created phone is wrapped in one record and given back to the data source under the
 * request id it was waiting on. On failure, the base class may offer a retry of the original
 * request. Cancelling that retry dialog marks the held response failed and completes the request
 * with it. Both paths complete the same DSResponse and request id captured at construction.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.CreateMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.CreateMemberContactPhoneResponse;
import com.cyvaro.memberchart.client.datasource.MemberContactPhoneRecord;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.smartgwt.client.data.DSResponse;

public class CreateMemberContactPhoneAsyncCallback extends BaseAsyncCallback<CreateMemberContactPhoneResponse> {
	private final DSResponse response;
	private final String requestId;
	private final String dsType;
	private final GwtRpcDataSource dataSource;
	private final CreateMemberContactPhoneRequest request;

	public CreateMemberContactPhoneAsyncCallback(final DSResponse response
			, final String requestId, final String dsType
			, final GwtRpcDataSource dataSource, final CreateMemberContactPhoneRequest request
			, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType
			, final MemberProfilePresenter memberProfilePresenter) {
		// The retry flags and service type are stored by the base class, which canRetry and
		// onRetry consult later.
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

		// When retry is allowed, the same request and this callback are handed to onRetry, so a
		// successful resend ends up in onSuccess below.
		if(super.canRetry()) {
			super.onRetry(caught, request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
		}

	}

	@Override
	protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);

		// -1 is SmartGWT's failure status. Without processResponse here, the data source would
		// never learn that the request ended.
		response.setStatus(-1);
		dataSource.processResponse(requestId, response);

	}

	@Override
	public void onSuccess(final CreateMemberContactPhoneResponse result) {
		super.onSuccess(result);
		if(!GWT.isClient()) { return; }

		MemberPhoneDTO addedPhone = result.getAddedMemberContactPhone();
		// The data source expects an array of records; the single added phone is wrapped into a
		// one-element array.
		MemberContactPhoneRecord[] data = new MemberContactPhoneRecord[] { new MemberContactPhoneRecord(addedPhone) };
		response.setData(data);

		dataSource.processResponse(requestId, response);
	}

	@Override
	public String getHumanDescription() {
		return "Create Member Contact Phone ";
	}

}
