/*
 * Handles the reply to a risk-group suggestion request. The base callback processes a successful
 * response first, and then the response's risk-group list goes to the subclass's got method.
 * Failures get only the base handling.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetRiskGroupSuggestionsResponse;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;

import java.util.ArrayList;

public abstract class GotRiskGroupSuggestions extends BaseAsyncCallback<GetRiskGroupSuggestionsResponse> {

	public abstract void got(ArrayList<RiskGroupSearchResultDTO> riskGroups);

	public GotRiskGroupSuggestions(boolean displaySystemError, boolean retry, BusinessServiceType service) {
		// Each instance gets its own new SimpleAsyncCallbackWatcherImpl, and the flags pass to the
		// base unchanged.
		super(new SimpleAsyncCallbackWatcherImpl(), displaySystemError, retry, service);
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
	}

	public void onSuccess(GetRiskGroupSuggestionsResponse result) {
		super.onSuccess(result);		
		// Called after the base success handling, so got sees the response after it has been
		// processed there.
		got(result.getRiskGroupList());
	}
}
