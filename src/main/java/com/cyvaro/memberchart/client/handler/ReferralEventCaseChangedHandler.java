/*
 * Keeps the referral event manager in step with the manager of the selected event management case.
 * When the case is cleared, the view's new-manager id and name go back to the original manager.
 * When the selected case's manager differs from the manager in the event manager field, the user
 * is asked whether to transfer the event. A yes puts the case manager in that field and records it
 * as the new manager, unless it is the original manager, in which case the new-manager values are
 * cleared.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ReferralEventCaseChangedHandler implements ChangedHandler {

	private ReferralEventView view;
	private ReferralEventPresenterImpl presenter;
	
	public ReferralEventCaseChangedHandler(ReferralEventView view, ReferralEventPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event) {
		// A cleared case selection restores the original manager as the pending new manager.
		if (event.getValue() == null){
			view.setNewEventManagerId(view.getOriginalEventManagerId());
			view.setNewEventManagerName(view.getOriginalEventManagerName());	
			return;
		}
		SelectItem eventManagementCaseItem = (SelectItem) event.getItem();
		ListGridRecord selectedCase = eventManagementCaseItem.getSelectedRecord();
		
		// A case with no manager id gives nothing to compare, so the field is left as it is.
		if (selectedCase == null || selectedCase.getAttribute("caseManagerId") == null){
			return;
		}
		
		String selectedManagerId = selectedCase.getAttribute("caseManagerId");
		final Integer caseManagerId = NumberUtil.parseIntegerFromString(selectedManagerId);
		String eventManagerIdValue = view.getEventManagerNameValue();
		Integer eventManagerId = NumberUtil.parseIntegerFromString(eventManagerIdValue);
		// Returns silently when the event manager field does not parse; past this point only an
		// unparsable case manager id reaches the error message.
		if (eventManagerId == null){
			return;
		}else if (caseManagerId == null || eventManagerId == null){
			view.say("Error", "Could not transfer event.");
		}else if (caseManagerId.intValue() != eventManagerId.intValue()) {
			view.ask("Transfer Event to Case Manager Confirmation",
					"The case manager for this case is different from the event manager.<br/><br/>Do you wish to transfer this event to the case manager?",
					new BooleanCallback() {
						@Override
						public void execute(Boolean value) {
							if (value) {
								view.getEventManagerName().setValue(caseManagerId.toString());
								// Picking the original manager again (12 when the original is 12)
								// clears the pending change; any other id is stored with the
								// field's display name.
								if(view.getOriginalEventManagerId() !=  null && caseManagerId.intValue() == view.getOriginalEventManagerId().intValue()){
									if(caseManagerId.intValue() == view.getOriginalEventManagerId().intValue()){
										view.setNewEventManagerId(null);
										view.setNewEventManagerName(null);
									}
								} else {
									view.setNewEventManagerId(caseManagerId);
									view.setNewEventManagerName(view.getEventManagerName().getDisplayValue());
								}

							}
						}
					});
		}		
	}
}
