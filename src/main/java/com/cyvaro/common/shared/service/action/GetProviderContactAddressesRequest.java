/*
 * Carries a provider id to the server when asking for that provider's contact addresses. The id
 * can be set only through the constructor, because the class has no setter.
 */
package com.cyvaro.common.shared.service.action;

/**
 * Request for the contact addresses of one provider.
 */
public class GetProviderContactAddressesRequest extends AbstractRequest<GetProviderContactAddressesResponse> {
    private String providerId;

    public GetProviderContactAddressesRequest() {
        super();
    }

    /**
     * The callback id is stored in AbstractRequest, and toString reads it back through
     * getAsyncCallbackId.
     */
    public GetProviderContactAddressesRequest(String providerId, String asyncCallbackId) {
        super(asyncCallbackId);
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }

    @Override
    public String toString() {
        return "GetProviderContactAddressesRequest [providerId=" + providerId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
}
