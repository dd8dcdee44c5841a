/*
 * A response pairing an EventDTO with a MemberDTO. After the no-arg constructor both are null
 * until setTypedEvent and setMember are called, and each setter stores the given reference as it
 * is.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class GetMemberAndTypedEventOperationResponse extends AbstractResponse
        implements Serializable
{

    /**
     * Read and written through getTypedEvent and setTypedEvent; the setter keeps the reference it
     * is given.
     */
    private EventDTO _eventDTO;
    private MemberDTO _member;

    public GetMemberAndTypedEventOperationResponse()
    {
        super();
    }

    /**
     * @return the _eventDTO
     */
    public EventDTO getTypedEvent()
    {
        return _eventDTO;
    }

    /**
     * @param eventDTO the eventDTO to set
     */
    public void setTypedEvent(EventDTO eventDTO)
    {
        this._eventDTO = eventDTO;
    }

    /**
     * @return the member
     */
    public MemberDTO getMember()
    {
        return _member;
    }

    /**
     * @param member
     *            the member to set
     */
    public void setMember(MemberDTO member)
    {
        this._member = member;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Relies on each DTO's toString, and unset fields appear as null.
        return "GetMemberAndTypedEventOperationResponse [_eventDTO=" + _eventDTO +
                ", _member=" + _member + "]";
    }
}
