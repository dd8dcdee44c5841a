/*
 * Carries a birth event DTO, a ccms id and a reopen flag, typed through Action to reply with
 * UpdateBirthEventResponse. Every value is set after construction. ccmsId is an Integer, so it
 * stays null until set, while the reopen flag defaults to false and is read through reopen().
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;

import java.io.Serializable;

public final class UpdateBirthEventRequest implements Serializable, Action<UpdateBirthEventResponse>
{
    private BirthEventDTO birthEvent;

    /**
     * Boxed rather than int, so a missing id is null rather than zero.
     */
    private Integer ccmsId;

    private boolean _reopen;

    public UpdateBirthEventRequest()
    {
        super();
    }

    public void setCcmsId(Integer ccmsId)
    {
        this.ccmsId = ccmsId;
    }

    public Integer getCcmsId()
    {
        return this.ccmsId;
    }

    public BirthEventDTO getBirthEvent()
    {
        return birthEvent;
    }

    public void setBirthEvent(BirthEventDTO birthEvent)
    {
        this.birthEvent = birthEvent;
    }

    /**
     * Returns false unless setReopen(true) has been called.
     */
    public boolean reopen()
    {
        return _reopen;
    }

    /**
     * Sets whether the caller wants to reopen.
     * 
     * @param reopen - true = reopen
     */
    public void setReopen(boolean reopen)
    {
        this._reopen = reopen;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "UpdateBirthEventRequest [birthEvent=" + birthEvent + ", ccmsId=" + ccmsId + ", _reopen=" + _reopen
                + "]";
    }

}
