/*
 * Request for a member's care gaps, identified by a member id that is marked Sensitive.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * GetMemberCareGapsRequest
 * 
 * Encapsulates method request into a class
 * 
 * 
 */
public final class GetMemberCareGapsRequest extends
        AbstractRequest<GetMemberCareGapsResponse>
{
    
    @Sensitive
    private String memberId;
    
    /**
     * Default constructor is needed for RPC serialization
     */
    public GetMemberCareGapsRequest()
    {
        // no-op
    }
    
    /**
     * 
     * @param memberId
     */
    public GetMemberCareGapsRequest(final String memberId)
    {
        // Fixes the callback id and the readable description here, so every request built with a
        // member id carries the same two labels.
        super("GetMemberCareGaps");
        setHumanDescription("Get Member Care Gaps");
        
        this.memberId = memberId;
    }
    
    public String getMemberId()
    {
        return memberId;
    }
    
    @Override
    public String toString()
    {
        // Prints the fixed text XXX in place of the member id, so the Sensitive value never
        // appears in the string, along with the inherited callback, test and retry values.
        return "GetMemberCareGapsRequest [memberId=XXX"
                + ", getAsyncCallbackId()=" + getAsyncCallbackId()
                + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
    
}
