/*
 * Completes a paged SmartGWT data source fetch of member savings entries. Unlike the other list
 * callbacks, it takes the total row count from the server's overall total and caps the end row at
 * that total, so the grid can tell that more rows exist beyond this batch. Each savings DTO is
 * stamped with the request's member-lock flag before it becomes a record. Failures use the base
 * retry flow. Cancelling the retry dialog marks the response failed and still returns it.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.MemberSavingsRequest;
import com.cyvaro.common.shared.service.action.MemberSavingsResponse;
import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class MemberSavingsAsyncCallback extends BaseAsyncCallback<MemberSavingsResponse>
{

	/**
	 * Last row the fetch asked for; capped by the server total in onSuccess.
	 */
	private final int _endRow;

	private final DSResponse _response;

	private final int _startRow;

	private final String _requestId;

	private final String _dsType;

	private final GwtRpcDataSourceInterface _dataSource;

	/**
	 * Supplies the member-lock flag copied onto each row and is resent by onRetry.
	 */
	private final MemberSavingsRequest _request;
	
	public MemberSavingsAsyncCallback(final int endRow, 
                                      final DSResponse response, 
                                      final int startRow, 
                                      final String requestId, 
                                      final String dsType, 
                                      final GwtRpcDataSourceInterface dataSource, 
                                      final MemberSavingsRequest request,
                                      final boolean canRetry, 
                                      final boolean blockingRetry,
                                      final BusinessServiceType businessServiceType)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._endRow = endRow;
		this._response = response;
		this._startRow = startRow;
		this._requestId = requestId;
		this._dsType = dsType;
		this._dataSource = dataSource;
		this._request = request;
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
		// Status -1 is SmartGWT's failure status, and processResponse must still run so the grid's
		// fetch ends.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(final MemberSavingsResponse result)
	{
		super.onSuccess(result);
		// When not running as client-side GWT code, nothing is filled and processResponse is not
		// called.
		if (!GWT.isClient())
		{
			return;
		}

		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");

		final ArrayList<MemberSavingsDTO> searchResults = result.getSearchResults();

		// A null list and an empty list both lead to the empty branch.
		if (searchResults != null && searchResults.size() > 0)
		{
			// The server's overall count is passed through evaluateTotalRowsCount, together with
			// this callback's description, rather than the size of this batch.
			_response.setTotalRows(evaluateTotalRowsCount(result.getTotalResults(), getHumanDescription()));
			_response.setStartRow(_startRow);

			// For example, rows 50 to 75 requested with a server total of 60 gives end row 60;
			// with a total of 100 the requested 75 stays.
			if (_endRow > (result.getTotalResults()))
			{
				_response.setEndRow(result.getTotalResults());
			}
			else
			{
				_response.setEndRow(_endRow);
			}

			final MemberSavingsRecord[] records = new MemberSavingsRecord[searchResults.size()];
			for (int i = 0; i < searchResults.size(); i++)
			{
				// The flag is set before each record is built, so every record carries whether the
				// member is locked by the current user.
				searchResults.get(i).setMemberLocked(_request.memberIsLockedByTheCurrentUser());
				records[i] = new MemberSavingsRecord(searchResults.get(i));
			}

			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalResults() + ", "
					+ searchResults.size());

			_response.setData(records);
		}
		else
		{
			// An empty reply gives a 0..0 range with an empty array.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			final MemberSavingsRecord[] records = new MemberSavingsRecord[0];
			_response.setData(records);
		}
		// Runs after either branch, returning the response under the saved request id.
		_dataSource.processResponse(_requestId, _response);
	}
	
	@Override
	public String getHumanDescription()
	{
		return "Member Savings";
	}
	
}
