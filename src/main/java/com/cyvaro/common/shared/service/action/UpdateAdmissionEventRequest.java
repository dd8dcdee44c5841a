/*
 * Carries an admission event DTO, a ccms id and a reopen flag, typed through Action to reply with
 * UpdateAdmissionEventResponse. All three are set after construction. ccmsId is an Integer, so it
 * stays null until set, while the reopen flag defaults to false. The flag is read through reopen()
 * rather than a getter with a get or is prefix.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;

import java.io.Serializable;

public final class UpdateAdmissionEventRequest implements Serializable, Action<UpdateAdmissionEventResponse>
{
    private AdmissionEventDTO admissionEvent;

    /**
     * Boxed rather than int, so "not given" shows up as null instead of zero.
     */
    private Integer ccmsId;

    private boolean _reopen;

    public UpdateAdmissionEventRequest()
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

    public AdmissionEventDTO getAdmissionEvent()
    {
        return admissionEvent;
    }

    public void setAdmissionEvent(AdmissionEventDTO admissionEvent)
    {
        this.admissionEvent = admissionEvent;
    }

    /**
     * Returns false unless setReopen(true) has been called.
     */
    public boolean reopen()
    {
        return _reopen;
    }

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
        return "UpdateAdmissionEventRequest [admissionEvent=" + admissionEvent + ", ccmsId=" + ccmsId + ", _reopen="
                + _reopen + "]";
    }

}
