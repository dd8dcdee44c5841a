/*
 * Request for a member's care gap history by member id, typed to return
 * GetMemberCareGapHistoryResponse.
 */
package com.cyvaro.common.shared.service.action;

public class GetMemberCareGapHistoryRequest extends
        AbstractRequest<GetMemberCareGapHistoryResponse>
{
    private String _memberId;
    
    /**
     * 
     * @param memberId
     * @param asyncCallbackId
     */
    public GetMemberCareGapHistoryRequest(String memberId,
            String asyncCallbackId)
    {
        // The callback id goes to the superclass constructor; the member id has no setter, so this
        // is the only place it can be given.
        super(asyncCallbackId);
        this._memberId = memberId;
    }
    
    /**
     * The no-argument form leaves the member id null.
     */
    public GetMemberCareGapHistoryRequest()
    {
        
    }
    
    public String getMemberId()
    {
        return _memberId;
    }
    
    @Override
    public String toString()
    {
        return "GetMemberCareGapHistoryRequest [memberId="
                + _memberId + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()="
                + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }


}
