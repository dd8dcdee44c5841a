/*
 * Fills a SmartGWT data source fetch with case assessment summaries returned by the server. The
 * DSResponse, request id, start row and data source are captured when the fetch starts. On
 * success, onSuccess wraps the assessment list in CaseAssessmentRecord rows, sets the row window
 * on the response and hands it to the data source's processResponse. If the user cancels the retry
 * dialog, onCancelRetryDialog returns the same response with status -1. onFailure can resend the
 * stored request. On the client, both the success path and the cancel path end in processResponse
 * for the same request id.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetCaseAssessmentListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetCaseAssessmentListBySearchCriteriaResponse;
import com.cyvaro.memberchart.client.datasource.CaseAssessmentRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummaryDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class CaseAssessmentAsyncCallback extends
		BaseAsyncCallback<GetCaseAssessmentListBySearchCriteriaResponse> {

	/**
	 * This one DSResponse is filled in place and returned to the data source under _requestId,
	 * whichever way the call ends.
	 */
	private final DSResponse _response;
	private final String _requestId;
	/**
	 * First row index of the requested page; the end row sent back is this value plus the number
	 * of results.
	 */
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final GetCaseAssessmentListBySearchCriteriaRequest _request;

	/**
	 * Instantiates a new case assessment async callback.
	 *
	 * @param response the response
	 * @param requestId the request id
	 * @param startRow the start row
	 * @param dsType the ds type
	 * @param dataSource the data source
	 * @param request the request
	 * @param canRetry the can retry
	 * @param blockingRetry the blocking retry
	 * @param businessServiceType
	 *            the business service type
	 */
	public CaseAssessmentAsyncCallback(DSResponse response, String requestId,
			int startRow, String dsType, GwtRpcDataSourceInterface dataSource,
			GetCaseAssessmentListBySearchCriteriaRequest request,
			boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);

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
		// Status -1 marks the fetch as failed, so the data source still gets an answer when the
		// user declines a retry.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.smartgwt.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public void onSuccess(GetCaseAssessmentListBySearchCriteriaResponse result) {
		super.onSuccess(result);
		// Outside compiled client code nothing is written to the response and processResponse is
		// not called.
		if (GWT.isClient()) {
			ArrayList<CaseAssessmentSummaryDTO> searchResults = result
					.getAssessmentList();
			if (searchResults.size() > 0) {
				// The total here is the size of this batch, not a server-wide count: start row 20
				// with 5 results gives start 20, end 25, total 5.
				_response.setTotalRows(searchResults.size());
				_response.setStartRow((_startRow));
				_response.setEndRow((_startRow + searchResults.size()));

				CaseAssessmentRecord[] records = new CaseAssessmentRecord[searchResults
						.size()];
				for (int i = 0; i < searchResults.size(); i++) {
					// Each list element is cast to CaseAssessmentSummary before wrapping; an
					// element of another type would throw ClassCastException.
					records[i] = new CaseAssessmentRecord(
							(CaseAssessmentSummary) searchResults.get(i));
				}
				GwtLogger.debug(_dsType
						+ "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
						+ _response.getStartRow() + ", "
						+ _response.getEndRow() + ", "
						+ _response.getTotalRows() + ", "
						+ searchResults.size());

				_response.setData(records);
			} else {
				// An empty result still sets a zero row window and a zero-length record array, so
				// the response carries data rather than none.
				_response.setTotalRows(0);
				_response.setStartRow(0);
				_response.setEndRow(0);

				CaseAssessmentRecord[] records = new CaseAssessmentRecord[0];
				_response.setData(records);
			}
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
		return "Get Case Assessments";
	}
}
