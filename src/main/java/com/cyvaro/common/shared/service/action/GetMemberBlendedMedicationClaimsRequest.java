/*
 * Request object that pairs a user id with claims search criteria and is typed to return
 * GetMemberBlendedMedicationClaimsResponse; only the implicit no-argument constructor exists, so
 * callers set both values through the setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO;

/**
 * Encapsulates method request into a class
 * 
 * 
 */
public final class GetMemberBlendedMedicationClaimsRequest extends
        AbstractRequest<GetMemberBlendedMedicationClaimsResponse>
{

    private String _userId;
    private MemberClaimsSearchCriteriaDTO _searchCriteria;

    public void setUserId(String userId)
    {
        this._userId = userId;
    }

    public String getUserId()
    {
        return _userId;
    }

    public MemberClaimsSearchCriteriaDTO getSearchCriteria()
    {
        return _searchCriteria;
    }

    public void setSearchCriteria(MemberClaimsSearchCriteriaDTO searchCriteria)
    {
        this._searchCriteria = searchCriteria;
    }

    @Override
    public String toString()
    {
        // Lists both fields plus the callback id, test flag and retry count from the inherited
        // accessors, so any field not yet set appears as null in the text.
        return "GetMemberBlendedMedicationClaimsRequest [_userId=" + _userId
               + ", _searchCriteria=" + _searchCriteria
               + ", getAsyncCallbackId()=" + getAsyncCallbackId()
               + ", isTest()=" + isTest() + ", getRetryAttempt()="
               + getRetryAttempt() + "]";
    }

}
