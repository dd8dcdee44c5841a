/*
 * Response that carries a single member consent profile object, held by reference through a plain
 * getter and setter and null until it is set.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;

import java.io.Serializable;

/**
 * GetMemberConsentProfileResponse
 * 
 * 
 */
public class GetMemberConsentProfileResponse extends AbstractResponse implements
        Serializable
{
    
    private MemberConsentProfileDTO memberConsentProfile;
    
    /**
     * @return the memberConsentProfile
     */
    public MemberConsentProfileDTO getMemberConsentProfile()
    {
        return memberConsentProfile;
    }
    
    /**
     * @param memberConsentProfile
     *            the memberConsentProfile to set
     */
    public void setMemberConsentProfile(
            MemberConsentProfileDTO memberConsentProfile)
    {
        this.memberConsentProfile = memberConsentProfile;
    }
    

    @Override
    public String toString()
    {
        // The profile's text comes from its own toString, or is null if no profile was set.
        return "GetMemberConsentProfileResponse [memberConsentProfile="
                + memberConsentProfile + "]";
    }
    
}
