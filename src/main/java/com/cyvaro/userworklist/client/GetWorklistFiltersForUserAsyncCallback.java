/*
 * Finishes one fetch of the manage-filters data source. The pending DSResponse, request ID and
 * start row are held until the server replies. The reply is then turned into
 * WorklistManageFiltersRecord rows and handed back through processResponse under the same request
 * ID. A failure is either offered to the base class for retry or answered with a failure status.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetWorklistFiltersForUserRequest;
import com.cyvaro.common.shared.service.action.GetWorklistFiltersForUserResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * Completes a WorklistManageFiltersDS fetch with the user's own or the shared worklist filters.
 */
public class GetWorklistFiltersForUserAsyncCallback extends BaseAsyncCallback<GetWorklistFiltersForUserResponse> {

	private final DSResponse _response;
	private final String _requestId;
	private final int _startRow;
	private final GwtRpcDataSourceInterface _dataSource;
	private final GetWorklistFiltersForUserRequest _request;

	public GetWorklistFiltersForUserAsyncCallback(DSResponse response, String requestId, int startRow, String dsType,
			GwtRpcDataSourceInterface dataSource, GetWorklistFiltersForUserRequest request, boolean canRetry,
			boolean blockingRetry) {
		// Each instance gets its own watcher, and the retry flags and service type go to the base
		// class.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, BusinessServiceType.REMINDER);
		_response = response;
		_requestId = requestId;
		_startRow = startRow;
		_dataSource = dataSource;
		_request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// When no retry is allowed, the pending response goes back marked as failed, so the fetch
		// still gets an answer.
		if (super.canRetry()) {
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		} else {
			_response.setStatus(RPCResponse.STATUS_FAILURE);
			_dataSource.processResponse(_requestId, _response);
		}
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		// Cancelling the retry dialog ends the fetch the same way as a failure that may not be
		// retried.
		super.onCancelRetryDialog(failureMessage, caught);
		_response.setStatus(RPCResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(GetWorklistFiltersForUserResponse result) {
		super.onSuccess(result);
		// When not running as compiled client code, no records are built and the data source is
		// not answered.
		if (!GWT.isClient()) {
			return;
		}

		ArrayList<WorklistManageFiltersDTO> filters = null;
		// A null response, a null filter holder or a null list all end as an empty list, so the
		// data source gets zero rows rather than an error.
		if (result != null && result.getWorklistFilters() != null) {
			filters = result.getWorklistFilters().getWorklistManageFiltersList();
		}
		if (filters == null) {
			filters = new ArrayList<WorklistManageFiltersDTO>();
		}

		WorklistManageFiltersRecord[] records = new WorklistManageFiltersRecord[filters.size()];
		for (int i = 0; i < filters.size(); i++) {
			records[i] = new WorklistManageFiltersRecord(filters.get(i));
		}

		// The whole list comes back at once.
		_response.setTotalRows(records.length);
		// Example: start row 20 with 5 filters reports rows 20 to 25 and a total of 5.
		_response.setStartRow(_startRow);
		_response.setEndRow(_startRow + records.length);
		_response.setData(records);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public String getHumanDescription() {
		return "Get Worklist Filters";
	}
}
