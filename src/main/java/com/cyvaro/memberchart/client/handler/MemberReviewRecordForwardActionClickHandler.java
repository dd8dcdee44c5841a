/*
 * Reacts to row clicks in a grid of member review records by passing the clicked review to the tab
 * management's forward-review action when that row allows forwarding.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.memberchart.client.mvp.MemberReviewTabManagement;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * This class handles member review record actions from listgrid row clicks.
 *
 */
public class MemberReviewRecordForwardActionClickHandler implements RecordClickHandler {
	
	private MemberReviewTabManagement handler;
	
	public MemberReviewRecordForwardActionClickHandler(MemberReviewTabManagement handler) {
		this.handler = handler;
	}

	@Override
	public void onRecordClick(RecordClickEvent event) {
		// get the selected record
	    MemberReviewRecord reviewRecord = (MemberReviewRecord)event.getRecord();
    	// The forward action runs only when the record's forward-action value reads as true; any
    	// other row leaves the click without effect.
    	if(Boolean.valueOf(reviewRecord.getForwardAction())) {
	    	handler.onForwardReviewRequestAction(reviewRecord);
	    }	
				    
	}

}
