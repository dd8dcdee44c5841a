/*
 * Request for the member medication profile, answered by GetMemberMedicationProfileResponse. It
 * has no fields and no constructor that takes a callback id.
 */
package com.cyvaro.common.shared.service.action;

public final class GetMemberMedicationProfileRequest extends AbstractRequest<GetMemberMedicationProfileResponse> {

    public GetMemberMedicationProfileRequest() {
        super();
    }

    @Override
    public String toString() {
        return "GetMemberMedicationProfileRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
