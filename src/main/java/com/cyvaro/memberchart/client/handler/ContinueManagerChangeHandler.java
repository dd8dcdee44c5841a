package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Handles the case manager transfer continue process, going from confirmation
 * window and saving the event.
 *
 */
public class ContinueManagerChangeHandler implements ClickHandler
{
    private EventView _eventView = null;
    private String _memberId = null;
    private Integer _eventSeq = null;
    
    /**
     * @param view
     */
    public ContinueManagerChangeHandler(EventView view, String memberId, Integer eventSeq) 
    {
        // Member id and event sequence are kept only for the audit entry written on click.
        _eventView = view;
        _memberId = memberId;
        _eventSeq = eventSeq;
    }

    /* (non-Javadoc)
     * @see com.smartgwt.client.widgets.events.ClickHandler#onClick(com.smartgwt.client.widgets.events.ClickEvent)
     
     * Here is where we continue the manager event transfer process and
     * do the save(update)
     */
    
    public void onClick(ClickEvent event)
    {
        // The save runs before the audit is logged.
        _eventView.saveEventAfterTransferOfManager();
        
        // Used here to create a navigation audit
        NavigationAuditHelper.logNavigationAudit(_memberId, "Closed " + 
            TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") +
            " window for event_seq " + Integer.toString(_eventSeq));
    }
  
}//end of ContinueManagerChangeHandler.java
