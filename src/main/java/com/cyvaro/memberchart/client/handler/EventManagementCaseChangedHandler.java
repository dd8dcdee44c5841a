/*
 * Reacts to a new case choice on the prenatal event form by comparing the case's manager with the
 * event manager currently in the view. When they differ it asks whether to move the event to the
 * case manager. On a yes it updates the event manager field and the view's pending new manager id
 * and name; clearing the case restores the original manager as pending.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class EventManagementCaseChangedHandler implements ChangedHandler {

	private PrenatalEventView view;
	private PrenatalEventPresenterImpl presenter;

	public EventManagementCaseChangedHandler(PrenatalEventView view, PrenatalEventPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event) {
		if (event.getValue() == null) {
			view.setNewEventManagerId(view.getOriginalEventManagerId());
			view.setNewEventManagerName(view.getOriginalEventManagerName());
			return;
		}
		SelectItem eventManagementCaseItem = (SelectItem) event.getItem();
		ListGridRecord selectedCase = eventManagementCaseItem.getSelectedRecord();
		if (selectedCase != null && selectedCase.getAttribute("caseManagerId") != null) {
			String selectedManagerId = selectedCase.getAttribute("caseManagerId");
			final Integer caseManagerId = NumberUtil.parseIntegerFromString(selectedManagerId);
			String eventManagerIdValue = view.getEventManagerNameValue();
			Integer eventManagerId = NumberUtil.parseIntegerFromString(eventManagerIdValue);
			// With no event manager in the form that parses as an integer, nothing is compared and
			// no message appears.
			if (eventManagerId == null) {
				return;
			}
			if (caseManagerId != null && eventManagerId != null) {
				if (caseManagerId.intValue() != eventManagerId.intValue()) {
					view.ask("Transfer Event to Case Manager Confirmation", "The case manager for this case is different from the event manager." + "<br/><br/>Do you wish to transfer this event to the case manager?",
							new BooleanCallback() {

								@Override
								public void execute(Boolean value) {
									// Example: case manager 12, event manager 7, original manager
									// 12: after a yes the field shows 12 and the pending id and
									// name are cleared, since the event returns to its original
									// manager; with original manager 5 the pending id becomes 12
									// and the name comes from the field's display value.
									if (value) {
										view.setEventManagerNameValue(caseManagerId.toString());
										if (view.getOriginalEventManagerId()!=null&&caseManagerId.intValue() == view.getOriginalEventManagerId().intValue()) {
											if (caseManagerId.intValue() == view.getOriginalEventManagerId().intValue()) {
												view.setNewEventManagerId(null);
												view.setNewEventManagerName(null);
											}
										} else {
											view.setNewEventManagerId(caseManagerId);
											view.setNewEventManagerName(view.getEventManagerNameDisplayValue());
										}
									}

								}
							});

				}
			} else {
				// Reached only when the case manager id does not parse as an integer, because a
				// null event manager id has already returned above.
				view.say("Error", "Could not transfer event.");
			}
		}
	}
}
