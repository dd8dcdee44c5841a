/*
 * Reply carrying one BirthEventDTO for a GetBirthEventRequest; the event stays null until
 * setBirthEvent is called, and toString prints it through the DTO's own toString.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;

import java.io.Serializable;

public class GetBirthEventResponse extends AbstractResponse implements Serializable
{
	private BirthEventDTO _birthEvent;

    public BirthEventDTO getBirthEvent()
    {
        return _birthEvent;
    }

    public void setBirthEvent(BirthEventDTO birthEvent)
    {
        this._birthEvent = birthEvent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "GetBirthEventResponse [_birthEvent=" + _birthEvent + "]";
    }
    

}
