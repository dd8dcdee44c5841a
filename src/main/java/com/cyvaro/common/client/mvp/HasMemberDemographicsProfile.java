/*
 * Marks a component that receives, through separate setters, both a member demographics profile
 * and the member demographics model it applies to.
 */
package com.cyvaro.common.client.mvp;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;

public interface HasMemberDemographicsProfile {
	void setProfile(MemberDemographicsProfileDTO profile);
	void setMemberDemographicsModel(MemberDemographicsDTO memberDemographicsDTO);
}
