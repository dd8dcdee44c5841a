/*
 * Request for one birth event, named by member id and event sequence, with a flag that asks for a
 * lock; the reply is GetBirthEventResponse, which carries one BirthEventDTO. The three-argument
 * constructor sets the callback id and both keys in one step, while the other constructors leave
 * them for the setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetBirthEventRequest extends AbstractRequest<GetBirthEventResponse>
{
    @Sensitive
    private String _memberId;

    private Integer _eventSeq;

    /**
     * False unless setCreateLock(true) is called; it is read back through createLock().
     */
    private boolean _createLock = false;

    // AbstractRequest ****************************************************************************
    public GetBirthEventRequest()
    {
    }

    public GetBirthEventRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    public GetBirthEventRequest(String _memberId, Integer _eventSeq, String asyncCallbackId)
    {
        super(asyncCallbackId);
        this._memberId = _memberId;
        this._eventSeq = _eventSeq;
    }

    /**
     * @return the event sequence id
     */
    public Integer getEventSeq()
    {
        return _eventSeq;
    }

    public String getMemberId()
    {
        return _memberId;
    }
    
    public void setEventSeq(Integer eventSeq)
    {
        this._eventSeq = eventSeq;
    }

    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }

    /**
     * @return the createLock
     */
    public boolean createLock()
    {
        return _createLock;
    }

    /**
     * @param createLock the createLock to set
     */
    public void setCreateLock(boolean createLock)
    {
        this._createLock = createLock;
    }

    // Object *************************************************************************************
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Prints only this class's three fields, not the inherited callback id, test flag or retry
        // count.
        return "GetBirthEventRequest [_memberId=" + _memberId + ", _eventSeq=" + _eventSeq + ", _createLock=" + _createLock + "]";
    }

}
