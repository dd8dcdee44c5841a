/*
 * An action that asks for a member and an event, identified by member id, event sequence number
 * and event type, with GetMemberAndTypedEventOperationResponse as its typed result. It implements
 * Action and Serializable directly, so it carries no callback id. The fields can be given at
 * construction or through setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public final class GetMemberAndTypedEventOperationRequest
        implements
        Serializable,
        Action<GetMemberAndTypedEventOperationResponse>
{

    @Sensitive
    private String _memberId;
    private Integer _eventSeq;
    private String _eventType;

    /**
     * Delegates to the three-argument constructor with nulls, which leaves every field unset.
     */
    public GetMemberAndTypedEventOperationRequest()
    {
        this(null, null, null);
    }

    /**
     * 
     * @param memberId
     * @param eventSeq
     * @param eventType
     */
    public GetMemberAndTypedEventOperationRequest(String memberId,
            Integer eventSeq, String eventType)
    {
        // Stores each argument as given and accepts nulls without checks.
        this._memberId = memberId;
        this._eventSeq = eventSeq;
        this._eventType = eventType;
    }

    /**
     * @return the memberId
     */
    public String getMemberId()
    {
        return _memberId;
    }

    /**
     * @param memberId
     *            the memberId to set
     */
    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }

    /**
     * @return the eventSeq
     */
    public Integer getEventSeq()
    {
        return _eventSeq;
    }

    /**
     * @param eventSeq
     *            the _eventSeq to set
     */
    public void setEventSeq(Integer eventSeq)
    {
        this._eventSeq = eventSeq;
    }

    /**
     * @return the eventType
     */
    public String getEventType()
    {
        return _eventType;
    }

    /**
     * @param eventType
     *            the eventType to set
     */
    public void setEventType(String eventType)
    {
        this._eventType = eventType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "GetMemberAndTypedEventOperationRequest [_memberId=" + _memberId +
                ", _eventSeq=" + _eventSeq + ", _eventType=" + _eventType + "]";
    }

    /**
     * @param memberId
     * @param eventSeq
     */
    public GetMemberAndTypedEventOperationRequest(String memberId, Integer eventSeq)
    {
        // This two-argument form leaves _eventType null; the type stays unset unless setEventType
        // is called afterwards.
        this._memberId = memberId;
        this._eventSeq = eventSeq;
    }

}
