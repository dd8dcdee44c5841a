/*
 * Request for a member's contact address. It carries a Sensitive member id and a flag saying
 * whether the member is locked. Both can be given to the three-argument constructor or changed
 * later through setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * GetMemberContactAddressRequest
 * 
 * Encapsulates method request into a class
 * 
 * 
 */
public class GetMemberContactAddressRequest extends
        AbstractRequest<GetMemberContactAddressResponse>
{
    
    @Sensitive
    private String memberId;
    /**
     * Defaults to false, so a request built with no arguments reports the member as unlocked.
     */
    private boolean _memberLocked;
    
    /**
     * Default constructor is needed for RPC serialization
     */
    public GetMemberContactAddressRequest()
    {
        // no-op
    }
    
    /**
     * 
     * @param memberId
     * @param asyncCallbackId
     * @param isLocked
     */
    public GetMemberContactAddressRequest(final String memberId,
            final String asyncCallbackId, final boolean isLocked)
    {
        super(asyncCallbackId);
        this.memberId = memberId;
        // Sets the flag through its setter rather than the field, and the class is not final, so
        // an override of setMemberIsLocked in a subclass would also run during construction.
        this.setMemberIsLocked(isLocked);
    }
    
    public String getMemberId()
    {
        return memberId;
    }
    
    public void setMemberId(final String memberId)
    {
        this.memberId = memberId;
    }
    
    public void setMemberIsLocked(final boolean isLocked)
    {
        this._memberLocked = isLocked;
    }
    
    /**
     * Named as a predicate rather than a getter; it returns the value last set.
     */
    public boolean memberIsLocked()
    {
        return this._memberLocked;
    }
    
    @Override
    public String toString()
    {
        // Prints the member id and the lock flag in full, with the inherited callback, test and
        // retry values.
        return "GetMemberContactAddressRequest [memberId=" + memberId
                + ", _memberLocked=" + _memberLocked + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
    
}
