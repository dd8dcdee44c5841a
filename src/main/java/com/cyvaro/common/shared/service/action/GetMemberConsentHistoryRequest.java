/*
 * Request for a member's consent history by member id, typed to return
 * GetMemberConsentHistoryResponse.
 */
package com.cyvaro.common.shared.service.action;

public class GetMemberConsentHistoryRequest extends
        AbstractRequest<GetMemberConsentHistoryResponse>
{
    private String memberId;
    
    /**
     * 
     * @param _memberId
     * @param asyncCallbackId
     */
    public GetMemberConsentHistoryRequest(String _memberId,
            String asyncCallbackId)
    {
        // The member id has no setter, so it is set only here; the no-argument form leaves it
        // null.
        super(asyncCallbackId);
        this.memberId = _memberId;
    }
    
    public GetMemberConsentHistoryRequest()
    {
        
    }
    
    public String getMemberId()
    {
        return memberId;
    }
    
    @Override
    public String toString()
    {
        // Prints the member id with the inherited callback, test and retry values.
        return "GetCaseHistoryRequest [memberId=" + memberId
                + ", getAsyncCallbackId()=" + getAsyncCallbackId()
                + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }

}
