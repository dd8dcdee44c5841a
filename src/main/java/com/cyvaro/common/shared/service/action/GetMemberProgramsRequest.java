/*
 * Request for a member's programs, carrying a member id and a user id that are both null until
 * set. It declares no constructors, so only the implicit no-argument one exists; that one runs
 * AbstractRequest's no-argument constructor and leaves the callback id as it sets it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetMemberProgramsRequest extends AbstractRequest<GetMemberProgramsResponse> {
    @Sensitive
    private String _memberId;
    private String _userId;


    public String getMemberId() {
        return _memberId;
    }

    public void setMemberId(String memberId) {
        _memberId = memberId;
    }

    public void setUserId(String userId) {
        this._userId = userId;
    }

    public String getUserId() {
        return _userId;
    }

    @Override
    public String toString() {
        return "GetMemberProgramsRequest [_memberId=" + _memberId + ", _userId=" + _userId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }

}
