/*
 * Base for callbacks that want only the suggested user list. onSuccess lets the base callback
 * handle the response first, then passes getActiveUserSuggestions to the subclass's got. Failures
 * are left to BaseAsyncCallback. Each instance gets its own SimpleAsyncCallbackWatcherImpl.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetActiveUsersSuggestionResponse;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO;

import java.util.ArrayList;

/**
 * Callback for an active users suggestion request; subclasses receive the suggested users through
 * got.
 */
public abstract class GotActiveUsersSuggestions extends BaseAsyncCallback<GetActiveUsersSuggestionResponse> {

	/**
	 * Receives the list as the response holds it, with no null check, so an implementation must
	 * handle a null or empty list.
	 */
	public abstract void got(ArrayList<UserSearchResultDTO> suggestions);

	public GotActiveUsersSuggestions(boolean canRetry, boolean blockingRetry, BusinessServiceType service) {
		// Unlike ProviderSearchProfileAsyncCallback, the service type is a parameter, so one
		// subclass can serve any business service.
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, service);
	}

	@Override
	public void onSuccess(GetActiveUsersSuggestionResponse result) {
		super.onSuccess(result);
		got(result.getActiveUserSuggestions());
	}
}
