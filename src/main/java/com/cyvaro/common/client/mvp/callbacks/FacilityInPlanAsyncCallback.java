/*
 * Fetches whether a facility is in plan and shows the answer on an EventView. On success the
 * in-plan flag from the lookup DTO is passed to setFacilityDisplayInPlan. When the response or its
 * DTO is null, the view is not touched. On failure, when retry is allowed, the base class's
 * onRetry is given the original request and this callback.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetFacilityInPlanRequest;
import com.cyvaro.common.shared.service.action.GetFacilityInPlanResponse;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityNotInPlanLookupDTO;

public class FacilityInPlanAsyncCallback extends BaseAsyncCallback<GetFacilityInPlanResponse>
{
    private final EventView _view;
    private final GetFacilityInPlanRequest _request;

    public FacilityInPlanAsyncCallback(final EventView view, final GetFacilityInPlanRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType serviceType)
    {     
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, serviceType);
        _view = view;
        _request = request;
    }

    @Override
    public void onSuccess(GetFacilityInPlanResponse result)
    {
        super.onSuccess(result);

        FacilityNotInPlanLookupDTO resultDTO = null;
        // The code allows for a null response as well as a null result, so both are checked before
        // the view is updated.
        if(result != null)
            resultDTO = result.getResult();

        if(null != resultDTO)
            _view.setFacilityDisplayInPlan(resultDTO.getInPlanFlag());
    }

    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught);

        if(super.canRetry())
        {
            // For a message "timeout", the text reads "Could not complete Get in plan : timeout".
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    public java.lang.String getHumanDescription() {
        return "Get in plan";
    }
}
