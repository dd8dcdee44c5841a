/*
 * Holds the data source's pending DSResponse and request ID during one filter update. The data
 * source is answered with a one-record array built from the returned filter, or with a failure
 * status.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.UpdateWorklistFiltersForUserResponse;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

/**
 * Completes a WorklistManageFiltersDS update (the Share or Enabled flag of a filter) with the
 * filter as the server stored it.
 */
public class WorklistFilterUpdateAsyncCallback extends BaseAsyncCallback<UpdateWorklistFiltersForUserResponse> {

	private final DSResponse _response;
	private final String _requestId;
	private final GwtRpcDataSourceInterface _dataSource;

	public WorklistFilterUpdateAsyncCallback(DSResponse response, String requestId, GwtRpcDataSourceInterface dataSource) {
		// The no-argument base constructor is used, so none of the retry settings passed by the
		// fetch callbacks are given here.
		super();
		_response = response;
		_requestId = requestId;
		_dataSource = dataSource;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// Every failure is reported straight back to the data source; there is no retry path.
		_response.setStatus(RPCResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(UpdateWorklistFiltersForUserResponse result) {
		super.onSuccess(result);
		if (!GWT.isClient()) {
			return;
		}

		// When the server returns no filter, the response goes back with failure status and no
		// data.
		if (result != null && result.getWorklistFilter() != null) {
			_response.setData(new WorklistManageFiltersRecord[] { new WorklistManageFiltersRecord(result.getWorklistFilter()) });
		} else {
			_response.setStatus(RPCResponse.STATUS_FAILURE);
		}
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public String getHumanDescription() {
		return "Update Worklist Filter";
	}
}
