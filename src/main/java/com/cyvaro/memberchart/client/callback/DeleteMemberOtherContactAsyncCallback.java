/*
 * Completes a SmartGWT data-source delete of a member's other contact once the remote call
 * returns, by filling the DSResponse it was created with and handing it back to the
 * GwtRpcDataSource under the stored request id. On success, the deleted contact returned by the
 * server becomes the single record of the response. On failure in client code, the user is told,
 * and the response is marked with status -1 before it is returned, so the pending request is
 * answered in both outcomes.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberOtherContactRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.DeleteMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteMemberOtherContactResponse;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.util.SC;

public class DeleteMemberOtherContactAsyncCallback extends
		BaseAsyncCallback<DeleteMemberOtherContactResponse> {
	/**
	 * Response object and id from the data source's pending operation; both must be passed back
	 * together to processResponse to complete it.
	 */
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;
	
	public DeleteMemberOtherContactAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource,
			final DeleteMemberOtherContactRequest request, boolean isBackgroundRequest, boolean hasBlockingRetry, BusinessServiceType businessServiceType, final MemberProfilePresenter presenter) {
    	super(new SimpleAsyncCallbackWatcherImpl(), isBackgroundRequest, hasBlockingRetry, businessServiceType);

		this.response = response;
		this.requestId = requestId;
		this.dataSource = dataSource;
	}

	@Override
	public String getAsyncClass() {
		// Qualified name reported to the base callback, naming the data-source operation this
		// callback serves.
		return "com.cyvaro.common.client.data.MemberOtherContactDS.DeleteMemberOtherContact";
	}

    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);

        // Outside GWT client code the dialog and data-source calls are skipped; the base class has
        // already handled the failure.
        if (!GWT.isClient()) return;

        SC.say(getHumanDescription() + " failed: " + caught.getMessage());
        // A negative status marks the operation as failed for SmartGWT, so the data source
        // completes the request as an error.
        response.setStatus(-1);
        dataSource.processResponse(requestId, response);
    }

    @Override
    public void onSuccess(final DeleteMemberOtherContactResponse result) {
        super.onSuccess(result);
        
		MemberOtherContactRecord record = new MemberOtherContactRecord(result
				.getDeletedMemberOtherContact());
		// The result is a one-element array, so the data source receives the removed record as the
		// response data.
		response.setData(new MemberOtherContactRecord[] { record });
		dataSource.processResponse(requestId, response);
    }

	@Override
	public String getHumanDescription() {
		return "Remove Member Other Contact";
	}

}
