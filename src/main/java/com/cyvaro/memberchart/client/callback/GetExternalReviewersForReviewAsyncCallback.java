/*
 * Answers a SmartGWT fetch for review recipients with the external reviewer list. Each
 * ExternalReviewerLookupDTO becomes a RecipientRecord, and the array is stored on the
 * ReviewRecipientDS with setExternalReviewers. The waiting request is answered through
 * useCachedExternalReviewers, using the request id and response captured at construction. Errors
 * go through the base retry flow, and cancelling the retry dialog hands the same response back
 * marked as failed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetExternalReviewersRequest;
import com.cyvaro.common.shared.service.action.GetExternalReviewersResponse;
import com.cyvaro.memberchart.client.datasource.ReviewRecipientDS;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.ExternalReviewerLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetExternalReviewersForReviewAsyncCallback extends BaseAsyncCallback<GetExternalReviewersResponse>
{
    private final DSResponse _response;
    private final String _requestId;
    private final ReviewRecipientDS _dataSource;
    private final GetExternalReviewersRequest _request;
    
    public GetExternalReviewersForReviewAsyncCallback(
                                 DSResponse response,
                                 String requestId,
                                 ReviewRecipientDS dataSource,
                                 GetExternalReviewersRequest request,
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
    	// Retry happens only when the base class allows it; it resends the stored request with
    	// this callback and a message naming the operation and the error text.
    	if (super.canRetry())
    	{
    		super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    	}
    }
    
	/**
	 * Besides the base behaviour, the data source is answered for this request id with failure
	 * status, so the fetch still receives a response after the user gives up.
	 */
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) 
	{
		super.onCancelRetryDialog(failureMessage, caught);
		
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

    @Override
	public void onSuccess(GetExternalReviewersResponse successfulResponse)
    {
    	// After the base class handles the response, the method stops early outside the GWT
    	// client, so nothing is stored or served in that case.
    	super.onSuccess(successfulResponse);
    	
		//
        // Make sure we are running in GWT
        //
        if (!GWT.isClient()) return;
        
        GwtLogger.debug("DS.transformRequest.FETCH.onSuccess");
        ArrayList<ExternalReviewerLookupDTO> externalReviewers = successfulResponse.getExternalReviewerList();
        RecipientRecord[] result = new RecipientRecord[externalReviewers.size()];
        
        for (int i = 0; i < (externalReviewers.size()); i++)
        {
            result[i] = new RecipientRecord(externalReviewers.get(i));
        }
        
        _dataSource.setExternalReviewers(result);
        GwtLogger.debug("DS.executeFetch.onSuccess(total) = " + result.length);
        
        // The reviewers are stored before this call, so whatever it reads from that store is this
        // fetch's result.
        _dataSource.useCachedExternalReviewers(_requestId, _response);
    }

    @Override
    public String getHumanDescription()
    {
        return "Get External Reviewers for Review";
    }
}
