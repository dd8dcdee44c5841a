package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryDiagnosesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryDiagnosesResponse;
import com.cyvaro.memberchart.client.datasource.MemberSummaryDiagnosisRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosis;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * Callback to handle retry/results of for diagnosis RPC calls.
 * 
 *
 */
public class MemberSummaryDiagnosisSearchAsyncCallback extends BaseAsyncCallback<GetMemberSummaryDiagnosesResponse> {
	
	/** Request ID to find response. */
	private final String _requestId;
	
	/** End row for results. */
	private final int _endRow;
	
	/** Dataset (response) that contains the data. */
	private final DSResponse _response;
	
	/** Starting row for the results. */
	private final int _startRow;
	
	/** Dataset Type string. */
	private final String _dsType;
	
	/** Datasource (callback) represents dataset. */
	private final GwtRpcDataSourceInterface _dataSource;
	
	/** Request that initiated the retry. */
	private final GetMemberSummaryDiagnosesRequest _request;

	/**
	 * Constructor for MemberSummaryDiagnosisSearchAsyncCallback.
	 * 
	 * @param endRow
	 * @param response
	 * @param startRow
	 * @param requestId
	 * @param dsType
	 * @param dataSource
	 * @param request
	 * @param canRetry
	 * @param blockingRetry
	 * @param bst
	 */
	public MemberSummaryDiagnosisSearchAsyncCallback(
			int endRow, 
			DSResponse response, 
			int startRow, 
			String requestId, 
			String dsType, 
			GwtRpcDataSourceInterface dataSource, 
			GetMemberSummaryDiagnosesRequest request, 
			boolean canRetry, 
			boolean blockingRetry, 
			BusinessServiceType bst) {
		// Rows, request id and datasource are fixed at construction so a retried call reports into
		// the same pending fetch.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, bst);
		_endRow = endRow;
		_response = response;
		_startRow = startRow;
		_requestId = requestId;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
	}

	/**
	 * Method for handling failed request code.
	 * 
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if(super.canRetry()) {
			// Only retries when the base class allows it; otherwise the failure stops at the base
			// handling.
			super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
		}
	}

	/**
	 * Method to handle overall request failure (after retry).
	 * 
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onCancelRetryDialog(java.lang.String, java.lang.Throwable)
	 */
	@Override
	protected void onCancelRetryDialog(String optionalFailureMessage, Throwable alternateCaught) {
		super.onCancelRetryDialog(optionalFailureMessage, alternateCaught);
		// The failure status lets the datasource close out the fetch for this request id rather
		// than waiting on it.
		_response.setStatus(RPCResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}
	
	/**
	 * Method for success handing.
	 */
	@Override
	public void onSuccess(GetMemberSummaryDiagnosesResponse result) {
		super.onSuccess(result);
		// only update the datasource if we're in client mode.
		if(!GWT.isClient()) {
			return;
		}
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");
		ArrayList<MemberSummaryDiagnosisDTO> list = result.getDiagnoses();
		if(list != null && list.size() > 0) {
			_response.setTotalRows(result.getDiagnoses().size());
			_response.setStartRow(_startRow);
			// The end row is capped at the diagnosis count: a requested end of 100 with 30
			// diagnoses yields 30.
			if(_endRow > result.getDiagnoses().size()) {
				_response.setEndRow(result.getDiagnoses().size());
			} else {
				_response.setEndRow(_endRow);
			}
			MemberSummaryDiagnosisRecord[] records = new MemberSummaryDiagnosisRecord[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// The cast assumes every DTO in the list is a MemberSummaryDiagnosis; any other
				// type throws here.
				records[i] = new MemberSummaryDiagnosisRecord((MemberSummaryDiagnosis) list.get(i));
			}
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " +
					_response.getStartRow() + ", " +
					_response.getEndRow() + ", " +
					result.getDiagnoses().size() + ", " + list.size());
			_response.setData(records);
		} else {
			// Null and empty lists are both reported as zero rows with an empty record array.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			MemberSummaryDiagnosisRecord[] records = new MemberSummaryDiagnosisRecord[0];
			_response.setData(records);
		}
		_dataSource.processResponse(_requestId, _response);
	}
	
	/**
	 * Method to get human description.
	 * 
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Member Summary Diagnosis";
	}
}
