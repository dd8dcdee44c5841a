/*
 * Request for a member's consent profile. The constructor takes only the callback id, so the
 * Sensitive member id must be supplied through setMemberId.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Encapsulates method request into a class
 * 
 * 
 */
public final class GetMemberConsentProfileRequest extends
        AbstractRequest<GetMemberConsentProfileResponse>
{
    @Sensitive
    private String _memberId;
    
    public GetMemberConsentProfileRequest(final String asyncCallbackId)
    {
        // Leaves the member id null until setMemberId is called.
        super(asyncCallbackId);
    }
    
    public String getMemberId()
    {
        return _memberId;
    }
    
    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }
    
    /**
     * Default constructor is needed for RPC serialization
     */
    public GetMemberConsentProfileRequest()
    {
        // no-op
    }
    
    @Override
    public String toString()
    {
        // Prints the member id in full, along with the inherited callback, test and retry values.
        return "GetMemberConsentProfileRequest [_memberId=" + _memberId + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
    
}
