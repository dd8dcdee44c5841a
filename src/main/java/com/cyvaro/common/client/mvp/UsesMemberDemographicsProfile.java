package com.cyvaro.common.client.mvp;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;

/**
 * Implemented by components that need a member demographics profile; the holder pushes the profile
 * in through setProfile.
 */
public interface UsesMemberDemographicsProfile {

     /**
     * Sets the member demographics profile used if needed
     * @param memberDemographicsProfileDTO - The member demographics profile
     */
    void setProfile(MemberDemographicsProfileDTO memberDemographicsProfileDTO);
}
