/*
 * Loads the detailed profile of a facility for the facility tab. On success the profile goes to
 * the presenter and the view lays itself out again. On failure, if retry is allowed, the base
 * class's onRetry is given the original request and this callback so the same call can be
 * repeated. A null profile in the response changes nothing.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.mvp.FacilityTabPresenter;
import com.cyvaro.common.client.mvp.FacilityTabView;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsProfileResponse;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;

public class FacilityDetailsProfileAsyncCallback extends BaseAsyncCallback<GetFacilityDetailsProfileResponse>
{
    private final FacilityTabPresenter _presenter;
    private final FacilityTabView _view;
    /**
     * Stored so a retry resends the same profile request.
     */
    private final GetFacilityDetailsProfileRequest _request;
    
    public FacilityDetailsProfileAsyncCallback(
            final FacilityTabPresenter facilityTabPresenter, 
            final FacilityTabView view, 
            final GetFacilityDetailsProfileRequest request, 
            final boolean canRetry, 
            final boolean blockingRetry,
            final BusinessServiceType serviceType)
    {
               
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, serviceType);
        
        _presenter = facilityTabPresenter;
        _view = view;
        _request = request;
    }

    @Override
    public void onSuccess(GetFacilityDetailsProfileResponse result)
    {
        super.onSuccess(result);
        
        FacilityDetailsProfileDTO profile = result.getFacilityDetailsProfileDTO();

        // The presenter receives the profile before the view's layout() runs. A null profile skips
        // both steps.
        if(profile != null)
        {
            _presenter.setProfile(profile);
            _view.layout();
        }
    }

    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught);

        if(super.canRetry())
        {
            // For a message "timeout", the text reads "Could not complete Get Facility
            // Configuration : timeout".
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    public java.lang.String getHumanDescription() {
        return  "Get Facility Configuration";
    }    
}
