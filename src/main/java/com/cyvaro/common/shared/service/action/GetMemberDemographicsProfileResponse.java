/*
 * Reply to GetMemberDemographicsProfileRequest holding two separate objects, a
 * MemberDemographicsProfileDTO and a MemberDemographicsDTO, each set on its own and either one
 * possibly left null.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;

import java.io.Serializable;

public class GetMemberDemographicsProfileResponse extends AbstractResponse implements Serializable
{

  private MemberDemographicsProfileDTO profile;
  /**
   * Its accessors are named getMemberDemographicsDTO and setMemberDemographicsDTO, not after the
   * field.
   */
  private MemberDemographicsDTO memberDemographics;

  /**
   * @return the profile
   */
  public MemberDemographicsProfileDTO getProfile()
  {
    return profile;
  }

  /**
   * @param profile the profile to set
   */
  public void setProfile(MemberDemographicsProfileDTO profile)
  {
    this.profile = profile;
  }

  public MemberDemographicsDTO getMemberDemographicsDTO()
  {
    return memberDemographics;
  }

  public void setMemberDemographicsDTO(MemberDemographicsDTO memberDemographicsDTO)
  {
    this.memberDemographics = memberDemographicsDTO;
  }

  @Override
  public String toString()
  {
    // Only the profile appears in the text; the demographics object is not printed.
    return "GetMemberDemographicsProfileResponse [profile=" + profile + "]";
  }

}
