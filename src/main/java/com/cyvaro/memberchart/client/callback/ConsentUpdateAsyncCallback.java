/*
 * Completes a SmartGWT data source update request for a member consent once the RPC returns. The
 * response object and request ID supplied at construction go back through processResponse in both
 * cases. A failure is logged, shown to the user and marked with failure status; a success carries
 * the updated consent as the only record.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateMemberConsentResponse;
import com.cyvaro.extension.client.data.MemberConsentRecord;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.util.SC;

public final class ConsentUpdateAsyncCallback extends BaseAsyncCallback<UpdateMemberConsentResponse> {

	private final DSResponse _response;
	private final String _requestId;
	private final GwtRpcDataSource _dataSource;

	public ConsentUpdateAsyncCallback(DSResponse response, String requestId,
			GwtRpcDataSource dataSource) {
		super();
		this._response = response;
		this._requestId = requestId;
		this._dataSource = dataSource;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("Update of member consent failed: "
				+ caught.getMessage());
		SC.say("Update of member consent failed: " + caught.getMessage());
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	public void onSuccess(UpdateMemberConsentResponse result) {
		super.onSuccess(result);
		// Off the client nothing further happens and the data source request is not answered.
		if (!GWT.isClient()) {
			return;
		}
		// The reply carries one updated consent, wrapped as a one-element record array.
		MemberConsentRecord[] records = new MemberConsentRecord[1];
		records[0] = new MemberConsentRecord(result.getUpdatedMemberConsent());
		_response.setData(records);
		_dataSource.processResponse(_requestId, _response);
	}

	public String getHumanDescription() {
		return "Update Member Consent";
	}
}
