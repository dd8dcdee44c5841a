package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.cyvaro.memberchart.client.validator.LengthOfStayValidator;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * ChangeHandler for the Discharge Date field of Admission responsible for updating the length of
 * stay value.
 */
public class AdmissionDischargeChangedHandler implements ChangedHandler {

    private final PrenatalEventView view;
    private PrenatalEventPresenterImpl presenter;

    /**
     * Constructor that takes the view.
     *
     * @param view The view to be associated as being changed.
     * @param presenter The presenter supplying the profile settings.
     */
    public AdmissionDischargeChangedHandler(PrenatalEventView view, PrenatalEventPresenterImpl presenter) {
        this.view = view;
        this.presenter = presenter;
    }


    @Override
    public void onChanged(ChangedEvent event) {
        // The profile setting decides whether the discharge day counts toward the length of stay.
        Boolean includeDischargeDateInLOS = presenter.getProfile().getIncludeDischargeDateinLOS();
        Object admissionDate = view.getAdmissionDateValue();
        Object dischargeDate = view.getDischargeDate();
        LengthOfStayValidator validator = new LengthOfStayValidator();
        // When the dates are missing or invalid, the old length of stay is cleared rather than
        // kept.
        if (validator.isValid(admissionDate, dischargeDate, includeDischargeDateInLOS)) {
            int lengthOfStay = validator.getLos();
            view.setLengthOfStay(lengthOfStay);
        } else {
            view.clearLenghtOfStayItem();
        }
    }
}
