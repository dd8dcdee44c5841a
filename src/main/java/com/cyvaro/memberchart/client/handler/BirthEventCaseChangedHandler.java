/*
 * Reacts to a change of the case chosen for a birth event. Clearing the case restores the original
 * event manager as the pending new manager. When the chosen case has a manager who differs from
 * the one in the event manager item, the user is asked whether to transfer the event. On yes, the
 * item is set to the case manager, and the pending manager id and name are either set or cleared,
 * depending on whether that manager is the original one.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class BirthEventCaseChangedHandler implements ChangedHandler {

    private BirthEventView view;
    private BirthEventPresenter presenter;

    public BirthEventCaseChangedHandler(BirthEventView view, BirthEventPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(final ChangedEvent event) {

        // A null value means the case was cleared, so the pending manager falls back to the
        // original id and name and no further check runs.
        if(null == event.getValue()){
            view.setNewEventManagerId(view.getOriginalEventManagerId());
            view.setNewEventManagerName(view.getOriginalEventManagerName());
            return;
        }


        final SelectItem eventManagementCaseItem = (SelectItem) event.getItem();
        // The manager id comes from the selected record's "caseManagerId" attribute; with no
        // record, or no such attribute, nothing happens.
        final ListGridRecord selectedCase = eventManagementCaseItem.getSelectedRecord();
        if (selectedCase != null && selectedCase.getAttribute("caseManagerId") != null) {

            final String selectedManagerId = selectedCase.getAttribute("caseManagerId");

            // Both ids are parsed to Integer so they compare by value; the event manager item's
            // value holds the manager id, not the displayed name.
            final Integer caseManagerId = NumberUtil.parseIntegerFromString(selectedManagerId);
            final String eventManagerIdValue = view.getEventManagerNameItemValue();
            final Integer eventManagerId = NumberUtil.parseIntegerFromString(eventManagerIdValue);
            // With no event manager id in the item, the handler returns without asking.
            if (eventManagerId == null) { // empty user id, return
                return;
            }
            // Offer to transfer the event when the case's manager differs from the event manager.
            if (caseManagerId != null && eventManagerId != null) {
                // Equal ids ask nothing; for example, case manager 12 with event manager 12 leaves
                // everything as it is.
                if (caseManagerId.intValue() != eventManagerId.intValue()) {

                    view.ask("Transfer Event to Case Manager Confirmation",
                            "The case manager for this case is different from the event manager."+
                            "<br/><br/>" +
                            "Do you wish to transfer this event to the case manager?",

                            new BooleanCallback() {
                                public void execute(Boolean value) {
                                    if (value) {
                                        view.setEventManagerNameItemValue(caseManagerId.toString());

                                        // Example: original 7 and case manager 12 sets pending id
                                        // 12 with the item's display name; original 12 clears the
                                        // pending values, since returning to the original manager
                                        // is no change.
                                        if(view.getOriginalEventManagerId() == null ||
                                                caseManagerId.intValue()!= view.getOriginalEventManagerId().intValue()) {
                                                view.setNewEventManagerId(caseManagerId);
                                                // The display name is read after the item value was
                                                // set just above, so that order must be kept.
                                                view.setNewEventManagerName(view.getEventManagerNameDisplayValue());
                                        } else if(caseManagerId.intValue() == view.getOriginalEventManagerId().intValue()) {
                                            view.setNewEventManagerId(null);
                                            view.setNewEventManagerName(null);
                                        }
                                    }
                                }
                            }
                    );

                }
            } else {
                // Reached only when the case manager id does not parse, because a missing event
                // manager id has already returned above.
                view.say("Error", "Could not transfer event.");
            }
        }
    }
}
