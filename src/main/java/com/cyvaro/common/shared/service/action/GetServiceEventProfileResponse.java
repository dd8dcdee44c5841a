package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;

import java.io.Serializable;

/**
 * Response to GetServiceEventProfileRequest
 *
 * Contains the service event profile data.
 */
public final class GetServiceEventProfileResponse extends AbstractResponse implements Serializable {

	/** The service event profile. */
	private ServiceEventProfileDTO profile;

	/**
	 * Gets the service event profile.
	 *
	 * @return the profile
	 */
	public ServiceEventProfileDTO getProfile() {
		// May return null until setProfile is called.
		return profile;
	}

	/**
	 * Sets the service event profile.
	 *
	 * @param profile the profile to set
	 */
	public void setProfile(ServiceEventProfileDTO profile) {
		// Stores the reference it is given, so the profile is shared with the caller.
		this.profile = profile;
	}

	//---------------------------------------------------------------------------
	// Object overrides
	//---------------------------------------------------------------------------

	@Override
	public String toString() {
		return "GetServiceEventProfileResponse [profile=" + profile + "]";
	}

}
