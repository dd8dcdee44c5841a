/*
 * Returns configuration settings as one object that a handler sets and a caller reads back.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;

import java.io.Serializable;

public class InitializeConfigurationResponse extends AbstractResponse 
implements Serializable{
	 /**
	  * Null until setConfigSettings is called, and toString prints null in that case.
	  */
	 private ConfigSettingsDTO _configSettings;

	public ConfigSettingsDTO getConfigSettings() {
		return _configSettings;
	}

	public void setConfigSettings(ConfigSettingsDTO _configSetting) {
		this._configSettings = _configSetting;
	}
	
	public String toString() { 
		return "InitializeConfigurationResponse [_configSettings=" +_configSettings  + "]"; 
	} 


	

}
