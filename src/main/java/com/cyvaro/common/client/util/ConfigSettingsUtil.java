/*
 * Answers client-side permission and policy questions from two objects held in the CacheManager
 * singleton: the current user's profile, cached as "userProfile", and the system settings, cached
 * as "configSettings". checkActivities either asks the profile about one activity directly or
 * turns an ActionModeType into the activity, or combination of activities, that the mode needs.
 * The deceased-member checks combine a member's deceased date with the event-appeal
 * configuration's allowance for new authorization events. None of the methods checks the cached
 * objects for null, so these entries are expected to be in the cache before the methods run.
 */
package com.cyvaro.common.client.util;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.types.ActionModeType;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

public class ConfigSettingsUtil {

    /**
     * @param actionAbbreviationType
     * @return whether the current user has the activity
     */
    public static boolean checkActivities (ActivityAbbreviationType actionAbbreviationType) {
        // The cast assumes the "userProfile" entry is a UserProfileDTO; an entry of another type
        // throws ClassCastException, and a null entry fails on the next line.
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get ("userProfile");
        return userProfile.userHasActivity (actionAbbreviationType);
    }

    /**
     * @param actionModeType
     * @return whether the current user has the activities required for the action mode
     */
    public static boolean checkActivities (ActionModeType actionModeType) {
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get ("userProfile");
        // Modes are compared by reference in a fixed chain and only the first matching branch
        // runs; EDIT_ADMISSION needs EVTADMEDT alone, while VIEW_ADMISSION also accepts EVTADMVW
        // or EVTADMADD, so an edit grant implies view access.
        if (actionModeType == ActionModeType.EDIT_ADMISSION) {
            // EDIT access
            if (userProfile.userHasActivity (ActivityAbbreviationType.EVTADMEDT)){
                return true;
            }
        } else if (actionModeType == ActionModeType.VIEW_ADMISSION){
            // VIEW access
            if (userProfile.userHasActivity (ActivityAbbreviationType.EVTADMEDT) || userProfile.userHasActivity (ActivityAbbreviationType.EVTADMVW) ||
                    userProfile.userHasActivity (ActivityAbbreviationType.EVTADMADD)) {
                return true;
            }
        } else if (actionModeType == ActionModeType.VIEW_PRENATAL) {
            // Prenatal viewing accepts the view or add activity; no edit activity is consulted for
            // this mode.
            if (userProfile.userHasActivity (ActivityAbbreviationType.EVTPRENVW) || userProfile.userHasActivity (ActivityAbbreviationType.EVTPRENADD)) {
                return true;
            }
        } else if (actionModeType == ActionModeType.VIEW_REFERRAL) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.EVTREFVW) || userProfile.userHasActivity (ActivityAbbreviationType.EVTREFEDT) ||
                    userProfile.userHasActivity (ActivityAbbreviationType.EVTREFADD)) {
                return true;
            }
        } else if (actionModeType == ActionModeType.VIEW_SERVICE) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.EVTSVCVW) || userProfile.userHasActivity (ActivityAbbreviationType.EVTSVCEDT)
                    || userProfile.userHasActivity (ActivityAbbreviationType.EVTSVCADD)) {
                return true;
            }
        } else if (actionModeType == ActionModeType.VIEW_QA_EVENT) {
			// QA event viewing is granted to every user without consulting the profile.
			return true;
        } else if (actionModeType == ActionModeType.VIEW_BIRTH) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.EVTBIRVW) || userProfile.userHasActivity (ActivityAbbreviationType.EVTBIRADD)) {
                return true;
            }
        } else if (actionModeType == ActionModeType.ADD_REVIEW_REQUEST) {
            // Each review mode maps to exactly one activity, so holding a neighbouring review
            // activity such as RVIEW does not grant ADD_REVIEW_REQUEST.
            if (userProfile.userHasActivity (ActivityAbbreviationType.RVIEWOPEN)) {
            	return true;
            }
        } else if (actionModeType == ActionModeType.ALLOW_COMPLETE_REVIEW) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.RVIEW)) {
            	return true;
            }
        } else if (actionModeType == ActionModeType.ALLOW_FORWARD_REVIEW) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.RVIEWFRWRD)) {
            	return true;
            }
        } else if (actionModeType == ActionModeType.ALLOW_REQUESTOR_ACTION_REVIEW) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.RVIEWCMPFD)) {
            	return true;
            }
        } else if (actionModeType == ActionModeType.ALLOW_DELETE_REVIEW) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.RVIEWDLETE)) {
            	return true;
            }
        } else if (actionModeType == ActionModeType.ALLOW_REVIEW_REQUEST) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.MEMREVIEW)) {
            	return true;
            }
        } else if (actionModeType == ActionModeType.ALLOW_EDIT_REFERRAL) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.EVTREFEDT)) {
            	return true;
            }
        } else if (actionModeType == ActionModeType.ALLOW_MEMDEMED) {
            // The only branch that requires two activities together: a user holding MEMDEMED
            // without MEMED is refused.
            if (userProfile.userHasActivity (ActivityAbbreviationType.MEMED) &&
                    userProfile.userHasActivity (ActivityAbbreviationType.MEMDEMED)) {
                return true;
            }
        } else if (actionModeType == ActionModeType.ALLOW_MEMCOVVW) {
            if (userProfile.userHasActivity (ActivityAbbreviationType.MEMCOVVW)) {
                return true;
            }
        } else if (actionModeType == ActionModeType.CLINICAL_VARIABLES_VIEW) {
			// Viewing clinical variables accepts the view or add activity, while adding and
			// creating are checked separately below, so CLINMEACRT alone does not allow viewing.
			if( userProfile.userHasActivity( ActivityAbbreviationType.CLINMEAVW ) ||
                userProfile.userHasActivity( ActivityAbbreviationType.CLINMEAADD )  ) {
				return true;
			}
		} else if (actionModeType == ActionModeType.CLINICAL_VARIABLES_ADD) {
			if( userProfile.userHasActivity( ActivityAbbreviationType.CLINMEAADD ) ) {
				return true;
			}
		} else if (actionModeType == ActionModeType.CLINICAL_VARIABLES_CRT) {
			if( userProfile.userHasActivity( ActivityAbbreviationType.CLINMEACRT ) ) {
				return true;
			}
		} else if( actionModeType == ActionModeType.NOTE_ADD ) {
            if( userProfile.userHasActivity( ActivityAbbreviationType.NOTEADD ) ) {
                return true;
            }
		} else if ( actionModeType == ActionModeType.REMINDER_ADD ) {
		    if( userProfile.userHasActivity( ActivityAbbreviationType.REMADD ) ) {
                return true;
            }
        } else if( actionModeType == ActionModeType.ALLOW_PROVIDER_EDIT ) {
			if( userProfile.userHasActivity( ActivityAbbreviationType.PRVED ) ) {
				return true;
			}
		}

        // Reached for an unlisted or null mode and for a listed mode whose activities are absent;
        // for example, a user with only EVTREFADD passes VIEW_REFERRAL but ends here for
        // ALLOW_EDIT_REFERRAL.
        return false;
    }

    /**
     * Check if member is deceased and new auth events are not allowed
     * @param member
     * @return true if the member is deceased and new auth events are not allowed
     */
    public static boolean checkMemberDeceasedAndEventsNotAllowed (MemberDTO member) {
        
        // An empty deceased date ends the check with false before the configuration is read;
        // member itself must be non-null.
        if (StringUtil.isEmpty (member.getDeceasedDateAsString())) {
            return false;
        }
        
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        boolean allowNewEventForDeceased = configSettings.getEventAppealConfiguration().getAllowNewAuthEventForDeceased();
        // A true setting lifts the restriction, so the result is true only when the deceased date
        // is present and this flag is false.
        if (allowNewEventForDeceased) {
            return false;
        }
        
        return true;
        
    }
    
    /**
     * Returns the cached event-appeal allow-new-auth-event-for-deceased value unchanged, without
     * looking at any member; true here is the same value that makes
     * checkMemberDeceasedAndEventsNotAllowed return false.
     */
    public static boolean checkAuthEventsNotAllowedForDeceasedMember(){
    	ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
    	return configSettings.getEventAppealConfiguration().getAllowNewAuthEventForDeceased();
    	
    }
}
