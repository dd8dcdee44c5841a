/*
 * Request for the member medical history profile, answered by
 * GetMemberMedicalHistoryProfileResponse. It has no fields of its own, so only the inherited
 * callback id, test flag and retry count travel with it.
 */
package com.cyvaro.common.shared.service.action;

public final class GetMemberMedicalHistoryProfileRequest extends AbstractRequest<GetMemberMedicalHistoryProfileResponse> {

    public GetMemberMedicalHistoryProfileRequest() {
        super();
    }

    public GetMemberMedicalHistoryProfileRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    @Override
    public String toString() {
        return "GetMemberMedicalHistoryProfileRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
