/*
 * For a clicked review row whose delete-action attribute parses as true, asks the user to confirm
 * deletion. The answer goes to ConfirmDeleteReviewCallback along with the view, the record and the
 * tab management handler.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.memberchart.client.mvp.MemberReviewTabManagement;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class MemberReviewRecordDeleteActionClickHandler implements RecordClickHandler
{
    private final MemberReviewTabManagement _handler;
    private final View _view;

    public MemberReviewRecordDeleteActionClickHandler (View memberTabView, MemberReviewTabManagement handler)
    {
        _handler = handler;
        _view = memberTabView;
    }

    @Override
    public void onRecordClick( RecordClickEvent event )
    {
        MemberReviewRecord record = (MemberReviewRecord) event.getRecord();
        // Boolean.valueOf treats null or any text other than true, ignoring case, as false, so
        // such rows open no dialog.
        if (Boolean.valueOf( record.getDeleteAction() ))
        {
            // Nothing is deleted here; the callback gets the record and handler to act on the
            // user's answer.
            SC.ask( "Are you sure you want to delete the selected review?", new ConfirmDeleteReviewCallback(_view, record, _handler) );
        }
    }
}
