/*
 * Answers a SmartGWT fetch for review recipients with the event manager list. Each
 * EventManagerLookupDTO is wrapped in a RecipientRecord, and the array is stored on the
 * ReviewRecipientDS through setUsers. The pending request is then answered through useCachedUsers
 * with the saved request id and response. Failures follow the base class retry flow, and
 * cancelling the retry dialog returns the same response marked as failed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetEventManagerListRequest;
import com.cyvaro.common.shared.service.action.GetEventManagerListResponse;
import com.cyvaro.memberchart.client.datasource.ReviewRecipientDS;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetEventManagerListForReviewAsyncCallback extends BaseAsyncCallback<GetEventManagerListResponse>
{
    private final DSResponse _response;
    private final String _requestId;
    private final ReviewRecipientDS _dataSource;
    private final GetEventManagerListRequest _request;
    
    public GetEventManagerListForReviewAsyncCallback(DSResponse response,
                                 String requestId,
                                 ReviewRecipientDS dataSource, 
                                 GetEventManagerListRequest request,
                                 boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        _response   = response;
        _requestId  = requestId;
        _dataSource = dataSource;
        _request    = request;
    }

    @Override
	public void onFailure(Throwable caught)
    {
    	super.onFailure(caught);
    	if (super.canRetry())
    	{
    		super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    	}
    }

	/**
	 * Extends the base cancel hook so the data source gets a failure answer for this request id
	 * instead of none.
	 */
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) 
	{
		super.onCancelRetryDialog(failureMessage, caught);
		
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

    @Override
	public void onSuccess(GetEventManagerListResponse successfulResponse)
    {
    	// The base class sees the response first. After that, the method stops early when not
    	// running in the GWT client, leaving the stored users unchanged and the request
    	// unanswered.
    	super.onSuccess(successfulResponse);
    	
		//
        // Make sure we are running in GWT
        //
        if (!GWT.isClient()) return;
        
        GwtLogger.debug("DS.transformRequest.FETCH.onSuccess");
        ArrayList <EventManagerLookupDTO> eventManagerList = successfulResponse.getEventManagerList();
        // The array has one slot per event manager, filled in list order, so an empty list yields
        // an empty array and an empty user set.
        RecipientRecord[] result = new RecipientRecord[eventManagerList.size()];
        
        for (int i = 0; i < (eventManagerList.size()); i++)
        {
            result[i] = new RecipientRecord(eventManagerList.get(i));
        }
        
        _dataSource.setUsers(result);
        GwtLogger.debug("DS.executeFetch.onSuccess(total) = " + result.length);
        
        // setUsers runs first, so anything useCachedUsers reads from the stored users already
        // reflects this result.
        _dataSource.useCachedUsers(_requestId, _response);
    }

    @Override
    public String getHumanDescription()
    {
        return "Get Event Manager List for Review";
    }
}
