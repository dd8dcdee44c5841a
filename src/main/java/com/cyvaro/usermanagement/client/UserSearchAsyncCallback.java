/*
 * Turns the result of a user search call into a SmartGWT DSResponse and hands it back to the data
 * source that issued the request. On success it converts each result DTO into a UserSearchRecord
 * and sets the paging fields from the start row and result size. An empty or null result produces
 * a zero-row response. A failure is handed to the base retry logic, and cancelling the retry
 * dialog completes the same response with failure status so the data source's pending request is
 * resolved.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.SearchUsersRequest;
import com.cyvaro.common.shared.service.action.SearchUsersResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class UserSearchAsyncCallback extends BaseAsyncCallback<SearchUsersResponse>
{
	/**
	 * The response object and request id are owned by the calling data source and must be returned
	 * to it through processResponse.
	 */
	private final DSResponse _response;
	private final int _startRow;
	private final String _requestId;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final SearchUsersRequest _request;

	/**
	 * 
	 * @param response
	 * @param requestId
	 * @param dsType
	 * @param dataSource
	 * @param request
	 */
	public UserSearchAsyncCallback(DSResponse response, int startRow, String requestId, String dsType,
			GwtRpcDataSourceInterface dataSource, SearchUsersRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

		_response = response;
		_startRow = startRow;
		_requestId = requestId;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
	}

	@Override
	public void onFailure(Throwable caught)
	{

		super.onFailure(caught);

		// Resubmits the same search request with this callback when the base class allows a retry.
		if (super.canRetry())
			super.onRetry(
					caught,
					_request,
					this,
					"Could not complete " + this.getHumanDescription() + " : "
							+ caught.getMessage());
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught)
	{
		super.onCancelRetryDialog(failureMessage, caught);

		// Marks the response failed and returns it so the data source stops waiting once the user
		// declines a retry.
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(SearchUsersResponse result)
	{
		super.onSuccess(result);

		// Returns early when not running as GWT client code.
		if (!GWT.isClient())
			return;

		GwtLogger
				.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");

		ArrayList<UserSearchResultDTO> searchResultList = result.getSearchResultList();
		
		// Null and empty results both fall through to the zero-row branch below.
		if (searchResultList != null && searchResultList.size() > 0)
		{
			_response.setTotalRows(result.getTotalResults());
			_response.setStartRow(_startRow);
			// endRow is one past the last row. For example, startRow 20 with 10 results gives
			// endRow 30, while totalRows comes from the server's total count.
			_response.setEndRow(_startRow + searchResultList.size());

			UserSearchRecord[] records = new UserSearchRecord[searchResultList.size()];
			for (int i = 0; i < searchResultList.size(); i++)
			{
				records[i] = new UserSearchRecord(searchResultList.get(i));
			}

			GwtLogger.debug(_dsType
					+ "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
					+ _response.getStartRow() + ", " + _response.getEndRow()
					+ ", " + result.getTotalResults() + ", "
					+ searchResultList.size());
			_response.setData(records);
		}
		else
		{
			// Resets paging to zero and sets an empty array rather than leaving the data unset.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);

			UserSearchRecord[] records = new UserSearchRecord[0];
			_response.setData(records);
		}

		// Every successful path ends here, so the data source always receives a response for this
		// request id.
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public String getHumanDescription()
	{
		return "User Search";
	}
}
