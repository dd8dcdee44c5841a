package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetEventsForUserRequest;
import com.cyvaro.common.shared.service.action.GetEventsForUserResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResultDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.List;

public class EventQueueAsyncCallback extends BaseAsyncCallback<GetEventsForUserResponse> 
{    
    private final int _endRow;
    /**
     * DSResponse of the pending fetch; paging fields and records are set on it before it goes back
     * with _requestId.
     */
    private final DSResponse _response;
    private final String _requestId;
    /**
     * _startRow and _endRow are the row window the grid asked for; the end is clamped to the
     * server's total in onSuccess.
     */
    private final int _startRow;
    private final String _dsType;
    private final GwtRpcDataSourceInterface _dataSource;
    private final GetEventsForUserRequest _request;

    public EventQueueAsyncCallback(final int endRow, final DSResponse response, final String requestId, final int startRow, final String dsType, final GwtRpcDataSourceInterface dataSource, final GetEventsForUserRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType serviceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, serviceType);
        _endRow = endRow;
        _response = response;
        _requestId = requestId;
        _startRow = startRow ;
        _dsType =dsType;
        _dataSource = dataSource;
        _request = request;
    }

    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught);

        if(super.canRetry())
        {
            // For a message "timeout", the text reads "Could not complete Get Events for User :
            // timeout".
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(String message, final Throwable caught)
    {
        super.onCancelRetryDialog(message, caught);
        // After the base-class handling of a cancelled retry, the fetch is closed as a failure so
        // the data source is not left waiting.
        _response.setStatus(RPCResponse.STATUS_FAILURE);
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public void onSuccess(final GetEventsForUserResponse result)
    {
        super.onSuccess(result);
        if (GWT.isClient() == false) return;

        List<EventSearchResultDTO> records = result.getSearchResults();
        // A non-empty page reports the server's total and the requested window. An empty page
        // takes the else branch and reports zeros.
        if(records.size() > 0)
        {
            _response.setTotalRows(result.getTotalResults());
            _response.setStartRow(_startRow);
            // The end row is clamped to the total: a request for rows 75 to 100 with 80 total
            // results sets endRow to 80, while 0 to 50 keeps 50.
            if (_endRow > result.getTotalResults())
            {
                _response.setEndRow(result.getTotalResults());
            }
            else
            {
                _response.setEndRow(_endRow);
            }
            // One EventQueueRecord per search result, in the order the server returned them.
            EventQueueRecord[] eventQueueRecords = new EventQueueRecord[records.size()];
            for (int i = 0; i < records.size(); i++)
            {
                eventQueueRecords[i] = new EventQueueRecord(records.get(i));
            }
            GwtLogger.debug(_dsType+"DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " 
                    + _response.getStartRow() + ", " + _response.getEndRow() 
                    + ", " + result.getTotalResults() + ", " + records.size()); 
            _response.setData(eventQueueRecords);
        }
        else
        {
            // An empty result resets total, start and end to zero rather than echoing the
            // requested window, and sends an empty array instead of no data.
            _response.setTotalRows(0);
            _response.setStartRow(0);
            _response.setEndRow(0);

            EventQueueRecord[] eventQueueRecords = new EventQueueRecord[0];
            _response.setData(eventQueueRecords);
        }
        // Runs for both branches, so every successful fetch is returned to the data source under
        // its request id.
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public java.lang.String getHumanDescription() {
        return "Get Events for User";
    }
}
