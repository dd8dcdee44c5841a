/*
 * Completes a SmartGWT data source add request for a member consent once the RPC returns. The
 * response object and request ID supplied at construction go back through processResponse in both
 * cases. A failure is logged, shown to the user and marked with failure status; a success carries
 * the added consent as the only record.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.CreateMemberConsentResponse;
import com.cyvaro.extension.client.data.MemberConsentRecord;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.util.SC;

public final class ConsentAddAsyncCallback extends BaseAsyncCallback<CreateMemberConsentResponse> {

	private final DSResponse _response;
	private final String _requestId;

	private final GwtRpcDataSource _dataSource;

	public ConsentAddAsyncCallback(DSResponse response, String requestId,
			GwtRpcDataSource dataSource) {
		super();
		this._response = response;
		this._requestId = requestId;
		this._dataSource = dataSource;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("Addition of member consent failed: "
				+ caught.getMessage());
		SC.say("Addition of member consent failed: " + caught.getMessage());
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	public void onSuccess(CreateMemberConsentResponse result) {
		super.onSuccess(result);
		// Off the client nothing further happens and the data source request is not answered.
		if (!GWT.isClient()) {
			return;
		}
		// The reply carries one added consent, wrapped as a one-element record array.
		MemberConsentRecord[] records = new MemberConsentRecord[1];
		records[0] = new MemberConsentRecord(result.getAddedMemberConsent());
		_response.setData(records);
		_dataSource.processResponse(_requestId, _response);
	}

	public String getHumanDescription() {
		return "Create Member Consent";
	}
}
