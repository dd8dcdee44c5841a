/*
 * Handles a click on a grid record's copy action by showing a message with the record's
 * description attribute. A setter turns on a restricted mode. In that mode the message appears
 * only when EventListUtil.checkEventTypeRequiresAuthorization returns false for the clicked
 * record. The mode starts off.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.util.EventListUtil;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * 
 * Used while drawing a grid in Events tab for copy action item 
 * 
 */
public class MemberEventRecordCopyActionClickHandler implements RecordClickHandler
{
	/**
	 * Starts false in the constructor, so until the setter is called every click shows the
	 * message.
	 */
	private boolean _memberDeceasedAndEventsNotAllowed;
	private MemberTabPresenter presenter;
	
	public MemberEventRecordCopyActionClickHandler(MemberTabPresenter presenter)
	{
		_memberDeceasedAndEventsNotAllowed = false;
		this.presenter = presenter;
	}

	@Override
	public void onRecordClick(RecordClickEvent event)
	{
	    if (!_memberDeceasedAndEventsNotAllowed)
	    {
	        SC.say( "Copy Event clicked for: " + event.getRecord().getAttribute( "description" ) );
	    }
	    else
	    {
	        // Casts the clicked record to MemberSummaryEventRecord, so in restricted mode the grid
	        // must supply records of that type or the cast fails.
	        if( !EventListUtil.checkEventTypeRequiresAuthorization( ( MemberSummaryEventRecord )event.getRecord()))
	        {
	            SC.say( "Copy Event clicked for: " + event.getRecord().getAttribute( "description" ) );
	        }
	    }
	}

    public void setMemberDeceasedAndEventsNotAllowed( boolean memberDeceasedAndEventsNotAllowed )
    {
        _memberDeceasedAndEventsNotAllowed = memberDeceasedAndEventsNotAllowed;
    }

}
