/*
 * Finishes a SmartGWT data source update request for a member condition from the RPC reply. The
 * DSResponse and request ID given at construction are filled in and handed back through
 * processResponse. On error the status is set to failure; on success the updated condition becomes
 * the single record.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateMemberConditionResponse;
import com.cyvaro.memberchart.client.datasource.MemberConditionRecord;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.util.SC;

public final class ConditionUpdateAsyncCallback extends BaseAsyncCallback<UpdateMemberConditionResponse> {

	private final DSResponse _response;
	private final String _requestId;
	private final GwtRpcDataSource _dataSource;

	public ConditionUpdateAsyncCallback(DSResponse response,
			String requestId, GwtRpcDataSource dataSource) {
		super();
		this._response = response;
		this._requestId = requestId;
		this._dataSource = dataSource;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("Update of member condition failed: "
				+ caught.getMessage());
		SC.say("Update of member condition failed: " + caught.getMessage());
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	public void onSuccess(UpdateMemberConditionResponse result) {
		super.onSuccess(result);
		// When not running as a browser client the method stops here, before the data source is
		// answered.
		if (!GWT.isClient()) {
			return;
		}
		// Only one condition is updated per call, so the data is a one-element array.
		MemberConditionRecord[] records = new MemberConditionRecord[1];
		records[0] = new MemberConditionRecord(
				result.getUpdatedMemberCondition());
		_response.setData(records);
		_dataSource.processResponse(_requestId, _response);
	}

	public String getHumanDescription() {
		return "Update Member Condition";
	}
}
