/*
 * Request for a member's medication reconciliation history, answered by
 * GetMemberMedReconcHistoryResponse. The class has no setter, so the member id can only be given
 * through the two-argument constructor.
 */
package com.cyvaro.common.shared.service.action;

public class GetMemberMedReconcHistoryRequest extends AbstractRequest<GetMemberMedReconcHistoryResponse> {

    private String memberId;

    public GetMemberMedReconcHistoryRequest(String memberId, String asyncCallbackId) {
        super(asyncCallbackId);
        this.memberId = memberId;
    }

    /**
     * Leaves memberId null and the callback id as AbstractRequest's no-argument constructor sets
     * it.
     */
    public GetMemberMedReconcHistoryRequest() {
        super();
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public String toString() {
        return "GetMemberMedReconcHistoryRequest [memberId=" + memberId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
