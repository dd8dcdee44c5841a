/*
 * Declares reading and storing the session's UserProfile for servlets that implement it.
 */
package com.cyvaro.common.server;

import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public interface SecureSessionServlet
{
	public abstract UserProfile getUserProfile();

	public abstract void setUserProfileToSession(UserProfile userProfile);
}
