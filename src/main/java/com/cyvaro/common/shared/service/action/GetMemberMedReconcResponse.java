/*
 * Response that returns a medication reconciliation's date-time, as a string, and its comment.
 * Both are plain fields that stay null until set.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class GetMemberMedReconcResponse extends AbstractResponse implements Serializable {

    private String reconciledDateTimeAsString;
    private String reconciliationComment;

    public GetMemberMedReconcResponse() {
        super();
    }

    public String getReconciledDateTimeAsString() {
        return reconciledDateTimeAsString;
    }

    /**
     * Stored exactly as given, with no parsing or format check here, so its format is whatever the
     * caller supplies.
     */
    public void setReconciledDateTimeAsString(String reconciledDateTimeAsString) {
        this.reconciledDateTimeAsString = reconciledDateTimeAsString;
    }

    public String getReconciliationComment() {
        return reconciliationComment;
    }

    public void setReconciliationComment(String reconciliationComment) {
        this.reconciliationComment = reconciliationComment;
    }

    @Override
    public String toString() {
        return "GetMemberMedReconcResponse [reconciledDateTimeAsString=" + reconciledDateTimeAsString + ", reconciliationComment=" + reconciliationComment + "]";
    }
}
