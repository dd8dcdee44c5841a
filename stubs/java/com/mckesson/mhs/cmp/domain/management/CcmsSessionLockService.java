/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.management.CcmsSessionLockService, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.management;

import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

/**
 * Keeps a working user's record locks (RECORD_LOCK) alive.
 */
public class CcmsSessionLockService
{
	/**
	 * Renews the time of every lock the user holds.
	 */
	public void updateSession(UserProfile userProfile) throws BusinessException
	{
		StandInDatabase.update("UPDATE RECORD_LOCK SET LOCK_TIME = CURRENT_TIMESTAMP WHERE USER_ID = ?", userProfile.getUserId());
	}
}
