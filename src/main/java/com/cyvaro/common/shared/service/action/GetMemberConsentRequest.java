/*
 * Request for a member's consents in a category. The member id and category code can be given at
 * construction or by setters, and the user id only by its setter. It is typed to return
 * GetMemberConsentResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Encapsulates method request into a class
 * 
 * 
 */
public final class GetMemberConsentRequest extends
        AbstractRequest<GetMemberConsentResponse>
{
    @Sensitive
    private String _memberId;
    private String _categoryCode;
    private String _userId;
    
    public String getCategoryCode()
    {
        return _categoryCode;
    }
    
    public void setCategoryCode(String _categoryCode)
    {
        this._categoryCode = _categoryCode;
    }
    
    public String getMemberId()
    {
        return _memberId;
    }
    
    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }
    
    public GetMemberConsentRequest(final String memberId,
            final String categoryCode, final String asyncCallbackId)
    {
        // The callback id goes to the superclass constructor, and the user id is left null.
        super(asyncCallbackId);
        this._memberId = memberId;
        this._categoryCode = categoryCode;
    }
    
    /**
     * Default constructor is needed for RPC serialization
     */
    public GetMemberConsentRequest()
    {
        // no-op
    }
    
    public void setUserId(String userId)
    {
        this._userId = userId;
    }
    
    public String getUserId()
    {
        return _userId;
    }
    
    @Override
    public String toString()
    {
        // Includes the member id, the user id and the inherited callback, test and retry values
        // but not the category code, so two requests that differ only by category print the same
        // text.
        return "GetMemberConsentRequest [_memberId=" + _memberId + ", _userId="
                + _userId + ", getAsyncCallbackId()=" + getAsyncCallbackId()
                + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
    
}
