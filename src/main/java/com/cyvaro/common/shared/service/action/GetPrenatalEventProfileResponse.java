/*
 * Wraps the single prenatal event profile that answers a GetPrenatalEventProfileRequest. The
 * profile is null until setProfile is called, and toString prints it inside brackets.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;

import java.io.Serializable;

public class GetPrenatalEventProfileResponse extends AbstractResponse implements Serializable
{
    private PrenatalEventProfileDTO profile;

    public PrenatalEventProfileDTO getProfile()
    {
        return profile;
    }

    public void setProfile(PrenatalEventProfileDTO profile)
    {
        this.profile = profile;
    }

    @Override
    public String toString()
    {
        return "GetPrenatalEventProfileResponse [profile=" + profile + "]";
    }
}
