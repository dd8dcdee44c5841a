package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * 
 * This GetMemberServiceReferralAndAdmissionEventsRequest class extends
 * AbstractRequest base class, populate the request object & add to GetMemberServiceReferralAndAdmissionEventsResponse
 * 
 * 
 */
public final class GetMemberServiceReferralAndAdmissionEventsRequest extends AbstractRequest<GetMemberServiceReferralAndAdmissionEventsResponse> {

    /**
     * Member ID
     * 
     */
    @Sensitive
    private String _memberId;

    /**
     * Default Constructor
     * 
     */
    public GetMemberServiceReferralAndAdmissionEventsRequest() {
        super();
    }
    /**
     * CTOR
     * 
     * @param asyncCallbackId
     *            Async Call Back Identification
     */
    public GetMemberServiceReferralAndAdmissionEventsRequest(String asyncCallbackId) {
        super(asyncCallbackId);

    }

    /**
     * Returns member Id
     * 
     * @return _memberId
     */
    public String getMemberId() {
        return _memberId;
    }

    /**
     * Sets member Id
     * 
     * @param memberId
     */
    public void setMemberId(String memberId) {
        // No check is made on the value; a null or empty member id is stored unchanged and passed
        // on to the service.
        _memberId = memberId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The member id field is marked @Sensitive, yet this text prints it in full together with
        // the base request state.
        return "GetMemberServiceReferralAndAdmissionEventsRequest [_memberId=" + _memberId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
}
