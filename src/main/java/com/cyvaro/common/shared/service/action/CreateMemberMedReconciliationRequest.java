/*
 * Request to record a medication reconciliation for one member. It carries the member id, the
 * reconciled date and time as text, and a comment. The reply type is
 * CreateMemberMedReconciliationResponse, fixed by the AbstractRequest type argument. All three
 * fields are plain strings, and nothing in this class checks them.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class CreateMemberMedReconciliationRequest extends AbstractRequest<CreateMemberMedReconciliationResponse>
{
    /**
     * Tagged with the Sensitive annotation from the shared types package.
     */
    @Sensitive
    private String memberId;

    private String reconciledDateTimeAsString;
    private String reconciliationComment;

    
    /**
     * Default constructor.
     */
    public CreateMemberMedReconciliationRequest()
    {
        super();
    }

    /**
     * Constructor with the given async callback id.
     * 
     * @param asyncCallbackId
     */
    public CreateMemberMedReconciliationRequest(String asyncCallbackId)
    {
        // Hands the id to AbstractRequest; toString later reads it back through
        // getAsyncCallbackId.
        super(asyncCallbackId);
    }


    /**
     * @return the memberId
     */
    public String getMemberId()
    {
        return memberId;
    }

    /**
     * @param memberId the memberId to set
     */
    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    /**
     * Returned exactly as set; this class does no parsing or format check.
     */
    public String getReconciledDateTimeAsString()
    {
        return reconciledDateTimeAsString;
    }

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
        return "CreateMemberMedReconciliationRequest [memberId=" + memberId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", reconciledDateTimeAsString="
                + reconciledDateTimeAsString + ", reconciliationComment=" + reconciliationComment + "]";
    }

    
}
