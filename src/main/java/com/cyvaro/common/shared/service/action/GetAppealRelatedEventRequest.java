/*
 * Request object that carries one member id and asks for that member's appeal-related events; its
 * reply type is GetAppealRelatedEventResponse, which holds those events as a list. Callers build
 * it with either constructor, set the member id, and pass it on. toString adds the base request's
 * callback id, test flag and retry count.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public final class GetAppealRelatedEventRequest extends AbstractRequest<GetAppealRelatedEventResponse> implements
        Serializable
{
    
    
    /**
     * Marked Sensitive; it stays null until setMemberId is called, because neither constructor
     * sets it.
     */
    @Sensitive
    private String memberId;
 


    // AbstractRequest ****************************************************************************
    public GetAppealRelatedEventRequest() { }

    public GetAppealRelatedEventRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }
    
    

    /**
     * @return the memberId
     */
    public String getMemberId()
    {
        return memberId;
    }

    /**
     * @param memberId the memberId to set
     */
    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

  

    // Object *************************************************************************************
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "GetAppealRelatedEventRequest [memberId=" + memberId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
                + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

    
}
