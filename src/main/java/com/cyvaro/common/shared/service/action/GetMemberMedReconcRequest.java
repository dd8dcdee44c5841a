/*
 * Request for one member's medication reconciliation record, identified by a member id and a
 * reconciliation date-time kept as a string. Both fields are null until their setters run, and the
 * reply type is GetMemberMedReconcResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetMemberMedReconcRequest extends AbstractRequest<GetMemberMedReconcResponse> {

    @Sensitive
    private String                               memberId;
    private String                               reconciledDateTimeAsString;

    public GetMemberMedReconcRequest() {
        super();
    }

    public GetMemberMedReconcRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getReconciledDateTimeAsString() {
        return reconciledDateTimeAsString;
    }

    public void setReconciledDateTimeAsString(String reconciledDateTimeAsString) {
        this.reconciledDateTimeAsString = reconciledDateTimeAsString;
    }

    /**
     * Prints only the two fields. Unlike most requests here, it leaves out the callback id, test
     * flag and retry count.
     */
    @Override
    public String toString() {
        return "GetMemberMedReconcRequest [memberId=" + memberId + ", reconciledDateTimeAsString=" + reconciledDateTimeAsString + "]";
    }
}
