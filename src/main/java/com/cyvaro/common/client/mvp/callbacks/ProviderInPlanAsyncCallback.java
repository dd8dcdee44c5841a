/*
 * Reads whether a provider is in plan from the reply and passes the in-plan flag to an event view.
 * On failure it offers to retry the request when retries are enabled.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderInPlanRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanResponse;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderNotInPlanLookupDTO;

public class ProviderInPlanAsyncCallback extends BaseAsyncCallback<GetProviderInPlanResponse> {

    private final EventView _view;
    private final GetProviderInPlanRequest _request;

    public ProviderInPlanAsyncCallback(final EventView view, final GetProviderInPlanRequest request,
            boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        this._view = view;
        this._request = request;
    }

    @Override
    public void onSuccess(final GetProviderInPlanResponse result) {
        super.onSuccess(result);
        // A null reply and a reply with no inner result are handled the same way.
        ProviderNotInPlanLookupDTO resultDTO = null;
        if (result != null) {
            resultDTO = result.getResult();
        }

        // The view is changed only when a result is present. Otherwise it keeps its current
        // in-plan display.
        if (resultDTO != null) {
            this._view.setProviderDisplayInPlan(resultDTO.getInPlanFlag());
        }
    }

    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);
        // A retry is offered only when enabled. The message names "Determine Provider In Plan" and
        // the exception text.
        if (super.canRetry()) {
            super.onRetry(caught, _request, this,
                    "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }

    }

    @Override
    public String getHumanDescription() {
        return "Determine Provider In Plan";
    }
}
