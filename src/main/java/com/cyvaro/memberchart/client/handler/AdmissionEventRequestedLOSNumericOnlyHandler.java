package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * Handles post processing after a values is entered requested LOS text box on Admission Event Form
 * 
 * 
 */
public class AdmissionEventRequestedLOSNumericOnlyHandler implements BlurHandler, ChangedHandler {

    private AdmissionEventView view;
    private AdmissionEventPresenterImpl presenter;

    /**
     * Constructor.
     * 
     * @param view
     */
    public AdmissionEventRequestedLOSNumericOnlyHandler(AdmissionEventView view,
                                                        AdmissionEventPresenterImpl presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.smartgwt.client.widgets.form.fields.events.BlurHandler#onBlur(com.smartgwt.client.widgets
     * .form.fields.events.BlurEvent)
     */
    @Override
    public void onBlur(BlurEvent event) {
        // Both blur and change run the same cleanup, so pasted or typed text is stripped whichever
        // event fires first.
        validateRequiredLos();
    }

    @Override
    public void onChanged(ChangedEvent event) {
        validateRequiredLos();
    }

    /**
     * Ensures the Requested LOS value is numeric data only. Non-numeric characters are stripped;
     * if no numerics remain, the value is cleared.
     */
    private void validateRequiredLos() {
        //get the value entered in the widget
        String losTextItem = view.getRequestedLosItem().getValueAsString();
        //update the widget to have only numeric chars
        view.setRequestedLosValue(ensureNumericOnlyData(losTextItem));
    }

    /**
     * Returns a numeric value from the given value. If the value contains no numerics, returns
     * null.
     * 
     * @param losValue (e.g., aaa5bb)
     * @return Integer (e.g., 5)
     */
    private Integer ensureNumericOnlyData(String losValue) {
        // Example: "aaa5bb" gives 5; "abc" or empty input gives null, which clears the field. A
        // long run of digits past Integer.MAX_VALUE makes Integer.valueOf throw
        // NumberFormatException.
        String strippedLosValue = StringUtil.stripNonNumeric(losValue);
        if (!StringUtil.isEmpty(strippedLosValue)) {
            return Integer.valueOf(strippedLosValue);
        }
        return null;
    }
}
