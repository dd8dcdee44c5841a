/*
 * Reply that bundles three things for the pre-render step: the application configuration DTO, a
 * list of terminology DTOs and the user's profile. Each is set and read on its own, and the
 * getters return the stored references as they are.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.TerminologyDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;

public class GetApplicationPreRenderConfigResponse extends AbstractResponse implements Serializable
{
    private ApplicationPreRenderConfigDTO applicationPreRenderConfig;
    /**
     * Starts as an empty list, so a reply whose list was never set reads as empty rather than
     * null; setTerminologyList accepts null and stores it.
     */
    private ArrayList<TerminologyDTO> terminologyList = new ArrayList<TerminologyDTO>();
    private UserProfile userProfile;

    public ApplicationPreRenderConfigDTO getApplicationPreRenderConfig()
    {
        return applicationPreRenderConfig;
    }

    public void setApplicationPreRenderConfig(ApplicationPreRenderConfigDTO applicationPreRenderConfig)
    {
        this.applicationPreRenderConfig = applicationPreRenderConfig;
    }

    public ArrayList<TerminologyDTO> getTerminologyList()
    {
        return terminologyList;
    }

    public void setTerminologyList(ArrayList<TerminologyDTO> terminologyList)
    {
    	this.terminologyList = terminologyList;
    }

	/**
	 * @return the userProfile
	 */
	public UserProfile getUserProfile() {
		return userProfile;
	}

	/**
	 * @param userProfile the userProfile to set
	 */
	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}
	
	@Override
	public String toString()
	{
	    // Prints the whole terminology list with no truncation, unlike the ten-item cap in
	    // GetBenefitsResponse.
	    return "GetApplicationPreRenderConfigResponse [applicationPreRenderConfig=" + applicationPreRenderConfig + ", terminologyList=" + terminologyList
	            + ", userProfile=" + userProfile + "]";
	}

}
