package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * ChangedHandler for when the admission decision made by item has been changed. This
 * ChangedHandler puts the member coverage field into focus.
 *
 */
public class AdmissionDecisionMadeByChangedHandler implements ChangedHandler {

    private AdmissionEventView _view;

    /**
     * Constructor.
     *
     * @param _view admission event view
     */
    public AdmissionDecisionMadeByChangedHandler(AdmissionEventView _view) {
        this._view = _view;
    }

    /**
     * Moves the focus to member coverage after every change of the decision made by item, whatever
     * the new value.
     */
    @Override
    public void onChanged(ChangedEvent event) {
        _view.setMemberCoverageFocus();
    }
}
