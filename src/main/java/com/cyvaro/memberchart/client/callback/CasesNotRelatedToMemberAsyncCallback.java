/*
 * Answers a paged SmartGWT data source fetch with the cases that are not related to a member. It
 * holds the DSResponse, request id, the requested start and end rows and the data source. On
 * success it wraps each case search result in a CaseQueueRecord, takes the total from the server's
 * count and clamps the end row to that total. It then hands the response to processResponse. If
 * the user cancels the retry dialog, the same response goes back with status -1. onFailure can
 * resend the stored request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetCasesNotRelatedToMemberRequest;
import com.cyvaro.common.shared.service.action.GetCasesNotRelatedToMemberResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.List;

public class CasesNotRelatedToMemberAsyncCallback extends BaseAsyncCallback<GetCasesNotRelatedToMemberResponse> {

	/**
	 * End of the requested page; it becomes the response's end row unless the server reports fewer
	 * results in total.
	 */
	private final int _endRow;
	private final DSResponse _response;
	private final String _requestId;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final GetCasesNotRelatedToMemberRequest _request;

	public CasesNotRelatedToMemberAsyncCallback(
			int endRow,
			DSResponse response,
			String requestId,
			int startRow,
			String dsType,
			GwtRpcDataSourceInterface dataSource,
			GetCasesNotRelatedToMemberRequest request,
			boolean canRetry,
			boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(
				new SimpleAsyncCallbackWatcherImpl(),
				canRetry,
				blockingRetry,
				businessServiceType);

		_endRow = endRow;
		_response = response;
		_requestId = requestId;
		_startRow = startRow;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.
	 * lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(
					caught,
					_request,
					this,
					"Could not complete " + getHumanDescription() + " : "
							+ caught.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onCancelRetryDialog
	 * (java.lang.String, java.lang.Throwable)
	 */
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// Status -1 reports the failure to the data source after the retry is cancelled, so the
		// pending fetch under _requestId is still answered.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess(java
	 * .lang.Object)
	 */
	@Override
	public void onSuccess(GetCasesNotRelatedToMemberResponse result) {
		super.onSuccess(result);
		if (GWT.isClient()) {

			List<CaseSearchResultDTO> searchResults = result.getSearchResults();
			if (searchResults.size() > 0) {
				// The total comes from the server's overall result count, not from the number of
				// results in this page.
				_response.setTotalRows(result.getTotalResults());
				_response.setStartRow((_startRow));
				// The end row is clamped to the total. Asking for rows 0 to 75 when the server
				// reports 60 results gives end row 60. Asking for 0 to 50 keeps 50.
				if (_endRow > result.getTotalResults()) {
					_response.setEndRow((result.getTotalResults()));
				} else {
					_response.setEndRow((_endRow));
				}

				// One record per returned result, in server order, regardless of the start and end
				// rows set above.
				CaseQueueRecord[] records = new CaseQueueRecord[searchResults.size()];
				for (int i = 0; i < searchResults.size(); i++) {
					records[i] = new CaseQueueRecord(searchResults.get(i));
				}
				GwtLogger
						.debug(_dsType
								+ "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
								+ _response.getStartRow() + ", "
								+ _response.getEndRow() + ", "
								+ result.getTotalResults() + ", "
								+ searchResults.size());

				_response.setData(records);
			} else {
				// With no results, the row window is all zeros and the data is an empty array, so
				// no rows are delivered.
				_response.setTotalRows(0);
				_response.setStartRow(0);
				_response.setEndRow(0);

				EventQueueRecord[] records = new EventQueueRecord[0];
				_response.setData(records);
			}
			// This runs for both the filled and the empty response, but only in client code; the
			// request id ties the answer to the waiting fetch.
			_dataSource.processResponse(_requestId, _response);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cyvaro.common.client.mvp.callbacks.Humanable#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get cases not related to member";
	}
}
