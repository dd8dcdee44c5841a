/*
 * Contract for a member review tab: four action callbacks, one each for select, complete, forward
 * and delete, each take the chosen review record, while the event and case sequence numbers and
 * the review data source supply the tab's context.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;

public interface MemberReviewTabManagement
{

    //Action handlers
    public void onSelectReviewRequestAction(MemberReviewRecord record);
    public void onCompleteReviewRequestAction(MemberReviewRecord record);
    public void onForwardReviewRequestAction(MemberReviewRecord record);
    public void onDeleteReviewRequestAction(MemberReviewRecord record);

    // Fields
    public Integer getEventSeq();
    public Integer getCaseSeq();
    public MemberReviewDS getReviewRequestDataSource();

}
