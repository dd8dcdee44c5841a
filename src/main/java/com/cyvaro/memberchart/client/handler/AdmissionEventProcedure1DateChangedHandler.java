/*
 * Copies the Procedure 1 date into the Procedure date item whenever the Procedure 1 item changes,
 * so the two stay in step; AdmissionEventProcedureDateChangedHandler does the same in the other
 * direction.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * ChangedHandler for Procedure 1 Date items on Admission Event Form
 * 
 * 
 */
public class AdmissionEventProcedure1DateChangedHandler implements ChangedHandler {

    private AdmissionEventView view;
    private AdmissionEventPresenterImpl presenter;

    /**
     * Constructor.
     * 
     * @param view
     */
    public AdmissionEventProcedure1DateChangedHandler(AdmissionEventView view, AdmissionEventPresenterImpl presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {

        // The test is on the Procedure 1 item itself, not on its value; when that item is absent,
        // the Procedure date is cleared instead of copied.
        if (view.getProcedure1DateItem() != null) {
            // Set date item to new value
            view.getProcedureDateItem()
                .setValue(CalendarUtil.getRelativeDateItemValue(view.getProcedure1DateItem()));
        } else {
            view.getProcedureDateItem().clearValue();
        }
    }
}
