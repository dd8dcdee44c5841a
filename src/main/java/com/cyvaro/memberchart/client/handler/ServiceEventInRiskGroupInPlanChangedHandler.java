/*
 * Re-runs the in-plan and in-risk-group check for a service event whenever the field this handler
 * is attached to changes. It takes the member id from the presenter and the start date, refer-to
 * provider and referring facility from the view, then passes them with the view to EventUtil.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.ServiceEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Date;

public class ServiceEventInRiskGroupInPlanChangedHandler implements ChangedHandler {

    private final ServiceEventView _view;
    private ServiceEventPresenterImpl _presenter;

    public ServiceEventInRiskGroupInPlanChangedHandler(final ServiceEventView view, final ServiceEventPresenterImpl presenter) {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {
    	
        String memberId = _presenter.getMemberId();
        Date eventDate = _view.getServiceStartDateValue();
        String providerId = _view.getReferToProviderId();
        String facilityId = _view.getReferringFacilityID();

        // The facility id goes before the provider id in this call, the reverse of the order in
        // which they are read.
        EventUtil.inPlanInRiskGroupCheck(_view, memberId, eventDate, facilityId, providerId);
       
    }
}
