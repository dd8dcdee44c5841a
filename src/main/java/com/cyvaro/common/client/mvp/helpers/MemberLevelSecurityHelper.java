package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.CacheManager;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.MemberConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.List;

/**
 * Decides from cached configuration and user activities whether member-level security applies.
 */
public class MemberLevelSecurityHelper{

	/**
	 * Assumes "configSettings" is in the cache; a missing entry throws here.
	 */
	private static MemberConfigurationDTO getMemberConfiguration(){
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		MemberConfigurationDTO memberConfiguration = configSettings.getMemberConfiguration();
		return memberConfiguration;
	}
	public static Boolean determineMemberLevelSecurity() {
		// Are we in member level security mode?
		Boolean memberLevelSecurity = new Boolean(false);

		MemberConfigurationDTO memberConfiguration = getMemberConfiguration();
		// If there's a member config, then we need to take its security settings into account
		if (memberConfiguration != null) {
			if (memberConfiguration.getMemberSecurityEnabled()) {
				memberLevelSecurity = new Boolean(true);
			}
		}
		return memberLevelSecurity;
	}
	public static Boolean determineMemberLevelSecurityForLoggedInUser() {
		// Are we in member level security mode?
		Boolean memberLevelSecurity = new Boolean(false);

		// Assumes "userProfile" is cached; users with MEMORSEC are never restricted.
		UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
		MemberConfigurationDTO memberConfiguration = getMemberConfiguration();
		// If there's a member config, then we need to take its security settings into account
		if (!userProfile.userHasActivity(ActivityAbbreviationType.MEMORSEC)) {
			if (memberConfiguration != null) {
				if (memberConfiguration.getMemberSecurityEnabled()) {
					memberLevelSecurity = new Boolean(true);
				}
			}
		}
		return memberLevelSecurity;
	}

	public static Boolean determineMemberSearchSecurity() {
		// Are we in member level security mode?
		Boolean memberLevelSecurity = new Boolean(false);

		UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
		MemberConfigurationDTO memberConfiguration = getMemberConfiguration();
		// If there's a member config, then we need to take its security settings into account
		if (!userProfile.userHasActivity(ActivityAbbreviationType.MEMORSEC)) {
			if (memberConfiguration != null) {
				if (memberConfiguration.getMemberSecurityEnabled()) {
					// Search security needs both flags on; the overall flag alone is not enough.
					if(memberConfiguration.getMemberSearchListSecurityenabled()) {
						memberLevelSecurity = new Boolean(true);
					}
				}
			}
		}
		return memberLevelSecurity;
	}


	/**
	 * Same rule as the logged-in check, but uses the given activity list instead of the cached
	 * profile.
	 */
	public static Boolean determineMemberLevelSecurityForUser(List<ActivityAbbreviationType> activities) {
		// Are we in member level security mode?
		Boolean memberLevelSecurity = new Boolean(false);
		MemberConfigurationDTO memberConfiguration = getMemberConfiguration();
		// If there's a member config, then we need to take its security settings into account
		if (!activities.contains(ActivityAbbreviationType.MEMORSEC)) {
			if (memberConfiguration != null) {
				if (memberConfiguration.getMemberSecurityEnabled()) {
					memberLevelSecurity = new Boolean(true);
				}
			}
		}
		return memberLevelSecurity;
	}
}
