/*
 * Drives one facility tab. The constructor links itself to the view and starts the profile request
 * at once, so the server call begins as soon as the presenter exists.
 * FacilityDetailsProfileAsyncCallback gets both this presenter and the view and delivers the
 * profile later. setProfile passes the profile to the view, and renderView asks the view to
 * render. Tab ids and automation ids both start with ID_PREFIX.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.FacilityDetailsProfileAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsProfileRequest;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;

/**
 * Presenter of one facility tab. It asks for the facility details profile; the answer
 * (FacilityDetailsProfileAsyncCallback) hands the profile to the view and lays the view out.
 */
public class FacilityTabPresenterImpl extends AbstractPresenter<FacilityTabView, FacilityDetailsDTO>
        implements FacilityTabPresenter {

    public static final String ID_PREFIX = "facility";

    public FacilityTabPresenterImpl(EventBus eventBus, FacilityTabView view, FacilityDetailsDTO model,
                                    DataSourceFactory dataSourceFactory) {
        super(eventBus, view, model, dataSourceFactory);
        // This has to come before the request, because the view's layout reads the model, event
        // bus and data source factory through getPresenter().
        view.setPresenter(this);

        // The request carries the callback's class name, and the same request object is handed to
        // the callback.
        GetFacilityDetailsProfileRequest request =
                new GetFacilityDetailsProfileRequest(FacilityDetailsProfileAsyncCallback.class.getName());
        BusinessServiceFactory.getProvFacBusinessService().execute(request,
                new FacilityDetailsProfileAsyncCallback(this, view, request, true, false, BusinessServiceType.PROVFAC));
    }

    @Override
    public void setProfile(FacilityDetailsProfileDTO profile) {
        getView().setProfile(profile);
    }

    @Override
    public String getTabId() {
        // For example, a facility id of 42 gives "facility42", and a null id gives "facilitynull".
        return ID_PREFIX + getModel().getFacilityId();
    }

    @Override
    public void renderView() {
        getView().render();
    }

    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }
}
