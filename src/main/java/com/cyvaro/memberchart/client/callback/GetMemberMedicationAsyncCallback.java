/*
 * Feeds one page of a member's medications from the server into a pending SmartGWT data source
 * request. The caller supplies the waiting DSResponse, its request id and the first row asked for.
 * onSuccess fills that response with records, row range and total, then hands it back through
 * processResponse. On failure the base class may offer to retry the same request with this
 * callback. Cancelling that retry ends the request with a failure status, so the data source is
 * not left waiting.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberMedicationsRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicationsResponse;
import com.cyvaro.memberchart.client.datasource.MemberMedicationRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetMemberMedicationAsyncCallback extends BaseAsyncCallback<GetMemberMedicationsResponse> {
	private final DSResponse _response;
	private final String _requestId;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSource _dataSource;
	private final GetMemberMedicationsRequest _request;

	public GetMemberMedicationAsyncCallback(DSResponse response,
			String requestId, int startRow, String dsType,
			GwtRpcDataSource dataSource, GetMemberMedicationsRequest request,
			boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		this._response = response;
		this._requestId = requestId;
		this._startRow = startRow;
		this._dsType = dsType;
		this._dataSource = dataSource;
		this._request = request;
	}

	/**
	 * A retry resubmits the stored request with this same callback, so a later success still fills
	 * the original response.
	 */
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, this._request, this, "Could not complete "
					+ getHumanDescription() + " : " + caught.getMessage());
		}
	}

	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// Status -1 is the SmartGWT failure code; processResponse must still run so the data
		// source can finish the request.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	public void onSuccess(GetMemberMedicationsResponse result) {
		super.onSuccess(result);
		// Outside a GWT client the response is neither filled nor passed to processResponse.
		if (!GWT.isClient()) {
			return;
		}

		ArrayList<MemberMedicationDTO> searchResults = result
				.getSearchResults() != null ? result.getSearchResults()
				: new ArrayList<MemberMedicationDTO>();

		// A null result list is treated as empty and takes the else branch.
		if (searchResults.size() > 0) {
			_response.setTotalRows(result.getTotalResults());
			_response.setStartRow(_startRow);
			// The end row sits one past the last row: start 20 with 10 results gives 20 to 30. The
			// total is the server's count, not the page size.
			_response.setEndRow(_startRow + searchResults.size());

			MemberMedicationRecord[] records = new MemberMedicationRecord[searchResults
					.size()];
			for (int i = 0; i < searchResults.size(); i++) {
				records[i] = new MemberMedicationRecord(searchResults.get(i));
			}

			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
					+ _response.getStartRow()
					+ ", "
					+ _response.getEndRow()
					+ ", "
					+ _response.getTotalRows()
					+ ", "
					+ searchResults.size());

			_response.setData(records);
		} else {
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);

			MemberMedicationRecord[] records = new MemberMedicationRecord[0];
			_response.setData(records);
		}
		_dataSource.processResponse(_requestId, _response);
	}

	public String getHumanDescription() {
		return "Get Member Medications";
	}
}
