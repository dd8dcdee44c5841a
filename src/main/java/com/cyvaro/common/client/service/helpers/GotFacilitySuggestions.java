/*
 * Adapts an asynchronous facility-suggestions call to a simpler contract: subclasses implement got
 * and receive only the suggestion list taken from the response. The constructor gives each
 * instance a new SimpleAsyncCallbackWatcherImpl and passes the retry flags and service type on to
 * BaseAsyncCallback.
 */
package com.cyvaro.common.client.service.helpers;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetFacilitySuggestionsResponse;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;

import java.util.ArrayList;

public abstract class GotFacilitySuggestions extends BaseAsyncCallback<GetFacilitySuggestionsResponse>
{
	public abstract void got(ArrayList<FacilitySearchResultDTO> suggestions); 
	
	public GotFacilitySuggestions(boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
	}
	
	@Override
	public void onFailure(Throwable caught) 
	{
		super.onFailure(caught);
	}
	
	@Override
	public void onSuccess(GetFacilitySuggestionsResponse result)
	{
		// The base class handles success first, and only then is the suggestion list handed to
		// got.
		super.onSuccess(result);

		got(result.getFacilitySuggestions()); 
	}
}
