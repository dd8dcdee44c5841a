/*
 * Reloads the benefits view from the selected member coverage record whenever a form field
 * changes, and does nothing when no record is selected.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class BenefitsTabMemberCoverageChangedHandler implements ChangedHandler {

    /**
     * The view both supplies the current selection and is told to reload from it.
     */
    private MemberBenefitsView _view;

    public BenefitsTabMemberCoverageChangedHandler(final MemberBenefitsView view) {
        super();
        _view = view;
    }

    @Override
    public void onChanged(final ChangedEvent changedEvent) {
        MemberCoverageRecord memberCoverageRecord = _view.getSelectedMemberCoverageRecord();
        if (null != memberCoverageRecord) {
            _view.loadView(memberCoverageRecord);
        }
    }

}
