/*
 * Base for callbacks that receive code-and-description search suggestions. It builds the parent
 * callback with a new SimpleAsyncCallbackWatcherImpl. On success it lets the parent handle the
 * response first and then passes the suggestion list to the subclass's got method. Failures go
 * only to the parent.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetCodeDescSuggestionsResponse;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;

import java.util.ArrayList;

public abstract class GotCodeDescSuggestions extends
		BaseAsyncCallback<GetCodeDescSuggestionsResponse> {

	public abstract void got(ArrayList<CodeDescSearchResultDTO> suggestions);
	public GotCodeDescSuggestions(boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
	}

	@Override
	public void onFailure(Throwable caught) {		
		super.onFailure(caught);
	}

	@Override
	public void onSuccess(GetCodeDescSuggestionsResponse result) {	
		super.onSuccess(result); 
		got(result.getCodeDescSuggestions());
	}

}
