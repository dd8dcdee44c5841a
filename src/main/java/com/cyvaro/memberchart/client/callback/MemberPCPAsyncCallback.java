/*
 * Completes a SmartGWT data source fetch of a member's PCP entries. Each returned profile becomes
 * a PCPSearchRecord, the row range is written into the DSResponse, and the response goes back
 * through processResponse under the saved request id. Failures go to the base retry flow when
 * allowed. Cancelling the retry dialog marks the response failed and still returns it, so the grid
 * stops waiting.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberPCPRequest;
import com.cyvaro.common.shared.service.action.GetMemberPCPResponse;
import com.cyvaro.memberchart.client.datasource.PCPSearchRecord;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class MemberPCPAsyncCallback extends BaseAsyncCallback<GetMemberPCPResponse> 
{

	/**
	 * Filled in place by this callback, then passed back to the data source.
	 */
	private final DSResponse _response;

	private final String _requestId;

	/**
	 * Row offset the fetch asked for; it becomes the response start row.
	 */
	private final int _startRow;

	private final String _dsType;

	private final GwtRpcDataSource _dataSource;
	
	/**
	 * Kept so that onRetry can resend the same request.
	 */
	private final GetMemberPCPRequest _request;

	public MemberPCPAsyncCallback(final DSResponse response, 
								  final String requestId, 
								  final int startRow, 
								  final String dsType, 
								  final GwtRpcDataSource dataSource, 
								  final GwtLogger logger,
								  final MemberPCPPresenter presenter, 
								  final GetMemberPCPRequest request, 
								  final boolean canRetry, 
								  final boolean blockingRetry,
								  final BusinessServiceType businessServiceType)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._response = response;
		this._requestId = requestId;
		this._startRow = startRow;
		this._dsType = dsType;
		this._dataSource = dataSource;
		this._request = request;
	}

	@Override
	public void onSuccess(final GetMemberPCPResponse result)
	{
		super.onSuccess(result);
		// When not running as client-side GWT code, nothing is filled and processResponse is not
		// called.
		if (!GWT.isClient())
		{
			return;
		}

		// The result and its profile list are read without null checks, so the server reply must
		// carry a list, even if it is empty.
		final MemberPCPProfileResultListDTO searchResults = result.getResult();

		ArrayList<MemberPCPProfileDTO> memberPCPProfileList = searchResults.getMemberPCPProfileList();

		if (!memberPCPProfileList.isEmpty())
		{
			if (memberPCPProfileList.size() > 0)
			{
				// For example, startRow 0 with 3 profiles gives start 0, end 3 and total 3.
				_response.setTotalRows(memberPCPProfileList.size());
				_response.setStartRow(_startRow);
				_response.setEndRow(_startRow + memberPCPProfileList.size());

				final PCPSearchRecord[] records = new PCPSearchRecord[memberPCPProfileList.size()];
				for (int i = 0; i < memberPCPProfileList.size(); i++)
				{
					records[i] = new PCPSearchRecord(memberPCPProfileList.get(i));
				}

				// The log reads the range just set on the response, so it shows exactly what the
				// grid will receive.
				GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response.getTotalRows()
						+ ", " + memberPCPProfileList.size());

				_response.setData(records);
			}
			else
			{
				setUpEmptyGrid();
			}
		}
		else
		{
			// A reply with no profiles becomes an explicit empty page.
			setUpEmptyGrid();
		}

		// Runs for every reply that reaches this point, whether it had data or not.
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(final String failureMessage, final Throwable caught)
	{
		super.onCancelRetryDialog(failureMessage, caught);
		// STATUS_FAILURE tells the grid the fetch failed, and processResponse must still be called
		// for the request to finish.
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}
	
	/**
	 * Sets a 0..0 range and an empty record array, so the grid shows no rows instead of waiting
	 * for data.
	 */
	private void setUpEmptyGrid()
	{
		_response.setTotalRows(0);
		_response.setStartRow(0);
		_response.setEndRow(0);
		final PCPSearchRecord[] records = new PCPSearchRecord[0];
		_response.setData(records);
	}
	
	@Override
	public String getHumanDescription()
	{
		return "Get Member PCP";
	}

}
