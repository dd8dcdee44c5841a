/*
 * Reply to GetAdmissionEventProfileRequest that carries a single AdmissionEventProfileDTO, null
 * until setProfile is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;

import java.io.Serializable;

public class GetAdmissionEventProfileResponse extends AbstractResponse implements Serializable {
	
	private AdmissionEventProfileDTO profile;
	

	/**
	 * @return the profile
	 */
	public AdmissionEventProfileDTO getProfile() {
		return profile;
	}
	/**
	 * @param profile the profile to set
	 */
	public void setProfile(AdmissionEventProfileDTO profile) {
		this.profile = profile;
	}
	@Override
	public String toString() {
		// Embeds the profile's own string form, or the text null when it is unset.
		return "GetAdmissionEventProfileResponse [profile=" + profile + "]";
	}
	
}
