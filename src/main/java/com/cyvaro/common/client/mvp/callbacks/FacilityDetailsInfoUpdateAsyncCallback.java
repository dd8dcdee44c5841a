/*
 * Receives the result of a facility details update and pushes the returned FacilityDetailsDTO into
 * the profile view. A null DTO leaves the view unchanged. Failure shows an error through the
 * view's own say method and offers no retry. The presenter is stored but not used by either
 * handler.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.mvp.FacilityProfileView;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsInfoUpdateResponse;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;

public class FacilityDetailsInfoUpdateAsyncCallback extends BaseAsyncCallback<GetFacilityDetailsInfoUpdateResponse>
{
	private FacilityProfileView _view;
	private FacilityProfilePresenter _presenter;
	
	public FacilityDetailsInfoUpdateAsyncCallback(final FacilityProfileView view, final FacilityProfilePresenter presenter)
	{
	    _view = view;	    
	    _presenter = presenter;
	}	
	
    @Override
    public void onFailure(Throwable caught)
    {    	
        super.onFailure(caught);
    	
    	_view.say("Error", "Could not update facility contact information: " + caught.getMessage());
    }

    @Override
    public void onSuccess(GetFacilityDetailsInfoUpdateResponse result)
    {
        super.onSuccess(result);
        
        FacilityDetailsDTO facilityDetailsInfo = result.getDetailsInfo();
        // The server may send no details; the view is updated only when a DTO is present.
        if(facilityDetailsInfo != null)
        {
            _view.setFacilityDetailsInfo(facilityDetailsInfo);
        }
    }

    @Override
    public String getHumanDescription() {
        return "Update Facility Contact";
    }
}
