/*
 * Request for a member's conditions. It carries a Sensitive member id, a user id and condition
 * search criteria; only the member id and callback id can be given at construction, and the rest
 * are supplied through setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberConditionSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Encapsulates method request into a class
 * 
 * 
 */
public final class GetMemberConditionRequest extends AbstractRequest<GetMemberConditionResponse>
{

    @Sensitive
    private String _memberId;
    private String _userId;
    private MemberConditionSearchCriteriaDTO _searchCriteria;
    
   
    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }
    
    public String getMemberId()
    {
        return _memberId;
    }

    /**
     * Passes the callback id to the superclass constructor and leaves the user id and search
     * criteria null until they are set.
     */
    public GetMemberConditionRequest(final String memberId, final String asyncCallbackId)
    {
        super(asyncCallbackId);
        this._memberId = memberId;

    }

    /**
     * Default constructor is needed for RPC serialization
     */
    public GetMemberConditionRequest()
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
    
    public MemberConditionSearchCriteriaDTO getSearchCriteria()
    {
        return _searchCriteria;
    }
    
    public void setSearchCriteria(MemberConditionSearchCriteriaDTO searchCriteria)
    {
        this._searchCriteria = searchCriteria;
    }

    @Override
    public String toString()
    {
        // Prints the member id and user id with the inherited callback, test and retry values; the
        // search criteria are not part of the string.
        return "GetMemberConditionRequest [_memberId=" + _memberId + ", _userId=" + _userId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
