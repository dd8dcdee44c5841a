package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Reports the outcome through a single flag that is read with isUnlocked. The flag stays false
 * unless setIsUnlocked(true) is called, so a response that was never filled in reads as not
 * unlocked.
 */
public class UnlockMemberResponse extends AbstractResponse implements IsSerializable
{

    private boolean _unlocked;

    public UnlockMemberResponse()
    {
        super();
    }

    public boolean isUnlocked()
    {
        return _unlocked;
    }

    public void setIsUnlocked(boolean _unLocked)
    {
        this._unlocked = _unLocked;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "UnlockMemberResponse [_unlocked=" + _unlocked + "]";
    }
}
