package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;

import java.io.Serializable;

/**
 * Holds the member's demographics as stored after the save, with the stored user-defined answers.
 */
public class SaveMemberDemographicsDataResponse extends AbstractResponse implements Serializable {

	/**
	 * This is the stored state, not the submitted one, so it is what the client should show after
	 * the save.
	 */
	private MemberDemographicsDTO memberDemographics;

	public MemberDemographicsDTO getMemberDemographics() {
		return memberDemographics;
	}

	public void setMemberDemographics(MemberDemographicsDTO memberDemographics) {
		this.memberDemographics = memberDemographics;
	}

	@Override
	public String toString() {
		return "SaveMemberDemographicsDataResponse [memberDemographics=" + memberDemographics + "]";
	}
}
