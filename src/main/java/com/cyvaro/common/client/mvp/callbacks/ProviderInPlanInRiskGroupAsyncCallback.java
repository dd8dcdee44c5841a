/*
 * Handles a combined reply that holds a provider's risk-group response and its in-plan response.
 * When both nested results are present, it shows the risk-group and in-plan alerts on the event
 * view. Whenever a reply arrives and the view is not in view mode, it also sets the out-of-network
 * drop-down. On failure it offers to retry the request when retries are enabled.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderInPlanInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanInRiskGroupResponse;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderInRiskGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderNotInPlanLookupDTO;

public class ProviderInPlanInRiskGroupAsyncCallback extends BaseAsyncCallback<GetProviderInPlanInRiskGroupResponse> {

    private final EventView _view;
    private final GetProviderInPlanInRiskGroupRequest _request;

    public ProviderInPlanInRiskGroupAsyncCallback(final EventView view, final GetProviderInPlanInRiskGroupRequest request, boolean canRetry,
            boolean blockingRetry, BusinessServiceType businessServiceType) {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        this._view = view;
        this._request = request;
    }

    @Override
    public void onSuccess(final GetProviderInPlanInRiskGroupResponse result) {
        super.onSuccess(result);
        // Both lookups start as null and are filled only from nested responses that are present.
        ProviderInRiskGroupLookupDTO providerInRiskGroupLookupDTO = null;
        ProviderNotInPlanLookupDTO providerNotInPlanLookupDTO = null;
        
        // A null reply changes nothing on the view, not even the drop-down.
        if(result != null){
                if(result.getGetProviderInRiskGroupResponse() != null)
                        providerInRiskGroupLookupDTO = result.getGetProviderInRiskGroupResponse().getResult();
                if(result.getGetProviderInPlanResponse() != null)
                        providerNotInPlanLookupDTO = result.getGetProviderInPlanResponse().getResult();
                      
                // The alerts are set only when both lookups are present. If either nested response
                // or its result is missing, no alerts are shown.
                if (providerInRiskGroupLookupDTO != null && providerNotInPlanLookupDTO != null) {
                        _view.setProviderDisplayInRiskGroupInPlanAlerts(providerInRiskGroupLookupDTO.getInRiskGroup(),
                                        providerNotInPlanLookupDTO.getInPlanFlag());
                }

                // This runs even when the alerts were skipped, as long as the reply was not null
                // and the view is not in view mode.
                if (!_view.isViewMode()) {
                        _view.setOutOfNetworkDropDown();
                }
        }
        
    }

    @Override
    public void onFailure(final Throwable caught) {
        super.onFailure(caught);

        if (super.canRetry()) {
            // A retry is offered only when enabled. The message names the combined check and the
            // exception text.
            super.onRetry(caught, _request, this,
                    "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }

    }

    @Override
    public String getHumanDescription() {
        return "Determine Provider in Plan and in Risk Group";
    }

}
