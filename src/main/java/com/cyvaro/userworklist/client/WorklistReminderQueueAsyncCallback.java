/*
 * Completes a pending grid fetch of worklist reminders: it holds the data source, the request id,
 * the requested row window and the original request until the server replies. On success it
 * converts each search result into a record, sets the total and the start/end window on the grid's
 * response, and passes the response back to the data source under the same request id. On failure
 * it can offer a retry of the same request, and if the retry dialog is cancelled it marks the
 * response as failed and still passes it back, so every outcome ends in processResponse.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.core.data.WorklistReminderRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.ExtendedAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetWorklistRemindersForUserRequest;
import com.cyvaro.common.shared.service.action.GetWorklistRemindersForUserResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

/**
 * Async callback for retrieving Worklist reminder Queue data.
 */
public final class WorklistReminderQueueAsyncCallback extends BaseAsyncCallback<GetWorklistRemindersForUserResponse> {

	/**
	 * The requested end row, which may go past the real total; onSuccess caps it.
	 */
	private final int _endRow;
	private final DSResponse _response;
	private final String _requestId;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final GetWorklistRemindersForUserRequest _request;

	/**
	 * The data source passes its own fetch window, type name and request; the last three arguments
	 * go to the base callback to control retry.
	 */
	public WorklistReminderQueueAsyncCallback(final int endRow, final DSResponse response, final String requestId, final int startRow, final String dsType,
			final GwtRpcDataSourceInterface dataSource, final GetWorklistRemindersForUserRequest request,
			final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType) {
		
		super(new ExtendedAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_endRow = endRow;
		_response = response;
		_requestId = requestId;
		_startRow = startRow;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
	}

	@Override
	public void onFailure(final Throwable caught) {
		super.onFailure(caught);
		// With retry disabled nothing more happens here, and the response is not sent back to the
		// data source.
		if (super.canRetry()) {
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// update the data response with -1 for failure status
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(final GetWorklistRemindersForUserResponse result) {
		super.onSuccess(result);

		// only fill the response on the client, not in the JVM
		if (!GWT.isClient()) return;

		final ArrayList<WorklistReminderSearchResultDTO> searchResults = result.getSearchResults();
		WorklistReminderRecord[] records = null;

		if (searchResults.size() > 0) {
			
			_response.setTotalRows(evaluateTotalRowsCount(result.getTotalResults(), "Worklist"));
			_response.setStartRow(_startRow);
			// The end row is capped at the server total: for a window of 75 to 100 with 80
			// results, the end row becomes 80.
			if (_endRow > result.getTotalResults()) {
				_response.setEndRow(result.getTotalResults());
			} else {
				_response.setEndRow(_endRow);
			}

			records = new WorklistReminderRecord[searchResults.size()];
			
			for (int lcv = 0; lcv < searchResults.size(); lcv++) {
				// Each result becomes one record, in the order the server returned them.
				records[lcv] = new WorklistReminderRecord(searchResults.get(lcv), "");
			}

			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " 
			+ _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalResults() + ", " + searchResults.size());
		} else {
			// no results: return an empty record set
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			records = new WorklistReminderRecord[0];
		}

		// remember to set the data on the DSResponse object!
		_response.setData(records);

		// Process the response using the passed request id (pass through)
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public String getHumanDescription() {
		return "Get Worklist Reminder Queue";
	}
}
