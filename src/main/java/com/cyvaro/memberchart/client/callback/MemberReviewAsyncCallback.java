/*
 * Completes a SmartGWT data source fetch of a member's review list. This callback offers no retry.
 * A failure shows a dialog, marks the response failed with status -1 and returns it at once. A
 * success converts each review DTO into a MemberReviewRecord, sets the row range and returns the
 * response through processResponse.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReviewListBySearchCriteriaResponse;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.util.SC;

import java.util.ArrayList;

public final class MemberReviewAsyncCallback extends BaseAsyncCallback<GetReviewListBySearchCriteriaResponse> 
{
	private final String _requestId;

	private final DSResponse _response;

	private final int _startRow;

	private final String _dsType;

	private final GwtRpcDataSourceInterface _dataSource;

	/**
	 * An instance logger passed in by the creator, used for the success log instead of the static
	 * debug method.
	 */
	private final GwtLogger _logger;

	public MemberReviewAsyncCallback(final String requestId, 
									 final DSResponse response, 
									 final int startRow, 
									 final String dsType,
									 final GwtRpcDataSourceInterface dataSource, 
									 final GwtLogger logger)
	{
		this._startRow = startRow;
		this._response = response;
		this._requestId = requestId;
		this._dsType = dsType;
		this._dataSource = dataSource;
		this._logger = logger;
	}

	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure(caught);
		// For a failure whose message is "timeout", the dialog reads "Get member reviews failed:
		// timeout". The response is then still returned so the grid's fetch ends.
		SC.say("Get member reviews failed: " + caught.getMessage());
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(final GetReviewListBySearchCriteriaResponse result)
	{
		super.onSuccess(result);
		final ArrayList<ReviewDTO> searchResults = result.getReviewList();

		// The review list is read without a null check, so the reply must always contain a list.
		if (searchResults.size() > 0)
		{
			// The total equals the rows returned. For example, startRow 10 with 4 reviews gives
			// start 10, end 14 and total 4.
			_response.setTotalRows(searchResults.size());
			_response.setStartRow(_startRow);
			_response.setEndRow(_startRow + searchResults.size());
			final MemberReviewRecord[] records = new MemberReviewRecord[searchResults.size()];
			for (int i = 0; i < searchResults.size(); i++)
			{
				records[i] = new MemberReviewRecord(searchResults.get(i));
			}
			_logger.log(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response.getTotalRows() + ", "
					+ searchResults.size());

			_response.setData(records);
		}
		else
		{
			// An empty list gives a 0..0 range with an empty array.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			final MemberReviewRecord[] records = new MemberReviewRecord[0];
			_response.setData(records);
		}

		// Both branches end here, handing the response back under the saved request id.
		_dataSource.processResponse(_requestId, _response);

	}
	
	@Override
	public String getHumanDescription()
	{
		return "Get Review List";
	}

}
