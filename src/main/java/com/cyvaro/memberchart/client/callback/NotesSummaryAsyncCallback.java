/*
 * Converts one page of notes summary results into SmartGWT records and returns them to the data
 * source through a DSResponse tied to the stored request id. The paging window, response, data
 * source and request are captured at construction. Both onSuccess and onCancelRetryDialog finish
 * with processResponse. Unlike the reminder search, the row counts use the server's total result
 * count, while the records cover only the page that was returned. Failures may be retried with the
 * same request through the base class.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.core.data.NotesSummaryRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetNotesSummaryRequest;
import com.cyvaro.common.shared.service.action.GetNotesSummaryResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResult;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultListDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class NotesSummaryAsyncCallback extends BaseAsyncCallback<GetNotesSummaryResponse> {

	private final int _startRow;
	private final String _requestId;
	private final int _endRow;
	private final DSResponse _response;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final GetNotesSummaryRequest _request;
	
	public NotesSummaryAsyncCallback(final int startRow, final String requestId, final int endRow, final DSResponse response, final String dsType, final GwtRpcDataSourceInterface dataSource, final GetNotesSummaryRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_startRow = startRow;
		_requestId = requestId;
		_endRow = endRow;
		_response = response;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
	}
	
	@Override
	public void onFailure(final Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// A retry is offered only when canRetry is true, reusing the original request and this
			// callback.
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, final Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// A cancelled retry still answers the data source, with failure status, under the same
		// request id.
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(final GetNotesSummaryResponse result) {
		super.onSuccess(result);
		// Stops when not running as GWT client code; nothing is sent to the data source in that
		// case.
		if (!GWT.isClient()) {
			return;
		}
		NotesSummaryResultListDTO allresults = result.getSearchResults();
		ArrayList<NotesSummaryResultDTO> searchResults = allresults.getSearchResultList();
		// An empty page sets every count to zero, even if getTotalResults reports a nonzero total.
		if(searchResults.size() > 0){
			// Counts come from the server total. For example, with a total of 240, startRow 50 and
			// endRow 75, the end row stays 75; with a total of 60, it is capped at 60.
			_response.setTotalRows(result.getTotalResults());
			_response.setStartRow(_startRow);
			if (_endRow > result.getTotalResults()) {
				_response.setEndRow(result.getTotalResults());
			} else {
				_response.setEndRow(_endRow);
			}
		
			NotesSummaryRecord[] records = new NotesSummaryRecord[searchResults.size()];
			for (int i = 0; i < searchResults.size(); i++) {
				// Builds one record per DTO in page order, casting each element to
				// NotesSummaryResult.
				records[i] = new NotesSummaryRecord((NotesSummaryResult) searchResults.get(i));
			}
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + 
					_response.getStartRow() + ", " + _response.getEndRow() + ", " +
					result.getTotalResults() + ", " + searchResults.size());
			_response.setData(records);
		}
		else{
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			NotesSummaryRecord[] records = new NotesSummaryRecord[0];
			_response.setData(records);

		}
		
		// Reached by both branches, so every successful call is passed to processResponse exactly
		// once.
		_dataSource.processResponse(_requestId, _response);
	
	}

	@Override
	public String getHumanDescription() {
		return "Get Notes Summary";
	}
}
