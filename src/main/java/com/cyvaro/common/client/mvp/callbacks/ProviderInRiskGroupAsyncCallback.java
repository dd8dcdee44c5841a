/*
 * Handles the reply to a provider risk-group lookup. On success it copies the returned
 * in-risk-group value into two setters of the view. On failure it hands the original request back
 * to the base class for a retry when retries are allowed. Each instance builds its own
 * SimpleAsyncCallbackWatcherImpl for the base class.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderInRiskGroupResponse;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderInRiskGroupLookupDTO;

public class ProviderInRiskGroupAsyncCallback extends BaseAsyncCallback<GetProviderInRiskGroupResponse>
{
	private final EventView _view;
	private final GetProviderInRiskGroupRequest _request;
	
	public ProviderInRiskGroupAsyncCallback(EventView view, GetProviderInRiskGroupRequest request, boolean canRetryFlag, boolean blockingRetryFlag, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetryFlag, blockingRetryFlag, businessServiceType);
		
		_view = view;
		_request = request;
	}
	
    @Override
    public void onSuccess(GetProviderInRiskGroupResponse result) {
   		super.onSuccess(result);

   		ProviderInRiskGroupLookupDTO resultDTO = result.getResult();
		// A null result DTO leaves the view unchanged, and the same getInRiskGroup value feeds
		// both the flag setter and the display setter.
		if(resultDTO != null)
		{
			_view.setIsProviderInRiskGroupFlag(resultDTO.getInRiskGroup());
			_view.setProviderDisplayInRiskGroup(resultDTO.getInRiskGroup());
		}
    }

    @Override
    public void onFailure(Throwable caught) {
    	super.onFailure(caught);

    	// The stored request is what a retry resends. When canRetry is false, the failure ends
    	// with the base-class handling.
    	if(super.canRetry())
    		super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());    	
    }

    @Override
    public String getHumanDescription() {
    	return "Determine Provider in Risk Group";
    }
	
}
