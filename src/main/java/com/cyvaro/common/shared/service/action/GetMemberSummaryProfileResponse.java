package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryProfileDTO;

import java.io.Serializable;

/**
 * This GetMemberSummaryProfileResponse class extends AbstractResponse base class, retrieve the response object from
 * service side
 * 
 *
 */
public class GetMemberSummaryProfileResponse extends AbstractResponse implements Serializable {

	/**
	 * Profile
	 */
	private MemberSummaryProfileDTO profile;

	/**
	 * Returns the profile
	 * 
	 * @return profile
	 */
	public MemberSummaryProfileDTO getProfile() {
		// Null until setProfile is called; the DTO is returned directly, without a copy.
		return this.profile;
	}

	/**
	 * Sets the profile
	 * 
	 * @param profile
	 *            the profile to set
	 */
	public void setProfile(MemberSummaryProfileDTO profile) {
		this.profile = profile;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    return "GetMemberSummaryProfileResponse [profile=" + this.profile + "]";
	}

}
