package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.io.Serializable;

/**
 * GetModulePreRenderConfigResponse carries the module pre-render configuration, user profile and config settings.
 */
public class GetModulePreRenderConfigResponse extends AbstractResponse implements Serializable
{

    /**
     * The three fields are filled on their own and any of them may be null.
     */
    private ApplicationPreRenderConfigDTO applicationPreRenderConfig;
	private UserProfile userProfile;
    private ConfigSettingsDTO configSettings;

    /**
     * Returns the application pre-render configuration
     *
     * @return the application pre render configuration
     */
    public ApplicationPreRenderConfigDTO getApplicationPreRenderConfig()
    {
        return applicationPreRenderConfig;
    }

    /**
     * Sets the application pre render configuration
     *
     * @param applicationPreRenderConfig the application pre render configuration
     */
    public void setApplicationPreRenderConfig(ApplicationPreRenderConfigDTO applicationPreRenderConfig)
    {
        this.applicationPreRenderConfig = applicationPreRenderConfig;
    }

    public ConfigSettingsDTO getConfigSettings()
    {
        return configSettings;
    }

    /**
     * Keeps the reference given; passing null clears the settings.
     */
    public void setConfigSettings(ConfigSettingsDTO _configSettings)
    {
        this.configSettings = _configSettings;
    }
    
    public UserProfile getUserProfile() { return userProfile; }
    
    public void setUserProfile(UserProfile userProfile) { this.userProfile = userProfile; }
    
    @Override
    public String toString()
    {
    	// The label reads "_configSettings" although the field is named configSettings.
    	return "GetModulePreRenderConfigResponse [applicationPreRenderConfig=" + applicationPreRenderConfig + ", userProfile=" + userProfile
    		   + ", _configSettings=" + configSettings + "]";
    }
}
