/*
 * When a service event's case changes, offers to move the event to that case's manager. The
 * manager id on the selected case record is compared with the event manager item's value. If they
 * differ, the user is asked, and a yes sets the item to the case manager and records the new
 * manager on the view. Clearing the case puts back the original manager.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ServiceEventCaseChangedHandler implements ChangedHandler {
	private ServiceEventView view;
	private ServiceEventPresenterImpl presenter;

	public ServiceEventCaseChangedHandler(ServiceEventView view, ServiceEventPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event) {

		if (event.getValue() == null){
			// Put back the original event manager
			view.setNewEventManagerId(view.getOriginalEventManagerId());
			view.setNewEventManagerName(view.getOriginalEventManagerName());
			return;
		}

		SelectItem eventManagementCaseItem = (SelectItem)event.getItem();
		// Nothing happens when no record is selected or when the record has no caseManagerId
		// attribute.
		ListGridRecord selectedCase = eventManagementCaseItem.getSelectedRecord();
		if (selectedCase != null && selectedCase.getAttribute("caseManagerId") != null) {
			String selectedManagerId = selectedCase.getAttribute("caseManagerId");
			Integer caseManagerId = NumberUtil.parseIntegerFromString(selectedManagerId);
			String eventManagerIdValue = view.getEventManagerNameItemValue();
			Integer eventManagerId = NumberUtil.parseIntegerFromString(eventManagerIdValue);

			// With no event manager value to compare against, nothing happens.
			if (eventManagerId == null){
				return;
			}
			
			if (caseManagerId != null && eventManagerId != null) {
				if (caseManagerId.intValue() != eventManagerId.intValue()) {
					view.ask("Transfer Event to Case Manager Confirmation",
							"The case manager for this case is different from the event manager.<br/><br/>Do you wish to transfer this event to the case manager?",
							new BooleanCallback() {

						@Override
						public void execute(Boolean value) {
							// Runs after the dialog closes; a no answer leaves everything
							// unchanged.
							if (value) {
								//Transfer to the Case Manager
								view.setEventManagerNameValue(caseManagerId.toString());
								// When the case manager is the original event manager, the new
								// manager fields are cleared so that no change is recorded; for
								// example, an original of 12 and a case manager of 12 give null
								// and null.
								if (view.getOriginalEventManagerId() != null && caseManagerId.intValue() == view.getOriginalEventManagerId().intValue()){
									if (caseManagerId.intValue() == view.getOriginalEventManagerId().intValue()){
										view.setNewEventManagerId(null);
										view.setNewEventManagerName(null);
									}
								}
								else {
									view.setNewEventManagerId(caseManagerId);
									view.setNewEventManagerName(view.getEventManagerNameDisplayValue());
								}
							}
						}

					});
				}
			}
			else {
				// Reached only when caseManagerId is null, since a null event manager id has
				// already returned above.
				view.say("Error", "Could not transfer event.");
			}
		}
	}
}
