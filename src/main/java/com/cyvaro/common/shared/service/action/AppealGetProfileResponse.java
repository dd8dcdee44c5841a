package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;

import java.io.Serializable;

/**
 * Carries one appeal profile, which stays null until set; the status fields come from
 * AbstractResponse.
 */
public class AppealGetProfileResponse extends AbstractResponse implements Serializable 
{
	private AppealProfileDTO _appealProfile;
	
	
	/**
	 * Gets the appeal profile
	 * @return the appeal profile
	 */
	public AppealProfileDTO getAppealProfile() 
	{		
		return _appealProfile;
	}
	
	/**
	 * Sets the appeal profile
	 * @param appealProfile the appeal profile
	 */
	public void setAppealProfile(AppealProfileDTO appealProfile) 
	{
		this._appealProfile = appealProfile;		
	}

	
	@Override
	public String toString() 
	{	
		return "GetAppealProfileResponse [_appealProfile=" + _appealProfile + "]";
	}

}
