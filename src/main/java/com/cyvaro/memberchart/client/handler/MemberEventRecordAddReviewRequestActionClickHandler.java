/*
 * Shows a message box naming the clicked row's description attribute, e.g. Add Review Request
 * clicked for: Follow-up.
 */
package com.cyvaro.memberchart.client.handler;

import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class MemberEventRecordAddReviewRequestActionClickHandler implements RecordClickHandler
{
	@Override
	public void onRecordClick(RecordClickEvent event)
	{
		SC.say("Add Review Request clicked for: " + event.getRecord().getAttribute("description"));
	}
}
