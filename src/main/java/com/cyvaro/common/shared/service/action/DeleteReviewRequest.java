package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

/**
 * Request to delete a review of a member, identified by its sequence number.
 */
public final class DeleteReviewRequest implements Serializable, Action<DeleteReviewResponse>
{
    /**
     * Marked Sensitive, and toString leaves the member id out.
     */
    @Sensitive
    private String _memberId;
    /**
     * Defaults to 0 when setReviewSeq is never called.
     */
    private int _reviewSeq;

    /**
     * Empty Constructor
     */
    public DeleteReviewRequest()
    {
        super();
    }

    public String getMemberId()
    {
        return _memberId;
    }

    public void setMemberId(final String memberId)
    {
        this._memberId = memberId;
    }

    
    public int getReviewSeq() 
    {
    	return _reviewSeq;
    }
    
    public void setReviewSeq(int reviewSeq)
    {
    	this._reviewSeq = reviewSeq;
    }
    
    /* (non-Javadoc)
     * Overriden to provide details toString method for DeleteReviewRequest
     */
    @Override
    public String toString()
    {
        // Only the sequence number is printed; the Sensitive member id is left out.
        return "DeleteReviewRequest [_reviewSeq=" + _reviewSeq + "]";
    }
}
