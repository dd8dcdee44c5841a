/*
 * Computes the length of stay on the birth event from the admission and discharge dates, and
 * recalculates whenever either date changes or loses focus. The three items and the discharge-day
 * setting are captured at construction, so later changes to them are not seen. When both dates are
 * present and in order, a day count is written to the length-of-stay item; otherwise the item is
 * cleared.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class BirthEventLOSCalculationHandler implements ChangedHandler, BlurHandler  {
    RelativeDateItem admissionDateItem;
    RelativeDateItem dischargeDateItem;
    TextItem losTextItem;
    /**
     * When true, a stay of more than one calendar day also counts the discharge day.
     */
    boolean useDischargeDateInLos;

    public BirthEventLOSCalculationHandler(BirthEventView view, BirthEventPresenter presenter) {
        this.admissionDateItem = view.getAuthAdmissionDateItem();
        this.dischargeDateItem = view.getDischargeDateItem();
        this.losTextItem = view.getLengthOfStayItem();
        this.useDischargeDateInLos = presenter.useDischargeDateInLOS();
    }

    public void onBlur(BlurEvent event) {
       calculateLOS();
    }

    public void onChanged(ChangedEvent event) {
        calculateLOS();
    }

    private void calculateLOS() {
        // -1 means there is no valid stay, and it leads to the field being cleared at the end.
        int los = -1;
        if (CalendarUtil.getRelativeDateItemValue(admissionDateItem) != null && CalendarUtil.getRelativeDateItemValue(dischargeDateItem) != null) {
            // Example: admission on the 1st and discharge on the 4th gives 3, or 4 when the
            // discharge day counts. A same-day stay gives 0, shown as 1. A discharge before
            // admission gives a negative count and clears the field.
            los = com.google.gwt.user.datepicker.client.CalendarUtil.getDaysBetween(CalendarUtil.getRelativeDateItemValue(admissionDateItem), CalendarUtil.getRelativeDateItemValue(dischargeDateItem));
            if(los >= 0){
                if (los > 0) {
                    if (useDischargeDateInLos) los++;
                } else // a same-day stay counts as one day
                    los = 1;

            }
        }
        if (los >= 0)
            losTextItem.setValue(los);
        else
            losTextItem.clearValue();
    }
}
