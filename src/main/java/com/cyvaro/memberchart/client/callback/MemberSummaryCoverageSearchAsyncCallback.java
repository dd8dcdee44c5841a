package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCoveragesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCoveragesResponse;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCoveragePortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCoverageRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

/**
 * Callback to handle retry/results of for coverage RPC calls.
 * 
 *
 */
public class MemberSummaryCoverageSearchAsyncCallback extends BaseAsyncCallback<GetMemberSummaryCoveragesResponse> {
	
	/** Request ID to find response. */
	private final String _requestId;
	
	/** Member ID. */
	private final String _memberId;
	
	/** End row for results. */
	private final int _endRow;
	
	/** Coverage Type of cov to get. */
	private final MemberCoverageType _memberCoverageType;
	
	/** Dataset (response) that contains the data. */
	private final DSResponse _response;
	
	/** Starting row for results. */
	private final int _startRow;
	
	/** Dataset Type string. */
	private final String _dsType;
	
	/** Datasource (callback) represents dataset. */
	private final MemberSummaryCoveragePortletDS _memberCoverageDS;
	
	/** Request that initiated the retry. */
	private final GetMemberSummaryCoveragesRequest _request;

	/**
	 * Constructor for MemberSummaryCoverageSearchAsyncCallback.
	 * 
	 * @param memberId
	 * @param memberCoverageType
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
	public MemberSummaryCoverageSearchAsyncCallback(
			String memberId, 
			MemberCoverageType memberCoverageType, 
			int endRow, 
			DSResponse response, 
			int startRow, 
			String requestId, 
			String dsType, 
			MemberSummaryCoveragePortletDS dataSource, 
			GetMemberSummaryCoveragesRequest request, 
			boolean canRetry, 
			boolean blockingRetry, 
			BusinessServiceType bst) {
		// The member id and coverage type are kept on the callback but are not read by any method
		// here.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, bst);
		_memberId = memberId;
		_memberCoverageType = memberCoverageType;
		_endRow = endRow;
		_response = response;
		_startRow = startRow;
		_requestId = requestId;
		_dsType = dsType;
		_memberCoverageDS = dataSource;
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
			// A retry reuses this same callback, so the stored rows, request id and datasource
			// stay the same across attempts.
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
		// alternateCaught is dereferenced here, so this path expects a non-null throwable.
		GwtLogger.debug("Get " + _dsType + " failed: " + alternateCaught.getMessage(), alternateCaught);
		_response.setStatus(RPCResponse.STATUS_FAILURE);
		_memberCoverageDS.processResponse(_requestId, _response);
	}
	
	/**
	 * Method for success handing.
	 */
	@Override
	public void onSuccess(GetMemberSummaryCoveragesResponse result) {
		super.onSuccess(result);
		// only update the datasource if we're in client mode.
		if(!GWT.isClient()) {
			return;
		}
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");
		ArrayList<MemberCoverageLookupDTO> list = result.getCoverages();
		if(list != null && list.size() > 0) {
			_response.setTotalRows(result.getCoverages().size());
			_response.setStartRow(_startRow);
			// The end row never passes the number of coverages: asking for rows 0 to 50 with 8
			// returned gives an end row of 8.
			if(_endRow > result.getCoverages().size()) {
				_response.setEndRow(result.getCoverages().size());
			} else {
				_response.setEndRow(_endRow);
			}
			MemberSummaryCoverageRecord[] records = new MemberSummaryCoverageRecord[list.size()];
			for (int i = 0; i < list.size(); i++) {
				records[i] = new MemberSummaryCoverageRecord(list.get(i));
			}
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " +
					_response.getStartRow() + ", " +
					_response.getEndRow() + ", " +
					result.getCoverages().size() + ", " + list.size());
			_response.setData(records);
		} else {
			// A null or empty coverage list is answered with an empty response, not a failure
			// status.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			MemberSummaryCoverageRecord[] records = new MemberSummaryCoverageRecord[0];
			_response.setData(records);
		}
		_memberCoverageDS.processResponse(_requestId, _response);
		// This is set after processResponse and from the total rows just written, so it is false
		// for a null or empty list; on the failure path it is never updated.
		_memberCoverageDS.setHasCoverage(_response.getTotalRows() > 0);
	}
	
	/**
	 * Method to get human description.
	 * 
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Member Summary Coverages";
	}
}
