/*
 * Reply carrying one BirthEventProfileDTO for a GetBirthEventProfileRequest; the profile stays
 * null until setProfile is called, and toString prints it through its own toString.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;

import java.io.Serializable;

public class GetBirthEventProfileResponse extends AbstractResponse implements Serializable
{
    private BirthEventProfileDTO profile;

    public BirthEventProfileDTO getProfile()
    {
        return profile;
    }

    public void setProfile(BirthEventProfileDTO profile)
    {
        this.profile = profile;
    }

    @Override
    public String toString()
    {
        return "GetBirthEventProfileResponse [profile=" + profile + "]";
    }
    
}
