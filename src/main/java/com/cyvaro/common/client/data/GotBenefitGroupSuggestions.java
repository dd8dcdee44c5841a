/*
 * Handles the reply to a benefit-group suggestion request. On success the base callback processes
 * the response first, and then the response's benefit-group list goes to the subclass's got
 * method. Failures get only the base handling.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetBenefitGroupSuggestionsResponse;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;

import java.util.ArrayList;

public abstract class GotBenefitGroupSuggestions extends BaseAsyncCallback<GetBenefitGroupSuggestionsResponse> {

    public abstract void got(ArrayList<BenefitGroupSearchResultDTO> benefitGroups);

    public GotBenefitGroupSuggestions(boolean displaySystemError, boolean retry, BusinessServiceType service) {
        // Each instance gets its own new SimpleAsyncCallbackWatcherImpl. The error, retry and
        // service arguments go to the base unchanged.
        super(new SimpleAsyncCallbackWatcherImpl(), displaySystemError, retry, service);
    }

    public void onFailure(Throwable caught) {
        super.onFailure(caught);
    }

    public void onSuccess(GetBenefitGroupSuggestionsResponse result) {
        super.onSuccess(result);
        // got runs only after the base success handling has returned.
        got(result.getBenefitGroupList());
    }
}
