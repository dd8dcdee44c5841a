/*
 * Handles the reply to a lock release. On success it removes the lock owner's entry from the lock
 * map in the cached user profile, which keeps the client's record of held locks in step with the
 * release. On failure it only logs the lock object and key. The base class's no-argument
 * constructor is used, so no retry settings are given here.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.RemoveLockRequest;
import com.cyvaro.common.shared.service.action.RemoveLockResponse;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

import java.util.ArrayList;
import java.util.HashMap;

public final class RemoveLockAsyncCallback extends BaseAsyncCallback<RemoveLockResponse>
{	
	RemoveLockRequest _request;
	
	public RemoveLockAsyncCallback(RemoveLockRequest request) {
		_request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("Unlock failed on " + _request.getLockObject() + ":" + _request.getLockKey() + caught.getMessage());
	}
	
	@Override
	public void onSuccess(RemoveLockResponse result) {
		super.onSuccess(result);
		removeLockFromCache(_request.getUiLockOwner(), _request.getLockObject(), _request.getLockKey());
	}
	
	private void removeLockFromCache(String uiLockOwner, String lockObject, String lockKey) {
		UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

		// The map is keyed first by lock object, then by UI lock owner. The lock key plays no part
		// in choosing what is removed.
		HashMap<String, HashMap<String, ArrayList<String>>> lockMap = userProfile.getLockMap();		

		if (!lockMap.isEmpty())
		{
			// get the lock map for the specified object class
			HashMap<String, ArrayList<String>> locks = lockMap.get(lockObject);
			// A missing or empty map for this object leaves everything unchanged and logs nothing.
			if (locks != null && !locks.isEmpty()) {
				locks.remove(uiLockOwner);
			}		
		}
		else
		{
			GwtLogger.debug("Unlock of " + _request.getLockObject() + " failed because cache is empty ");
		}
	}
	
	@Override
	public String getHumanDescription() {
		return "Callback to remove a lock";
	}

}
