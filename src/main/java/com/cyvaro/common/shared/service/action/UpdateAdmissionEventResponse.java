/*
 * Returns an admission event DTO in reply to an update request. The DTO is held by reference and
 * stays null until setAdmissionEvent is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;

import java.io.Serializable;

public class UpdateAdmissionEventResponse extends AbstractResponse implements Serializable
{
    private AdmissionEventDTO admissionEvent;

    public UpdateAdmissionEventResponse()
    {
        super();
    }

    public AdmissionEventDTO getAdmissionEvent()
    {
        return admissionEvent;
    }

    public void setAdmissionEvent(AdmissionEventDTO admissionEvent)
    {
        this.admissionEvent = admissionEvent;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // A null event still prints its label, as "admissionEvent=null", because
        // StringBuilder.append(Object) writes "null" for a null argument.
        StringBuilder builder = new StringBuilder();
        builder.append("UpdateAdmissionEventResponse [admissionEvent=");
        builder.append(this.admissionEvent);
        builder.append("]");
        return builder.toString();
    }
}
