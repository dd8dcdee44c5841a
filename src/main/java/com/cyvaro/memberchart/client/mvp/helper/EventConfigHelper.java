/*
 * Validates the cached event and ICD code version configuration and looks up ICD version
 * descriptions. The check methods return null when the settings are present and otherwise return
 * an HTML message for the user.
 */
package com.cyvaro.memberchart.client.mvp.helper;

import com.cyvaro.common.client.core.CacheManager;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;

import java.util.ArrayList;

public class EventConfigHelper {

	
	public static String checkEventReopenConfigurationSetting() {
		
		StringBuilder message = new StringBuilder();

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		String reopenStatusCode = configSettings.getEventStatusConfiguration().getReopenStatus();
		
		if (reopenStatusCode  == null) {
			message.append("Configuration for Event: ReopenStatus needs to be set.");
			message.append("<br/>");
			message.append("<br/>");
			message.append("Please report this message to your system administrator.");
			return message.toString();
		} else {			
			return null;
		}
	}


	/**
	 * Collects every problem instead of stopping at the first. With both values missing, the
	 * message holds two lines, each followed by two breaks, then one report line. With one
	 * missing, it holds that line plus the report line.
	 */
	public static String checkCodeVersionConfigurationSettings() {
		
		StringBuilder message = new StringBuilder();

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		Integer codeVersionSettingValue = configSettings.getICDCodeVersionSettingValue();		
		if (codeVersionSettingValue  == null) {
			message.append("ICD Code Version Configuration: The ICD Code Version setting value is not defined.");
			message.append("<br/>");
			message.append("<br/>");
		}

		ArrayList<ICDVersionDTO> codeVersionList = configSettings.getICDCodeVersionList();
		if (codeVersionList == null) {
			message.append("ICD Code Version Configuration: The ICD Code Version List is not defined.");
			message.append("<br/>");
			message.append("<br/>");
		}

		if (codeVersionSettingValue  == null || codeVersionList == null) {
			message.append("Please report this message to your system administrator.");
		}
		// The builder is never null here, so a non-empty message means at least one value was
		// missing.
		if (message != null && message.length() > 0) {
			return message.toString();
		} else {			
			return null;
		}
	}


	/**
	 * Returns the description of the first cached version entry whose version equals codeVersion,
	 * or null when none match. The list and codeVersion must both be non-null here.
	 */
	public static String getDescriptionForICDCodeVersion(Integer codeVersion) {
		
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

		ArrayList<ICDVersionDTO> codeVersionList = configSettings.getICDCodeVersionList();

		for (ICDVersionDTO icdVersionDTO : codeVersionList) {
			// intValue() compares the numbers; using == on two Integer objects would compare
			// references.
			if (icdVersionDTO.getVersion().intValue() == codeVersion.intValue()) {
				return icdVersionDTO.getVersionDescription();
			}
		}
		return null;
	}

	

}
