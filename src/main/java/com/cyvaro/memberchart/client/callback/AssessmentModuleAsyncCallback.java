/*
 * Connects a server call for assessment modules to a SmartGWT data source fetch. It keeps the
 * pending DSResponse, request id and requested start row. On success it fills the response with
 * one AssessmentModuleRecord per DTO, placed at that start row, and passes it to the data source.
 * If the user cancels the retry dialog after a failure, the same response is marked STATUS_FAILURE
 * and processed. Failures run the base handling and request a retry with the stored request when
 * allowed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetAssessmentModuleListRequest;
import com.cyvaro.common.shared.service.action.GetAssessmentModuleListResponse;
import com.cyvaro.memberchart.client.datasource.AssessmentModuleRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.assessment.AssessmentModuleDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class AssessmentModuleAsyncCallback extends
		BaseAsyncCallback<GetAssessmentModuleListResponse> {

	private final DSResponse _response;
	private final String _requestId;
	/**
	 * The row the fetch asked for; the returned page is placed at this offset.
	 */
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final GetAssessmentModuleListRequest _request;

	public AssessmentModuleAsyncCallback(final DSResponse response,
			final String requestId, final int startRow, final String dsType,
			final GwtRpcDataSourceInterface dataSource,
			final GetAssessmentModuleListRequest request,
			final boolean canRetry, final boolean blockingRetry,
			final BusinessServiceType businessServiceType) {
		// Gets its own watcher, as the related-event callback does, rather than one from a
		// presenter.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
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

		if (super.canRetry()) {
			super.onRetry(
					caught,
					_request,
					AssessmentModuleAsyncCallback.this,
					"Could not complete " + getHumanDescription() + " : "
							+ caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(final String failureMessage,
			final Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// Without this, a fetch whose retry the user cancelled would never receive a response from
		// this callback.
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(final GetAssessmentModuleListResponse result) {
		super.onSuccess(result);

		// only handled on the client side
		if (!GWT.isClient()) {
			// In a non-client run nothing reaches the data source.
			return;
		}

		final ArrayList<AssessmentModuleDTO> searchResults = result
				.getAssessmentModuleList();
		// The list must be non-null; an empty list falls through to the zero-row branch.
		if (searchResults.size() > 0) {
			// Total is the size of this returned list, not a count of all matching modules.
			_response.setTotalRows(searchResults.size());
			/*
			 * Client is responible to provide rows in startRow must equal start
			 * of record data
			 */
			_response.setStartRow(_startRow);
			// Unlike the related-event callback, the end is start plus size. For example, startRow
			// 20 with 10 modules gives start 20, end 30 and total 10.
			_response.setEndRow(_startRow + searchResults.size());

			final AssessmentModuleRecord[] records = new AssessmentModuleRecord[searchResults
					.size()];
			for (int ix = 0; ix < searchResults.size(); ++ix) {
				final AssessmentModuleDTO currentResult = searchResults.get(ix);
				records[ix] = new AssessmentModuleRecord(currentResult);
			}

			// Logs start, end, total and list size; the same list size appears twice, once as the
			// total.
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
			                + _response.getStartRow() + ", " + _response.getEndRow()
			                + ", " + _response.getTotalRows() + ", " + searchResults.size());

			_response.setData(records);
		} else {
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);

			final AssessmentModuleRecord[] records = new AssessmentModuleRecord[0];

			// An empty array is still set, so the data source receives data rather than none.
			_response.setData(records);
		}

		// Completes the fetch for both the filled and the empty branch.
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public String getHumanDescription() {
		return "Get Assessment Modules";
	}
}
