/*
 * Keeps the two admission diagnosis code items on the admission event view in step. When either
 * one reports a change, its code string and hidden id are copied to each item that is not the
 * source.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * Handles the integration of the two different Admission Diagnosis controls into synch with
 * each other.
 *
 */
public class AdmissionDiagnosis1BlurHandler implements ChangedHandler, CodeDescSelectItem.CodeChangedHandler {

    private AdmissionEventView _view;

    /**
     * Constructor.
     *
     * @param _view the admission event view holding both diagnosis items
     */
    public AdmissionDiagnosis1BlurHandler(AdmissionEventView _view) {
        this._view = _view;
    }

    /**
     * The identity checks skip the item that raised the change; a source that is neither item
     * causes both to be overwritten.
     */
    @Override
    public void onCodeChanged(CodeDescSelectItem source) {
        // Exceptions from the lookups or setters are only logged at debug level, so the first item
        // can be updated while the second is not.
        try {
            CodeDescSelectItem admissionDiagnosis = _view.getAdmissionDiagnosis1Item();
            if (source != admissionDiagnosis) {
                admissionDiagnosis.setValue(source.getValueAsString());
                admissionDiagnosis.setIdValue(ValueHelper.getHiddenIdAsString(source.getIdItem()));
            }

            CodeDescSelectItem admissionDiagnosis1 = _view.getAdmissionDiagnosis1();
            if (source != admissionDiagnosis1) {
                admissionDiagnosis1.setValue(source.getValueAsString());
                admissionDiagnosis1.setIdValue(ValueHelper.getHiddenIdAsString(source.getIdItem()));
            }
        } catch (Exception ex) {
            GwtLogger.debug("Error occurred: " + ex);
        }
    }

    /**
     * The source is cast outside the try block, so a ClassCastException here is not caught.
     */
    @Override
    public void onChanged(ChangedEvent event) {
        onCodeChanged((CodeDescSelectItem) event.getSource());
    }
}
