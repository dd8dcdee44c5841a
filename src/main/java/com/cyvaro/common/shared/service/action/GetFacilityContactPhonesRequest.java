/*
 * Carries a facility id to the server when asking for that facility's contact phones. The id can
 * be set only through the constructor, because the class has no setter.
 */
package com.cyvaro.common.shared.service.action;

/**
 * Request for the contact phones of one facility.
 */
public class GetFacilityContactPhonesRequest extends AbstractRequest<GetFacilityContactPhonesResponse> {
    private String facilityId;

    public GetFacilityContactPhonesRequest() {
        super();
    }

    /**
     * The callback id is stored in AbstractRequest, and toString reads it back through
     * getAsyncCallbackId.
     */
    public GetFacilityContactPhonesRequest(String facilityId, String asyncCallbackId) {
        super(asyncCallbackId);
        this.facilityId = facilityId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    @Override
    public String toString() {
        return "GetFacilityContactPhonesRequest [facilityId=" + facilityId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
}
