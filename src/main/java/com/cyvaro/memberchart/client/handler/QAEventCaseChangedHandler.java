package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.QAEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class QAEventCaseChangedHandler implements ChangedHandler {
    
    private QAEventView view;
    private QAEventPresenterImpl presenter;

    /**
     * Creates the handler.
     *
     * @param view the parent view
     * @param presenter the QA event presenter
     */
    public QAEventCaseChangedHandler(final QAEventView view, final QAEventPresenterImpl presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {
        final Integer caseManagerId;
        // No case selected: fall back to the original event manager.
        if (event.getValue() == null) {
        	// With no case selected, the pending manager is set back to the original one,
        	// cancelling any earlier transfer.
        	view.setNewEventManagerId(view.getOriginalEventManagerId());
            return;
        }
        
        // Verify caseManagerId exist for selected manager
        // Verify selected caseManagerId is different from EC manager
        //   If yes, notify user & let user decide
        //   If user chooses to change selected manager then we are done
        //   In all other cases new MgrId should be null since there were no changes to EC manager
        
        // Get the selected case manager
        SelectItem eventManagementCaseItem = (SelectItem) event.getItem();
        ListGridRecord selectedCase = eventManagementCaseItem.getSelectedRecord();
        
        // Get case manager information if user selected case id
        if (selectedCase != null && selectedCase.getAttribute("caseManagerId") != null) {
        	String selectedManagerId = selectedCase.getAttribute("caseManagerId");
            caseManagerId = NumberUtil.parseIntegerFromString(selectedManagerId);
            
            // Get current event manager
            String eventManagerIdValue = view.getEventManagerValue();
            // A blank or non-numeric manager field parses to null, and the handler then returns
            // without asking anything.
            final Integer eventManagerId = NumberUtil.parseIntegerFromString(eventManagerIdValue);
            
            // Without a current event manager there is nothing to do
            if (eventManagerId == null)
            	return;
            
            // If selected manager is different then give user choice
            if (caseManagerId == null || eventManagerId == null) {
                // Only reached when the case manager id fails to parse, since a null event manager
                // id has already returned.
                view.say("Error", "Could not transfer event.");
            } else if (caseManagerId.intValue() != eventManagerId.intValue()) {
                view.ask(
                		"Transfer Event to Case Manager Confirmation", 
                		"The case manager for this case is different from the event manager."
                    	+ "<br/><br/>"
                    	+ "Do you wish to transfer this event to the case manager?",
                    new BooleanCallback() {
                    	@Override
                    	public void execute(Boolean value) {
                    		// Declining, or a null answer, leaves both the displayed and pending
                    		// manager unchanged.
                    		if (value) {
                    			view.setEventManagerValue(caseManagerId.toString());
                    			
                    			// A pending new manager id is only recorded when it differs from
                    			// the original; choosing the original again clears it so no update
                    			// is sent.
                    			if (view.getOriginalEventManagerId() == null || (caseManagerId.intValue() != view.getOriginalEventManagerId().intValue())) {
	                    			view.setNewEventManagerId(caseManagerId);
                    			} else {
                    				// Only clear it if it is same as original event manager
                    				if (caseManagerId.intValue() == view.getOriginalEventManagerId().intValue())
                    	                view.setNewEventManagerId(null);
                    			}
                    		}
                    	}
                    });
            }
        }
    }
  
}
