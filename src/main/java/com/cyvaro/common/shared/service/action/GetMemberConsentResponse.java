/*
 * Response that carries a single consent list object for a member, stored by reference and null
 * until it is set.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentListDTO;

import java.io.Serializable;

/**
 * GetMemberConsentResponse
 * 
 * 
 */
public class GetMemberConsentResponse extends AbstractResponse implements
        Serializable
{
    
    private MemberConsentListDTO _consents;
    
    /**
     * @return the _consents
     */
    public MemberConsentListDTO getConsents()
    {
        return _consents;
    }
    
    /**
     * @param consents
     *            the _consents to set
     */
    public void setConsents(MemberConsentListDTO consents)
    {
        this._consents = consents;
    }
    
    @Override
    public String toString()
    {
        // Delegates to the object's own toString and prints null when it is unset.
        return "GetMemberConsentResponse [consents=" + _consents + "]";
    }
    
}
