/*
 * Request that names one appeal by member id, appeal sequence and event sequence, along with a
 * ccms id and a flag for whether a lock should be taken; the reply type is GetAppealResponse,
 * which carries one AppealDTO. The fields can be filled through the four-argument constructor or
 * through the setters. The constructor that takes a callback id leaves all of them unset.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public final class GetAppealRequest extends AbstractRequest<GetAppealResponse> implements Serializable
{

    @Sensitive
    private String _memberId;
    private Integer _appealSeq;
    private Integer _eventSeq;
    private Integer _ccmsId;
    /**
     * Primitive, so it is false until setCreateLock(true) is called; it is read back through
     * createLock().
     */
    private boolean _createLock;

    public GetAppealRequest()
    {
    }

    public GetAppealRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    /**
     * Takes no callback id; the userId argument is stored in the ccms id field and read back by
     * getCcmsId.
     */
    public GetAppealRequest(String memberId, Integer appealSeq, Integer eventSeq, Integer userId)
    {
        _memberId = memberId;
        _appealSeq = appealSeq;
        _eventSeq = eventSeq;
        _ccmsId = userId;
    }

    public String getMemberId()
    {
        return _memberId;
    }

    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }

    public Integer getCcmsId()
    {
        return _ccmsId;
    }

    public void setCcmsId(Integer ccmsId)
    {
        this._ccmsId = ccmsId;
    }

    public Integer getAppealSeq()
    {
        return _appealSeq;
    }

    public void setAppealSeq(Integer appealSeq)
    {
        this._appealSeq = appealSeq;
    }

    public Integer getEventSeq()
    {
        return _eventSeq;
    }

    public void setEventSeq(Integer eventSeq)
    {
        this._eventSeq = eventSeq;
    }
    
    public boolean createLock()
    {
        return _createLock;
    }

    public void setCreateLock(boolean _createLock)
    {
        this._createLock = _createLock;
    }

    @Override
    public String toString()
    {
        return "GetAppealRequest [_memberId=" + _memberId + ", _appealSeq=" + _appealSeq + ", _eventSeq=" + _eventSeq + ", _ccmsId="
                + _ccmsId + ", _createLock=" + _createLock + "]";
    }

}
