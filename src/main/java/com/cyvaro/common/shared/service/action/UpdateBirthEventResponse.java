/*
 * Returns a birth event DTO in reply to an update request. The DTO is held by reference and stays
 * null until setBirthEvent is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;

import java.io.Serializable;

public class UpdateBirthEventResponse extends AbstractResponse implements Serializable
{
    private BirthEventDTO birthEvent;

    public UpdateBirthEventResponse()
    {
        super();
    }

    public BirthEventDTO getBirthEvent()
    {
        return birthEvent;
    }

    public void setBirthEvent(BirthEventDTO birthEvent)
    {
        this.birthEvent = birthEvent;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("UpdateBirthEventResponse [");
        // Skips the field entirely when it is null, so an empty response prints as
        // "UpdateBirthEventResponse []" rather than showing birthEvent=null.
        if (this.birthEvent != null)
        {
            builder.append("birthEvent=").append(this.birthEvent);
        }
        builder.append("]");
        return builder.toString();
    }
}
