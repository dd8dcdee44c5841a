/*
 * Carries a facility id to the server when asking for that facility's contact addresses. The id
 * can be set only through the constructor, because the class has no setter.
 */
package com.cyvaro.common.shared.service.action;

/**
 * Request for the contact addresses of one facility.
 */
public class GetFacilityContactAddressesRequest extends AbstractRequest<GetFacilityContactAddressesResponse> {
    private String facilityId;

    public GetFacilityContactAddressesRequest() {
        super();
    }

    /**
     * The callback id is stored in AbstractRequest, and toString reads it back through
     * getAsyncCallbackId.
     */
    public GetFacilityContactAddressesRequest(String facilityId, String asyncCallbackId) {
        super(asyncCallbackId);
        this.facilityId = facilityId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    @Override
    public String toString() {
        return "GetFacilityContactAddressesRequest [facilityId=" + facilityId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
}
