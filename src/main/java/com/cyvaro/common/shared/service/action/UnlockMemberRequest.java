/*
 * Carries the id of a member to unlock, typed through Action to reply with UnlockMemberResponse.
 * The constructor does nothing, so the id stays null until setMemberId is called.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public class UnlockMemberRequest implements IsSerializable, Action<UnlockMemberResponse>
{
    private String _memberId;

    public UnlockMemberRequest()
    {

    }

    public String getMemberId()
    {
        return _memberId;
    }

    public void setMemberId(String _memberId)
    {
        this._memberId = _memberId;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "UnlockMemberRequest [_memberId=" + _memberId + "]";
    }
}
