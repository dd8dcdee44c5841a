/*
 * Responds to a new selection in the event management case list. Clearing the selection restores
 * the pending event manager id and name to the original ones. Choosing a case whose record carries
 * a case manager id compares that id with the one in the event manager field, and if they differ
 * it asks the user whether to transfer the event. A yes puts the case manager into the event
 * manager field and records it as the new manager, unless it equals the original manager, in which
 * case the pending values are set to null.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * The Class AdmissionEventCaseChangedHandler.
 */
public class AdmissionEventCaseChangedHandler implements ChangedHandler {
	
	/** The view. */
	private AdmissionEventView view;
	
	/** The presenter. */
	private AdmissionEventPresenterImpl presenter;
	
	/**
	 * Instantiates a new admission event case changed handler.
	 *
	 * @param view the view
	 * @param presenter the presenter
	 */
	public AdmissionEventCaseChangedHandler(AdmissionEventView view, AdmissionEventPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	/** {@inheritDoc} */
	public void onChanged(ChangedEvent event) {
		// A null value means the case selection was cleared, so any pending manager change is
		// undone by copying the original id and name back.
		if(event.getValue() == null)
		{
			view.setNewEventManagerId(view.getOriginalEventManagerId());
			view.setNewEventManagerName(view.getOriginalEventManagerName());
		}
		else
		{
			// The cast assumes the handler is attached to a SelectItem, whose selected record
			// carries the case's attributes.
			SelectItem eventManagementCaseItem = (SelectItem) event.getItem();
			
			final ListGridRecord selectedCase = eventManagementCaseItem.getSelectedRecord();
	
			if(selectedCase != null &&
			   selectedCase.getAttribute("caseManagerId") != null)
			{
				final Integer caseManagerId;
				
				final String selectedManagerId = selectedCase.getAttribute("caseManagerId");
				
				// A null result from parsing the record's string attribute is treated below as an
				// id that could not be read.
				caseManagerId = NumberUtil.parseIntegerFromString(selectedManagerId);
				
				final String eventManagerIdValue = view.getEventManagerNameItemValue();
				
				final Integer eventManagerId = NumberUtil.parseIntegerFromString(eventManagerIdValue);
				
				// When the event manager field holds no parseable id, the handler returns without
				// asking the user or reporting an error.
				if(eventManagerId == null)
				{
					return;
				}
	
				if(caseManagerId != null &&
				   eventManagerId != null)
				{
					// The ids are compared with intValue so that two equal Integer objects count
					// as the same manager. Matching ids need no prompt.
					if(caseManagerId.intValue() != eventManagerId.intValue())
					{
						view.ask("Transfer Event to Case Manager Confirmation", 
								 "The case manager for this case is different from the event manager.<br/><br/>" + 
								 "Do you wish to transfer this event to the case manager?", new BooleanCallback(){
						
							// This runs after the user answers. Only a true answer changes
							// anything; any other answer leaves the field and the pending values
							// as they were.
							public void execute(Boolean value) {
								if(value)
								{
									view.getEventManagerName().setValue(caseManagerId.toString());
									
									// With no original manager, or one different from the case
									// manager, the case manager becomes the pending new manager,
									// and its name is read from the display value of the field
									// just set.
									if(view.getOriginalEventManagerId() == null ||
									   caseManagerId.intValue() != view.getOriginalEventManagerId().intValue()) {
										view.setNewEventManagerId(caseManagerId);
										view.setNewEventManagerName(view.getEventManagerName().getDisplayValue());
									}else if(caseManagerId.intValue() == view.getOriginalEventManagerId().intValue()){
										view.setNewEventManagerId(null);
										view.setNewEventManagerName(null);
									}
								}			
							}					
					   });					 
					}
				}
				else
				{
					// Reached only when the case manager id does not parse, since a null event
					// manager id has already returned above.
					view.say("Error", "Could not transfer event.");	
				}
			}	
		}
	}
}
