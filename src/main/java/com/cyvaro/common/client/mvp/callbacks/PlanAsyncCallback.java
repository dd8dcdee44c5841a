/*
 * Fills a datasource's DSResponse with one page of plan history results. On the client, each
 * PlanHistoryDTO becomes a PlanRecord tagged with the id given at construction. The row range uses
 * the requested start row, and the end row is capped at the server's total. An empty result list
 * yields an empty record set with all counts set to 0. The response is then handed to the
 * datasource under the request id. Failures can be retried when enabled, and cancelling the retry
 * dialog answers with status -1.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.PlanRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetPlanListResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.PlanHistoryDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class PlanAsyncCallback extends BaseAsyncCallback<GetPlanListResponse> {
	
	private final int _endRow;
	private final DSResponse _response;
	private final String _requestId;
	/**
	 * An id attached to every PlanRecord built from this reply.
	 */
	private final String _Id;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	/**
	 * Held as a general Action so the same request can be resubmitted on retry.
	 */
	private final Action _request;

	public PlanAsyncCallback(int endRow,
    						DSResponse response,
    						String requestId,  
    						final String Id,
                         	int startRow, final String dsType,
    						final GwtRpcDataSourceInterface dataSource,
    						Action request,
    						boolean canRetry,
                            boolean blockingRetry,
                            BusinessServiceType businessServiceType) {
		 	super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		 	_endRow = endRow;
			_response = response;
			_requestId = requestId;
			_Id = Id;
			_startRow = startRow;
			_dsType = dsType;
			_dataSource = dataSource;
			_request = request;
	}


	public String getHumanDescription() {
		return "Get Plan";
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if(canRetry()) {
			onRetry(caught, _request, this,
					"Could not complete " + getHumanDescription() +" : " +caught.getMessage()
       		);
		}
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);

		// Status -1 completes the datasource's pending fetch as failed rather than leaving it
		// unanswered.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(GetPlanListResponse result) {
		super.onSuccess(result);
		// Outside the client the datasource is not answered.
		if(!GWT.isClient()) {
			return;
		}

		final ArrayList<PlanHistoryDTO> searchResults = result.getSearchResults();

		if(searchResults.size() > 0) {
			// Here the total comes straight from the server's total results, with no adjustment.
			_response.setTotalRows(result.getTotalResults());
			_response.setStartRow(_startRow);
			// The end row is capped at the total. For example, a requested end of 50 with 12 total
			// results gives an end row of 12.
			if(_endRow > result.getTotalResults()){
				_response.setEndRow(result.getTotalResults());
			} else {
				_response.setEndRow(_endRow);
			}

			final PlanRecord[] records = new PlanRecord[searchResults.size()];
			for(int i=0; i < searchResults.size(); i++) {
				// Every record gets the same id from construction.
				records[i] = new PlanRecord(searchResults.get(i) , _Id);
			}
			GwtLogger.debug(_dsType +"DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + result.getTotalResults() + ", " + searchResults.size());
			_response.setData(records);
		} else {
			/* no results: return an empty record set */
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			final PlanRecord[] records = new PlanRecord[0];
			_response.setData(records);
		}
		// This runs after either branch, so the datasource gets one answer per successful reply.
		_dataSource.processResponse(_requestId, _response);
	}
}
