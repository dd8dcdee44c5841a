/*
 * Defines the identifiers used by the review completion screen for its fields, forms, commands and
 * message panel, each pairing a name with a column name. Most constants derive the column name
 * from the name through AbstractView.createColumnName, while the three completion decision entries
 * supply theirs explicitly. getByName maps a name string back to its constant.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;

public enum ReviewCompletionFields {
    ERROR_MESSAGE_PANEL ("reviewCompletionMsgPanel"),
    ERROR ("reviewCompletionError"),
    RECIPIENTS_FIELD ("reviewRecipientsField"),
    REASON_FIELD ("reviewReasonField"),
    REGARDING_FIELD ("reviewRegardingField"),
    REQUESTED_ON_FIELD ("reviewRquestedOnField"),
    REQUESTED_BY_FIELD ("reviewRequestedByField"),
    TYPE_FIELD ("reviewTypeField"),
    REQUESTOR_COMMENTS_FIELD ("requestorCommentsField"),
    REQUESTOR_COMMENTS_READ_ONLY ("requestorCommentsReadOnly"),
    REVIEWER_COMMENTS_READ_ONLY ("reviewerCommentsReadOnly"),
    STATUS_FIELD ("reviewStatusField"),
    DUE_TIME_FIELD ("reviewDueTimeField"),
    DUE_DATE_FIELD ("reviewDueDateField"),
    REVIEWER_COMMENTS ("reviewerComments"),
    DECISION_RATIONALE_FIELD ("decisionRationaleField"),
    DECISION_REASON_FIELD ("decisionReasonField"),

    COMPLETED_BY_FIELD ("completedByField"),
    COMPLETED_FOR_FIELD ("completedForField"),
    COMPLETED_ON_DATE_TIME_FIELD ("completedOnDateTimeField"),
    DUE_DATE_TIME_FIELD ("dueDateTimeField"),
    DECISION_FIELD ("decisionField"),
    COMPLETION_REVIEWER_COMMENTS_FIELD ("completionReviewerComments"),
    COMPLETION_COMPLETED_FOR_FIELD ("completionCompletedFor"),
    /**
     * These three pass their column names directly instead of deriving them with createColumnName.
     */
    COMPLETION_DECISION_RATIONALE_FIELD ("completionDecisionRationale", "review_decision_rationale"),
    COMPLETION_DECISION_REASON_FIELD ("completionDecisionReason", "review_decision_reason"),
    COMPLETION_DECISION_FIELD ("completionDecision", "review_decision"),

    DONE_COMMAND ("Done"),
    CANCEL_COMMAND ("Cancel"),
    COMPLETION_COMPLETED_FOR_FORM ("completionCompletedForForm"),
    DECISION_FORM ("decisionForm"),
    STATUS_FORM ("statusForm"),

    DETAIL_DUE_DATE_FORM ("detailDueDateForm"),
    DETAIL_DECISION_FORM ("detailDecisionForm"),
    DETAIL_COMMENTS_FORM ("detailCommentsForm"),
    READ_ONLY_DETAIL_COMMENTS_FORM ("readOnlyDetailCommentsForm"),
    DETAIL_TYPE_FORM ("detailTypeForm"),
    DETAIL_REGARDING_FORM ("detailRegardingForm"),
    DETAIL_RECIPIENTS_FORM ("detailRecipientsForm"),

    SAVE_CONTROL ("saveControl"),

    COMPLETION_DECISION_REASON_FORM ("decisionReasonForm"),
    ;

    private final String name;
    private final String columnName;

    /**
     * Derives the column name from the name, so changing a name string here also changes the
     * column name it produces.
     */
    private ReviewCompletionFields (String name) {
        this.name = name;
        this.columnName = AbstractView.createColumnName(name);
    }

    /**
     * Used when the column name must be set independently of the name, as for the three completion
     * decision entries.
     */
    private ReviewCompletionFields (String name, String columnName) {
        this.name = name;
        this.columnName = columnName;
    }

    public String getName (){
        return this.name;
    }

    public String getColumnName (){
        return this.columnName;
    }

    /**
     * Searches values() in declaration order with exact, case-sensitive equals and returns the
     * first match; returns null when nothing matches, including for a null argument, since
     * equals(null) is false.
     */
    public static ReviewCompletionFields getByName (String name){
        for(ReviewCompletionFields c : ReviewCompletionFields.values()){
           if(c.getName().equals(name)){
           return c;
           }
        }
        return null;
    }
}
