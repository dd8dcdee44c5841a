/*
 * Asks for a provider's other contacts by provider id; its typed response is
 * GetProviderContactResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetProviderContactRequest extends AbstractRequest<GetProviderContactResponse>
{
    @Sensitive
    private String providerId;
    
    /**
     * Leaves providerId null, so callers using this form set it through setProviderId. The
     * two-argument constructor sets it together with the async callback id.
     */
    public GetProviderContactRequest()
    {
    }
    
    public GetProviderContactRequest(String providerId, String asyncCallbackId)
    {
        super(asyncCallbackId);
        this.providerId = providerId;
    }

    public String getProviderId()
    {
        return providerId;
    }

    public void setProviderId(String providerId)
    {
        this.providerId = providerId;
    }

    @Override
    public String toString()
    {
        return "GetProviderContactRequest [providerId=" + providerId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
