/*
 * Completes a data-source add for a member other contact. Both outcomes pass the held DSResponse
 * back to the data source under the request id, then re-enable the view's add-other-contact
 * button. Success supplies the created contact as one record. Failure marks the response failed
 * and attaches the error message to a single field.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberOtherContactRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.CreateMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.CreateMemberOtherContactResponse;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;

import java.util.HashMap;
import java.util.Map;

public class CreateMemberOtherContactAsyncCallback extends BaseAsyncCallback<CreateMemberOtherContactResponse> {
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;
	private final MemberProfilePresenter presenter;

	public CreateMemberOtherContactAsyncCallback(final DSResponse response
			, final String requestId, final String dsType, final GwtRpcDataSource dataSource, final CreateMemberOtherContactRequest request
			, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType
			, final MemberProfilePresenter memberProfilePresenter) {
		// Only the response, request id, data source and presenter are kept; the other arguments
		// are used only by the base-class call.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this.response = response;
		this.requestId = requestId;
		this.dataSource = dataSource;
		this.presenter = memberProfilePresenter;
	}

	@Override
	public String getAsyncClass() {
		// Reports a fixed name built from the data source's package path and operation, not this
		// class's own name.
		return "com.cyvaro.common.client.data.MemberOtherContactDS.CreateMemberOtherContact";
	}

	@Override
	public void onFailure(final Throwable caught) {
		super.onFailure(caught);

		// Outside the GWT client, the response is not completed and the add button is not
		// re-enabled.
		if(!GWT.isClient()) { return; }

		response.setStatus(-1);
		// SmartGWT validation errors are keyed by field name, so the whole failure message is
		// placed under the one designated field, where the form shows it.
		Map<String, String> errors = new HashMap<String, String>();
		final String designatedErrorField = "conntactName";
		errors.put(designatedErrorField, caught.getMessage());
		response.setErrors(errors);
		// Invalidating the cache makes bound components fetch again instead of relying on cached
		// rows after the failed add.
		response.setInvalidateCache(true);

		// After the request is completed, the add button is enabled again; the cast assumes the
		// presenter's view implements HasCommonListGrids.
		dataSource.processResponse(requestId, response);
		((HasCommonListGrids) presenter.getView()).setDisabledAddOtherContactButton(false);
	}

	@Override
	public void onSuccess(final CreateMemberOtherContactResponse result) {
		super.onSuccess(result);

		// The added contact returned by the server becomes the single record handed to the data
		// source.
		MemberOtherContactRecord record = new MemberOtherContactRecord(result.getAddedMemberOtherContact());
		MemberOtherContactRecord[] rpcRecords = { record };
		response.setData(rpcRecords);

		dataSource.processResponse(requestId, response);
		((HasCommonListGrids) presenter.getView()).setDisabledAddOtherContactButton(false);
	}

	@Override
	public String getHumanDescription() {
		return "Create Member Other Contact ";
	}
}
