/*
 * Answers a GWT SuggestOracle query from an asynchronous code/description lookup. The oracle's
 * request and callback are held until the server replies, and onSuccess then turns each returned
 * entry into a suggestion and passes the list back through that callback. On failure the base
 * handling runs first, and a retry may then be offered with the same lookup request. Cancelling
 * the retry dialog still answers the oracle, with an empty response.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.SuggestCodeDescRequest;
import com.cyvaro.common.shared.service.action.SuggestCodeDescResponse;
import com.google.gwt.user.client.ui.SuggestOracle.Callback;
import com.google.gwt.user.client.ui.SuggestOracle.Request;
import com.google.gwt.user.client.ui.SuggestOracle.Response;
import com.google.gwt.user.client.ui.SuggestOracle.Suggestion;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;

import java.util.ArrayList;

public class CodeDescSuggestAsyncCallback extends BaseAsyncCallback<SuggestCodeDescResponse> {

	private Request _oracleRequest;
	
	private Callback _oracleCallback;
	
	/**
	 * Kept so that a retry can resend the same lookup.
	 */
	private final SuggestCodeDescRequest _request;
	
	private class CodeDescSuggest implements Suggestion {
		
		private String displayString;
		
		public String getDisplayString() {
			return displayString;
		}
		
		/**
		 * Returns the same text as the display string, so choosing a suggestion puts exactly the
		 * shown text in the box.
		 */
		public String getReplacementString() {
			return displayString;
		}
		
		public CodeDescSuggest(String displayString) {
			this.displayString = displayString;
		}
		
		public CodeDescSuggest() {
			super();
		}
	}
		
	public CodeDescSuggestAsyncCallback(Request oracleRequest, Callback oracleCallback,
			SuggestCodeDescRequest request,
			boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_oracleRequest = oracleRequest;
		_oracleCallback = oracleCallback;
		_request = request;
	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry())
		{
			super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
		}
	}

	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// An empty response still completes the oracle request when the user gives up on retrying.
		_oracleCallback.onSuggestionsReady(_oracleRequest, new Response());
	}

	public void onSuccess(SuggestCodeDescResponse result) {
		super.onSuccess(result);
			
		Response oracleResponse = new Response();			
		ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
		
		for (CodeDescSearchResultDTO codeDescSuggestion : result.getCodeDescList()) {
			// Code "A1" with description "Fever" becomes the suggestion "A1, Fever"; an empty list
			// from the server yields an empty response.
			Suggestion suggest = new CodeDescSuggest(codeDescSuggestion.getCode() + ", "
					+ codeDescSuggestion.getDescription());	
			suggestions.add(suggest);
		}
		
		oracleResponse.setSuggestions(suggestions);
		
		_oracleCallback.onSuggestionsReady(_oracleRequest, oracleResponse);
	}

	public String getHumanDescription() {
		return "Get Suggestion";
	}
	
}
