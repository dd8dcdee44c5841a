/*
 * Acts on the user's answer to a delete review confirmation. A true answer sends a delete request
 * for the record's member id and review sequence through the review business service, and
 * DeleteReviewAsyncCallback, given the view, tab management handler and record, handles the reply.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.DeleteReviewRequest;
import com.cyvaro.memberchart.client.callback.DeleteReviewAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberReviewTabManagement;
import com.smartgwt.client.util.BooleanCallback;

/**
 * This class handles the delete review event
 * deleting a review
 */

public class ConfirmDeleteReviewCallback implements BooleanCallback
{

    private final View _view;
    private final MemberReviewRecord _memberReviewRecord;
    private final MemberReviewTabManagement _handler;

    public ConfirmDeleteReviewCallback(View view, MemberReviewRecord reviewRecord, MemberReviewTabManagement handler)
    {
        _view = view;
        _memberReviewRecord = reviewRecord;
        _handler = handler;
    }

    @Override
    public void execute(Boolean value)
    {
        // A null answer counts as a refusal, and it is checked before unboxing so a null Boolean
        // cannot throw here.
        if (value != null && value)
        {
            DeleteReviewRequest request = new DeleteReviewRequest();
            request.setMemberId(_memberReviewRecord.getMemberID());
            request.setReviewSeq(_memberReviewRecord.getReviewSeq());
            BusinessServiceFactory.getReviewBusinessService().execute(request, 
                    new DeleteReviewAsyncCallback(_view, _handler, _memberReviewRecord));
        }
    }
}
