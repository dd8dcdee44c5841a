/*
 * Fetches whether a facility belongs to a risk group and passes the answer to an EventView. On
 * success the lookup DTO's in-risk-group value goes to the view twice: once as a stored flag and
 * once for display. A null DTO leaves the view unchanged. On failure, when retry is allowed, the
 * base class's onRetry is given the original request and this callback.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetFacilityInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetFacilityInRiskGroupResponse;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityInRiskGroupLookupDTO;

public class FacilityInRiskGroupAsyncCallback extends BaseAsyncCallback<GetFacilityInRiskGroupResponse>
{
    private final EventView _view;
    private final GetFacilityInRiskGroupRequest _request;

    public FacilityInRiskGroupAsyncCallback(final EventView view, final GetFacilityInRiskGroupRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType serviceType)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, serviceType);
        _view = view;
        _request = request;
    }
    
    @Override
    public void onSuccess(final GetFacilityInRiskGroupResponse result)
    {
        super.onSuccess(result);
        // Unlike the in-plan callback, the response itself is not null-checked, only the DTO it
        // holds.
        FacilityInRiskGroupLookupDTO resultDTO = result.getResult();

        if(null != resultDTO) 
        {   
            // The same getInRiskGroup value sets the view's flag and then its display, so the two
            // stay in step.
            _view.setIsFacilityInRiskGroupFlag(resultDTO.getInRiskGroup());
            _view.setFacilityDisplayInRiskGroup(resultDTO.getInRiskGroup());
        }
    }

    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught);

        if(super.canRetry())
        {
            // For a message "timeout", the text reads "Could not complete Determine Facility in
            // Risk Group : timeout".
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    public java.lang.String getHumanDescription() {
        return "Determine Facility in Risk Group";
    }
}
