/*
 * Request for a member's other contacts. It carries the member id and a locked flag for that
 * member.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetMemberOtherContactRequest extends AbstractRequest<GetMemberOtherContactResponse> {
    @Sensitive
    private String memberId;

    /**
     * Defaults to false; neither constructor sets it, so only setMemberIsLocked changes it.
     */
    private boolean _memberLocked;

    public GetMemberOtherContactRequest() {
        super();
    }

    /**
     * Passes the callback id to AbstractRequest and stores the member id, leaving the locked flag
     * false.
     */
    public GetMemberOtherContactRequest(String memberId, String asyncCallbackId) {
        super(asyncCallbackId);
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    public boolean memberIsLocked() {
        return _memberLocked;
    }

    public void setMemberIsLocked(boolean isLocked) {
        this._memberLocked = isLocked;
    }

    @Override
    public String toString() {
        return "GetMemberOtherContactRequest [memberId=" + memberId + ", _memberLocked=" + _memberLocked + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }


}
