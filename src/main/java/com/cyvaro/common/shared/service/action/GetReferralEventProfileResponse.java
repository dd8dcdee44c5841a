package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;

import java.io.Serializable;

/************************ 
 * 
 *  This is the response to {@link GetReferralEventProfileRequest}
 *
 ************************/
public final class GetReferralEventProfileResponse
	extends AbstractResponse
	implements Serializable
{
	/**
	 * Stays null until setProfile is called.
	 */
	private ReferralEventProfileDTO profile;

	/************************ 
	 *  Returns the Community Referral Event profile information.
	 *
     * @return The profile information. May return null.
     ************************/
	public ReferralEventProfileDTO getProfile()
	{
		return profile;
	}

	/************************ 
	 *  Sets the referral event profile information.
	 *
     * @param profile The profile information.
     ************************/
	public void setProfile(final ReferralEventProfileDTO profile)
	{
		this.profile = profile;
	}

	/************************ 
	 *  Returns a string representation.
	 *
     * @return The string.
     ************************/
	public String toString()
	{
		// Relies on the profile's own toString, and prints "null" when no profile was set.
		return "GetReferralEventProfileResponse [profile=" + profile + "]";
	}
}
