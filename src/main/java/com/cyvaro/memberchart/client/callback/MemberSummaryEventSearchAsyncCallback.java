package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEvent;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * Callback to handle retry/results of for events RPC calls.
 * 
 *
 */
public class MemberSummaryEventSearchAsyncCallback extends BaseAsyncCallback<GetMemberSummaryEventsResponse> {
	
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
	private final GetMemberSummaryEventsRequest _request;

	/**
	 * Constructor for MemberSummaryEventSearchAsyncCallback.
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
	public MemberSummaryEventSearchAsyncCallback(
			int endRow, 
			DSResponse response, 
			int startRow, 
			String requestId, 
			String dsType, 
			GwtRpcDataSourceInterface dataSource, 
			GetMemberSummaryEventsRequest request, 
			boolean canRetry, 
			boolean blockingRetry, 
			BusinessServiceType bst) {
		// The request is stored so a retry can resend exactly the same call.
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
			// Retrying passes this callback again, so a later success still fills the same
			// response object.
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
		_response.setStatus(RPCResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}
	
	/**
	 * Method for success handing.
	 */
	@Override
	public void onSuccess(GetMemberSummaryEventsResponse result) {
		super.onSuccess(result);
		// only update the datasource if we're in client mode.
		if(!GWT.isClient()) {
			return;
		}
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");
		// getEvents() is dereferenced before the null check, so only a null event list, not a null
		// events holder, falls into the empty branch.
		ArrayList<MemberSummaryEventDTO> list = result.getEvents().getEventList();
		if(list != null && list.size() > 0) {
			_response.setTotalRows(result.getEvents().getEventList().size());
			_response.setStartRow(_startRow);
			// The end row is limited to the number of events: a request ending at 20 with 5 events
			// gives an end row of 5.
			if(_endRow > result.getEvents().getEventList().size()) {
				_response.setEndRow(result.getEvents().getEventList().size());
			} else {
				_response.setEndRow(_endRow);
			}
			MemberSummaryEventRecord[] records = new MemberSummaryEventRecord[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// Each DTO must be a MemberSummaryEvent or the cast throws.
				records[i] = new MemberSummaryEventRecord((MemberSummaryEvent) list.get(i));
			}
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " +
					_response.getStartRow() + ", " +
					_response.getEndRow() + ", " +
					result.getEvents().getEventList().size() + ", " + list.size());
			_response.setData(records);
		} else {
			// A missing or empty event list gives an empty, zero-row response.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			MemberSummaryEventRecord[] records = new MemberSummaryEventRecord[0];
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
		return "Get Member Summary Events";
	}
}
