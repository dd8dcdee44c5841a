/*
 * Fills a datasource's DSResponse with one page of member search results. On the client, each
 * result DTO becomes a MemberSearchRecord. The row range comes from the requested start and end
 * rows, with the end row capped at the server's total. An empty or null result list yields an
 * empty record set with all counts set to 0. Both branches end by handing the response to the
 * datasource under the request id. A failure can be retried when enabled, and cancelling the retry
 * dialog answers with status -1.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.MemberSearchRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.SearchMemberRequest;
import com.cyvaro.common.shared.service.action.SearchMembersResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class MemberSearchAsyncCallback  extends BaseAsyncCallback<SearchMembersResponse> {

	/**
	 * The requested page bounds. They are set on the response so the datasource knows which rows
	 * this page holds.
	 */
	private final int _endRow;
	private final DSResponse _response;
	private final int _startRow;
	private final String _requestId;
    private final String _dsType;
    private final GwtRpcDataSourceInterface _dataSource;
	private final SearchMemberRequest _request;

	public MemberSearchAsyncCallback(int endRow, DSResponse response, int startRow, String requestId, final String dsType, final GwtRpcDataSourceInterface dataSource,	SearchMemberRequest request,
	                                     boolean canRetry,
	                                     boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(),canRetry, blockingRetry, businessServiceType);
		_endRow = endRow;
		_response = response;
		_startRow = startRow;
		_requestId = requestId;
        _dsType = dsType;
        _dataSource = dataSource;
        _request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if(super.canRetry()) {
			super.onRetry(caught, _request, this,
					"Could not complete " + getHumanDescription() + " : " + caught.getMessage()
			);
		}						
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);

		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}
	
	@Override
	public void onSuccess(SearchMembersResponse result) {
		super.onSuccess(result);

		// Outside the client the method returns at once, so the datasource is not answered on that
		// path.
		if(!GWT.isClient()) {
			return;
		}
		
		GwtLogger.debug(_dsType +"DS.transformRequest.FETCH.onSuccess");

		ArrayList<MemberSearchResultDTO> searchResults = result.getSearchResults();

		// A null list and an empty list are handled the same way, by the empty branch below.
		if(searchResults != null && searchResults.size() > 0) {
			// The total row count is not set straight from the server total. It is passed through
			// the inherited evaluateTotalRowsCount together with the "Member" label.
			_response.setTotalRows(evaluateTotalRowsCount(result.getTotalResults(),"Member"));
			_response.setStartRow(_startRow);
			// The end row is capped at the server total. For example, with a requested end of 75
			// and a total of 42, the end row becomes 42. With a requested end of 25 and a total of
			// 42, it stays 25.
			if(_endRow > result.getTotalResults()){
				_response.setEndRow(result.getTotalResults());
			} else {
				_response.setEndRow(_endRow);
			}


			MemberSearchRecord[] records = new MemberSearchRecord[searchResults.size()];

			for(int i = 0; i < searchResults.size(); i++) {
				records[i] = new MemberSearchRecord(searchResults.get(i));
			}

			GwtLogger.debug(_dsType +"DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalResults() + ", " + searchResults.size());

			_response.setData(records);
		} else {
			/* no results: return an empty record set */
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			final MemberSearchRecord[] records = new MemberSearchRecord[0];
			_response.setData(records);
		}

		// This is reached from both branches, so every client-side success answers the pending
		// fetch.
		_dataSource.processResponse(_requestId, _response);
	}

	public String getHumanDescription() {
		return "Search Member";		
	}

}
