/*
 * Recomputes a prenatal event's length of stay into a text item whenever the admission or
 * discharge date item changes or loses focus. Both listeners call the same calculation. It counts
 * the days between the two dates through GWT's CalendarUtil, applies the same-day and
 * discharge-day rules, then either shows the result or clears the item.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class PrenatalEventLOSCalculationHandler implements ChangedHandler, BlurHandler {

    RelativeDateItem admissionDateItem;
    RelativeDateItem dischargeDateItem;
    StaticTextItem losTextItem;
    Boolean useDischargeDateInLos;


    public PrenatalEventLOSCalculationHandler(RelativeDateItem admissionDateItem, RelativeDateItem dischargeDateItem,
                                           StaticTextItem losTextItem, Boolean useDischargeDateInLos) {
        this.admissionDateItem = admissionDateItem;
        this.dischargeDateItem = dischargeDateItem;
        this.losTextItem = losTextItem;
        this.useDischargeDateInLos = useDischargeDateInLos;

    }

    @Override
    public void onBlur(BlurEvent event) {
        calculateLOS();

    }

    @Override
    public void onChanged(ChangedEvent event) {
        calculateLOS();
    }

    private void calculateLOS() {

        // -1 marks an unknown stay; it remains -1 when either date is missing, which clears the
        // text item.
        int los = -1;

        if (CalendarUtil.getRelativeDateItemValue(this.admissionDateItem) != null &&
                CalendarUtil.getRelativeDateItemValue(this.dischargeDateItem) != null) {
            // getDaysBetween gives discharge minus admission in days, e.g. the 1st to the 4th is
            // 3, or 4 with useDischargeDateInLos. A discharge before admission gives a negative
            // count, which also clears the item.
            los = com.google.gwt.user.datepicker.client.CalendarUtil.getDaysBetween(CalendarUtil.getRelativeDateItemValue(this.admissionDateItem),
                    CalendarUtil.getRelativeDateItemValue(this.dischargeDateItem));
        }

        // LOS is at least 1 when admission and discharge fall on the same day;
        // otherwise the discharge day itself is counted when useDischargeDateInLos is set
        if (los >= 0) {
            if (los > 0 ) {
                if(useDischargeDateInLos) {
                    los++;
                }
            } else {
                los = 1;
            }
        }
        if (los >= 0) {
            this.losTextItem.setValue(los);
        } else {
            this.losTextItem.clearValue();
        }

    }

}
