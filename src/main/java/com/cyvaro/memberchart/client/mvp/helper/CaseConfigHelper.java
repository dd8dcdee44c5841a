/*
 * Reads the cached case configuration to tell whether future treatment start dates are allowed. It
 * also checks that the reopen, reactivated and deactivated status codes and the deactivation close
 * reason are set. Each check returns null when its setting is present. Otherwise it returns a
 * message with HTML line breaks that asks the user to report the problem, so callers test the
 * result for null.
 */
package com.cyvaro.memberchart.client.mvp.helper;

import com.cyvaro.common.client.core.CacheManager;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;

public class CaseConfigHelper {

	
	/**
	 * Only the exact value Y enables future dates. Null, a lowercase y or any other value returns
	 * false.
	 */
	public static boolean checkAllowFutureTreatmentStartDate() {
		boolean allowFutureDate = false;
		// Needs configSettings in the cache; a missing entry or a missing case configuration
		// throws NullPointerException here.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		String futureTreatmentStartDate  = configSettings.getCaseConfiguration().getFutureTreatmentStartDate();
		if (futureTreatmentStartDate != null) {
			if ("Y".equals(futureTreatmentStartDate) ) {
				allowFutureDate = true;
			}
		}
		return allowFutureDate;
		
	}

	
	/**
	 * Only a null code produces the message. The three checks below repeat this pattern, each for
	 * a different case status setting.
	 */
	public static String checkCaseReopenConfigurationSetting() {
		
		StringBuilder message = new StringBuilder();

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		String reopenStatusCode = configSettings.getCaseStatusConfiguration().getReopenStatus();
		
		if (reopenStatusCode  == null) {
			message.append("Configuration for Case: ReopenStatus needs to be set.");
			message.append("<br/>");
			message.append("<br/>");
			message.append("Please report this message to your system administrator.");
			return message.toString();
		} else {			
			return null;
		}
	}
	
	
	/**
	 * Each check returns the message rather than showing it, so the caller decides how to display
	 * it.
	 */
	public static String checkCaseReactivatedConfigurationSetting() {
		
		StringBuilder message = new StringBuilder();

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		String reactivatedStatusCode = configSettings.getCaseStatusConfiguration().getReactivatedStatus();
		
		if (reactivatedStatusCode  == null) {
			message.append("Configuration for Cases: The Re-activation Status configuration is not defined.");
			message.append("<br/>");
			message.append("<br/>");
			message.append("Please report this message to your system administrator.");
			return message.toString();
		} else {			
			return null;
		}
	}
	
	
	public static String checkCaseDeactivationConfigurationSetting() {
		
		StringBuilder message = new StringBuilder();

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		String deactivatedStatusCode = configSettings.getCaseStatusConfiguration().getDeactivatedStatus();
		
		if (deactivatedStatusCode  == null) {
			message.append("Configuration for Cases: The Deactivation Status configuration is not defined.");
			message.append("<br/>");
			message.append("<br/>");
			message.append("Please report this message to your system administrator.");
			return message.toString();
		} else {			
			return null;
		}
	}


	/**
	 * Checks the close reason rather than a status code, although it reads the same case status
	 * configuration.
	 */
	public static String checkCaseDeactivatedCloseReasonConfigurationSetting() {
		
		StringBuilder message = new StringBuilder();

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		String deactivatedCloseReason = configSettings.getCaseStatusConfiguration().getDeactivatedCloseReason();
		
		if (deactivatedCloseReason  == null) {
			message.append("Configuration for Cases: The Deactivation Close Reason configuration is not defined.");
			message.append("<br/>");
			message.append("<br/>");
			message.append("Please report this message to your system administrator.");
			return message.toString();
		} else {			
			return null;
		}
	}


}
