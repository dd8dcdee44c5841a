/*
 * Carries a provider id to the server when asking for that provider's contact phones. The id can
 * be set only through the constructor, because the class has no setter.
 */
package com.cyvaro.common.shared.service.action;

/**
 * Request for the contact phones of one provider.
 */
public class GetProviderContactPhonesRequest extends AbstractRequest<GetProviderContactPhonesResponse> {
    private String providerId;

    public GetProviderContactPhonesRequest() {
        super();
    }

    /**
     * The callback id is stored in AbstractRequest, and toString reads it back through
     * getAsyncCallbackId.
     */
    public GetProviderContactPhonesRequest(String providerId, String asyncCallbackId) {
        super(asyncCallbackId);
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }

    @Override
    public String toString() {
        return "GetProviderContactPhonesRequest [providerId=" + providerId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
}
