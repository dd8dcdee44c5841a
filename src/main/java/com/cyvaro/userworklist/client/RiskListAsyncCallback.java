/*
 * Turns the reply to a risk-list request into a SmartGWT DSResponse and hands it back to the
 * waiting data source. On success each risk level becomes a RiskRecord, and the row counts come
 * from the list size. On failure the base class may resend the stored request. A cancelled retry,
 * like a completed success, ends by calling processResponse with the saved requestId.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.RiskRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetRiskListRequest;
import com.cyvaro.common.shared.service.action.GetRiskListResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class RiskListAsyncCallback extends BaseAsyncCallback<GetRiskListResponse> {

	private final int endRow;
	private final DSResponse response;
	private final int startRow;
	private final String requestId;
	private final String dsType;
	private final GwtRpcDataSourceInterface dataSource;
	private final GwtLogger logger;
	/**
	 * The request is kept so that a retry can resend exactly the same request.
	 */
	private final GetRiskListRequest request;

	public RiskListAsyncCallback(int endRow, DSResponse response, int startRow,
			String requestId, String dsType,
			GwtRpcDataSourceInterface dataSource, GwtLogger logger,
			GetRiskListRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);

		this.endRow = endRow;
		this.response = response;
		this.startRow = startRow;
		this.requestId = requestId;
		this.dsType = dsType;
		this.dataSource = dataSource;
		this.logger = logger;
		this.request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// While a retry is allowed, the response stays pending and the same request is sent again.
		// When no retry is allowed, or the retry is cancelled, onCancelRetryDialog returns status -1,
		// so the data source stops waiting.
		if (super.canRetry()) {
			super.onRetry(caught, request, this,
					"Getting the Worklist Batch Inclusion Risk List failed: "
							+ caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// The failure status is set before the response is handed back, so the fetch ends as an
		// error.
		response.setStatus(DSResponse.STATUS_FAILURE);
		dataSource.processResponse(requestId, response);
	}

	@Override
	public void onSuccess(GetRiskListResponse result) {
		super.onSuccess(result);
		// Outside a client runtime the result is ignored, and the response is never passed back.
		if (!GWT.isClient()) {
			return;
		}

		ArrayList<RiskLevelIdentifierDTO> searchResults = result.getRiskList();

		// Each risk level becomes a record, and the end row is clamped to the list size. For
		// example, with 7 results and a request for rows 0 to 75, the response reports rows 0 to 7
		// of 7.
		if (searchResults != null && searchResults.size() > 0) {
			response.setTotalRows(result.getRiskList().size());
			response.setStartRow(startRow);
			if (endRow > result.getRiskList().size()) {
				response.setEndRow(result.getRiskList().size());
			} else {
				response.setEndRow(endRow);
			}

			// The records hold the whole list, not only the rows between startRow and endRow.
			RiskRecord[] records = new RiskRecord[searchResults.size()];

			for (int i = 0; i < searchResults.size(); i++) {
				RiskRecord record = new RiskRecord(searchResults.get(i));
				records[i] = record;
			}

			response.setData(records);

		} else {
			// A null or empty list still yields a zero-row response, so the fetch is completed
			// rather than left waiting.
			response.setTotalRows(0);
			response.setStartRow(0);
			response.setEndRow(0);
			RiskRecord[] records = new RiskRecord[0];
			response.setData(records);
		}

		dataSource.processResponse(requestId, response);
	}

	/**
	 * Gets the human description for services error messages.
	 * 
	 * @return {@link String} The human description for services error messages.
	 */
	@Override
	public String getHumanDescription() {
		return "Get list of Risk Levels for Worklist Batch inclusion criteria.";
	}
}
