/*
 * Copies the Procedure date into the Procedure 1 date item whenever the Procedure item changes,
 * mirroring AdmissionEventProcedure1DateChangedHandler so that an edit to either item shows in
 * both.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * ChangedHandler for Procedure Date items on Admission Event Form
 * 
 * 
 */
public class AdmissionEventProcedureDateChangedHandler implements ChangedHandler {

    private AdmissionEventView view;
    private AdmissionEventPresenterImpl presenter;

    /**
     * Constructor.
     * 
     * @param view
     */
    public AdmissionEventProcedureDateChangedHandler(AdmissionEventView view, AdmissionEventPresenterImpl presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {

        // The check is on the Procedure item, not on its value; with no such item the Procedure 1
        // date is cleared rather than copied.
        if (view.getProcedureDateItem() != null) {

            // Set date item to new value
            view.getProcedure1DateItem()
                .setValue(CalendarUtil.getRelativeDateItemValue(view.getProcedureDateItem()));
        } else {
            view.getProcedure1DateItem().clearValue();
        }
    }
}
