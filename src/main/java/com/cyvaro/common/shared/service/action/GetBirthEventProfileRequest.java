/*
 * Request for a birth-event profile. It identifies the member, the mother and the baby by separate
 * member ids, alongside a ccms id and an event sequence. It also carries security inputs: an
 * integer security property, a Boolean apply-security switch and a list of
 * ActivityAbbreviationType permissions. The reply is GetBirthEventProfileResponse, which holds one
 * BirthEventProfileDTO. Every field starts null and is filled only through its setter, because
 * neither constructor takes field values.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.ArrayList;

public final class GetBirthEventProfileRequest extends AbstractRequest<GetBirthEventProfileResponse>
{
    /**
     * Each of the three member ids is marked Sensitive and set independently; nothing here links
     * them or checks them against each other.
     */
    @Sensitive
    private String _memberId;
    
    @Sensitive
    private String _motherMemberId;
    
    @Sensitive
    private String _babyMemberId;

    private Integer _ccmsId;
    private Integer _eventSeq;
    private Integer _securityProperty;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when it was never set.
     */
    private Boolean _applySecurity;
    /**
     * Stored and returned as the same list reference, so changes the caller makes to the list
     * after setting it show up in the request.
     */
    private ArrayList<ActivityAbbreviationType> _securityPermissions;
    
    public GetBirthEventProfileRequest()
    {
    }

    public GetBirthEventProfileRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    public String getMemberId()
    {
        return _memberId;
    }

    public void setMemberId(String _memberId)
    {
        this._memberId = _memberId;
    }

    public String getMotherMemberId()
    {
        return _motherMemberId;
    }

    public void setMotherMemberId(String _motherMemberId)
    {
        this._motherMemberId = _motherMemberId;
    }

    public String getBabyMemberId()
    {
        return _babyMemberId;
    }

    public void setBabyMemberId(String _babyMemberId)
    {
        this._babyMemberId = _babyMemberId;
    }

    public Integer getCcmsId()
    {
        return _ccmsId;
    }

    public void setCcmsId(Integer _ccmsId)
    {
        this._ccmsId = _ccmsId;
    }

    public Integer getEventSeq()
    {
        return _eventSeq;
    }

    public void setEventSeq(Integer _eventSeq)
    {
        this._eventSeq = _eventSeq;
    }

    public Integer getSecurityProperty()
    {
        return _securityProperty;
    }

    public void setSecurityProperty(Integer securityProperty)
    {
        _securityProperty = securityProperty;
    }

    public Boolean getApplySecurity()
    {
        return _applySecurity;
    }

    public void setApplySecurity(Boolean applySecurity)
    {
        _applySecurity = applySecurity;
    }

    public ArrayList<ActivityAbbreviationType> getSecurityPermissions()
    {
        return _securityPermissions;
    }

    public void setSecurityPermissions(ArrayList<ActivityAbbreviationType> securityPermissions)
    {
        _securityPermissions = securityPermissions;
    }

    // Object *************************************************************************************
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "GetBirthEventProfileRequest [_memberId=" + _memberId + ", _motherMemberId=" + _motherMemberId + ", _babyMemberId=" + _babyMemberId
                + ", _ccmsId=" + _ccmsId + ", _eventSeq=" + _eventSeq + ", _securityProperty=" + _securityProperty + ", _applySecurity="
                + _applySecurity + ", _securityPermissions=" + _securityPermissions + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
                + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
