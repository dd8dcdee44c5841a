/*
 * Response to a medication reconciliation request. It holds the reconciled date and time as text
 * and the reconciliation comment, which are two of the request's three fields; the member id is
 * not carried back.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class CreateMemberMedReconciliationResponse extends AbstractResponse implements Serializable
{
    private String reconciledDateTimeAsString;
    private String reconciliationComment;

    /**
     * @return the reconciledDateTimeAsString
     */
    public String getReconciledDateTimeAsString()
    {
        return reconciledDateTimeAsString;
    }

    /**
     * @param reconciledDateTimeAsString the reconciledDateTimeAsString to set
     */
    public void setReconciledDateTimeAsString(String reconciledDateTimeAsString)
    {
        this.reconciledDateTimeAsString = reconciledDateTimeAsString;
    }

    /**
     * @return the comment
     */
    public String getReconciliationComment()
    {
        return reconciliationComment;
    }

    /**
     * @param comment the comment to set
     */
    public void setReconciliationComment(String comment)
    {
        this.reconciliationComment = comment;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // Both fields print even when null, unlike the other Create responses in this package,
        // which omit an absent value.
        return "CreateMemberMedReconciliationResponse [reconciledDateTimeAsString=" + reconciledDateTimeAsString + ", reconciliationComment=" + reconciliationComment + "]";
    }

}
