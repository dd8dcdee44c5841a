package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

/**
 * Implements Action directly, so unlike AbstractRequest subclasses it has no callback id or retry
 * state.
 */
public final class GetMemberAndAppealOperationRequest
        implements
        Serializable,
        Action<GetMemberAndAppealOperationResponse>
{

    @Sensitive
    private String _memberId;
    /**
     * Boxed keys, so null means the value was not supplied.
     */
    private Integer _appealSeq;
    private Integer _eventSeq;

    /**
     * All three keys start as null and must be set before the request is sent.
     */
    public GetMemberAndAppealOperationRequest()
    {
        this(null, null, null);
    }

    /**
     * 
     * @param memberId
     * @param appealSeq
     * @param eventSeq
     */
    public GetMemberAndAppealOperationRequest(String memberId,
            Integer appealSeq, Integer eventSeq)
    {
        this._memberId = memberId;
        this._appealSeq = appealSeq;
        this._eventSeq = eventSeq;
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
     * @return the _appealSeq
     */
    public Integer getAppealSeq()
    {
        return _appealSeq;
    }

    /**
     * @param appealSeq
     *            the _appealSeq to set
     */
    public void setAppealSeq(Integer appealSeq)
    {
        this._appealSeq = appealSeq;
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

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "GetMemberAndAppealOperationRequest [_memberId=" + _memberId
                + ", _eventSeq=" + _appealSeq + "]";
    }

}
