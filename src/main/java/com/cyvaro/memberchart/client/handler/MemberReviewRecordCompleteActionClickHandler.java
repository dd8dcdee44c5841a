/*
 * Calls MemberReviewTabManagement.onCompleteReviewRequestAction for a clicked review row when its
 * complete-action attribute parses as true.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.memberchart.client.mvp.MemberReviewTabManagement;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * 
 * Used while drawing a grid in Reviews tab for completeAction item
 * 
 */
public class MemberReviewRecordCompleteActionClickHandler implements RecordClickHandler
{

    private MemberReviewTabManagement handler;

    public MemberReviewRecordCompleteActionClickHandler(MemberReviewTabManagement handler)
    {
        this.handler = handler;
    }

    @Override
    public void onRecordClick( RecordClickEvent event )
    {
        MemberReviewRecord record = (MemberReviewRecord) event.getRecord();
        // Boolean.valueOf returns true only for "true" ignoring case, so null, empty or other text
        // leaves the click without effect.
        if (Boolean.valueOf( record.getCompleteAction() ))
        {
            handler.onCompleteReviewRequestAction( record );
        }
    }

}
