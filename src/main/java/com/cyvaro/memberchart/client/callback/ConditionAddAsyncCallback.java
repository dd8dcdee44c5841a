/*
 * Finishes a SmartGWT data source add request for a member condition from the RPC reply. The
 * pending DSResponse and request ID are captured at construction. Either outcome ends with
 * processResponse on the data source, so the request completes: with failure status on error, or
 * with the new record as data on success.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.CreateMemberConditionResponse;
import com.cyvaro.memberchart.client.datasource.MemberConditionRecord;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.util.SC;

public final class ConditionAddAsyncCallback extends BaseAsyncCallback<CreateMemberConditionResponse> {

	private final DSResponse _response;
	private final String _requestId;
	private final GwtRpcDataSource _dataSource;
	
	public ConditionAddAsyncCallback(DSResponse response, String requestId, GwtRpcDataSource dataSource) {
		super();
		this._response = response;
		this._requestId = requestId;
		this._dataSource = dataSource;
	}
	
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("Addition of member condition failed: " + caught.getMessage());
		SC.say("Addition of member condition failed: " + caught.getMessage());
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	public void onSuccess(CreateMemberConditionResponse result) {
		super.onSuccess(result);
		// Outside a browser client no record is built and processResponse is not called.
		if (!GWT.isClient()) {
			return;
		}
		// The reply holds one added condition, so the response data is a one-element array.
		MemberConditionRecord[] records = new MemberConditionRecord[1];
		records[0] = new MemberConditionRecord(result.getAddedMemberCondition());
		_response.setData(records);
		_dataSource.processResponse(_requestId, _response);
	}

	public String getHumanDescription() {
		return "Create Member Condition";
	}
}
