/*
 * Forwards a click on a review grid row to MemberReviewTabManagement.onSelectReviewRequestAction.
 * It does so only for records whose complete-action attribute is the text true in any letter case.
 * Other rows are ignored, including those with an empty or missing value.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.MemberReviewTabManagement;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class MemberReviewRecordClickHandler implements RecordClickHandler
{
    private MemberReviewTabManagement handler;

    public MemberReviewRecordClickHandler (MemberReviewTabManagement handler)
    {
        this.handler = handler;
    }

    @Override
    public void onRecordClick( RecordClickEvent event )
    {
        MemberReviewRecord record = (MemberReviewRecord) event.getRecord();
        String completeAction = record.getCompleteAction();
        // The emptiness check comes before a case-insensitive compare, so "TRUE" also passes.
        if ( StringUtil.isNotEmpty( completeAction ) && "true".equalsIgnoreCase( completeAction ) )
        {
            handler.onSelectReviewRequestAction( record );
        }
    }
}
