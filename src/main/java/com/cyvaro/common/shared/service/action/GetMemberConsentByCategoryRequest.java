/*
 * Request for a member's consents in one category, typed to return the same
 * GetMemberConsentResponse as GetMemberConsentRequest. The member id and category code come from
 * the constructor, the category can also be changed afterwards, and the user id is set separately.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetMemberConsentByCategoryRequest extends AbstractRequest<GetMemberConsentResponse>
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
    
    /**
     * The member id has no setter here, so this constructor is the only place it can be given; the
     * no-argument form leaves it null.
     */
    public GetMemberConsentByCategoryRequest(final String memberId, final String categoryCode, final String asyncCallbackId)
    {
        super(asyncCallbackId);
        this._memberId = memberId;
        this._categoryCode = categoryCode;
    }

    public GetMemberConsentByCategoryRequest()
    {
        super();
    }
    
    public void setUserId(String userId)
    {
        this._userId = userId;
    }
    
    public String getUserId()
    {
        return _userId;
    }
    

}
