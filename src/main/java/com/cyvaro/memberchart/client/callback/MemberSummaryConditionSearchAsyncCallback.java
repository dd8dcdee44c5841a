package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryConditionRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryConditionResponse;
import com.cyvaro.memberchart.client.datasource.MemberConditionRecord;
import com.cyvaro.memberchart.client.datasource.MemberSummaryConditionRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCondition;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryConditionDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * Callback to handle retry/results of for conditions RPC calls.
 * 
 *
 */
public class MemberSummaryConditionSearchAsyncCallback extends BaseAsyncCallback<GetMemberSummaryConditionResponse> {
	
	/** Request ID to find response. */
	private final String _requestId;
	
	/** End row for results. */
	private final int _endRow;
	
	/** Dataset (response) that contains the data. */
	private final DSResponse _response;
	
	/** Starting row for results. */
	private final int _startRow;
	
	/** Dataset Type string. */
	private final String _dsType;
	
	/** Datasource (callback) represents dataset. */
	private final GwtRpcDataSourceInterface _dataSource;
	
	/** Request that initiated the retry. */
	private final GetMemberSummaryConditionRequest _request;

	/**
	 * Constructor for MemberSummaryConditionSearchAsyncCallback.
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
	public MemberSummaryConditionSearchAsyncCallback(
			int endRow, 
			DSResponse response, 
			int startRow, 
			String requestId, 
			String dsType, 
			GwtRpcDataSourceInterface dataSource, 
			GetMemberSummaryConditionRequest request, 
			boolean canRetry, 
			boolean blockingRetry, 
			BusinessServiceType bst) {
		// The watcher is created fresh for each callback, so no watcher state is shared between
		// separate fetches.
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
		// The base class handles the failure first; only when it still allows a retry is the same
		// request resent with this callback, so the stored rows and request id carry over.
		super.onFailure(caught);
		if(super.canRetry()) {
			// The message is built from getHumanDescription, so renaming that text changes what
			// the retry prompt shows.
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
		// Marking the shared response as failed and handing it back lets the datasource finish the
		// pending fetch for this request id instead of leaving it waiting.
		_response.setStatus(RPCResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}
	
	/**
	 * Method for success handing.
	 */
	@Override
	public void onSuccess(GetMemberSummaryConditionResponse result) {
		super.onSuccess(result);
		// only update the datasource if we're in client mode.
		if(!GWT.isClient()) {
			return;
		}
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");
		ArrayList<MemberSummaryConditionDTO> list = result.getConditions();
		if(list != null && list.size() > 0) {
			_response.setTotalRows(result.getConditions().size());
			_response.setStartRow(_startRow);
			// The end row is clamped to the list size: with a request for rows 0 to 75 and 12
			// conditions returned, the end row becomes 12 while the total is also 12.
			if(_endRow > result.getConditions().size()) {
				_response.setEndRow(result.getConditions().size());
			} else {
				_response.setEndRow(_endRow);
			}
			MemberSummaryConditionRecord[] records = new MemberSummaryConditionRecord[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// Each DTO is cast to MemberSummaryCondition; an element of another DTO type would
				// throw a ClassCastException here.
				records[i] = new MemberSummaryConditionRecord((MemberSummaryCondition) list.get(i));
			}
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " +
					_response.getStartRow() + ", " +
					_response.getEndRow() + ", " +
					result.getConditions().size() + ", " + list.size());
			_response.setData(records);
		} else {
			// A null or empty list both produce an empty, zero-row response rather than a failure.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			MemberConditionRecord[] records = new MemberConditionRecord[0];
			_response.setData(records);
		}
		// Every successful client path ends here, so the datasource always gets exactly one answer
		// for this request id.
		_dataSource.processResponse(_requestId, _response);
	}
	
	/**
	 * Method to get human description.
	 * 
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Member Summary Conditions";
	}
}
