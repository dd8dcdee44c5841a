/*
 * Collects the inputs for fetching a prenatal event profile, which is answered by
 * GetPrenatalEventProfileResponse: member and ccms identifiers, an event sequence, and security
 * settings. Neither constructor sets these fields; the second one only passes an async callback id
 * to AbstractRequest. Each field is filled through its setter and stays null until then.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.ArrayList;

public final class GetPrenatalEventProfileRequest extends AbstractRequest<GetPrenatalEventProfileResponse>
{
    
    @Sensitive
    private String _memberId;
    private Integer _ccmsId;
    private Integer _eventSeq;
    /**
     * A boxed Integer that stays null until setSecurityProperty is called.
     */
    private Integer _securityProperty;
    /**
     * A boxed Boolean with no default, so it reads as null, not false, until it is set.
     */
    private Boolean _applySecurity;
    /**
     * The setter keeps the caller's list reference, so later edits to that list show through this
     * request.
     */
    private ArrayList<ActivityAbbreviationType> _securityPermissions;
    
    public GetPrenatalEventProfileRequest()
    {
        super();
    }
    
    public GetPrenatalEventProfileRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }
    
    public String getMemberId()
    {
        return _memberId;
    }
    
    public void setMemberId(String memberId)
    {
        _memberId = memberId;
    }
    
    public Integer getCcmsId()
    {
        return _ccmsId;
    }
    
    public void setCcmsId(Integer ccmsId)
    {
        _ccmsId = ccmsId;
    }
    
    public void setEventSeq(Integer eventSeq)
    {
        _eventSeq = eventSeq;
    }
    
    public Integer getEventSeq()
    {
        return _eventSeq;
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
    
    @Override
    public String toString()
    {
        // Besides its own fields, it prints the async callback id, the test flag and the retry
        // attempt, all read from AbstractRequest.
        return "GetPrenatalEventProfileRequest [_memberId=" + _memberId + ", _ccmsId=" + _ccmsId + ", _eventSeq=" + _eventSeq + ", _securityProperty=" + _securityProperty + ", _applySecurity=" + _applySecurity + ", _securityPermissions=" + _securityPermissions + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
