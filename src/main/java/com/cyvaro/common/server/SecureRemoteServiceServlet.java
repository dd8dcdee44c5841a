/*
 * Gives GWT RPC servlets the UserProfile stored under the userProfile attribute of the current
 * HTTP session, plus a check that fails when none is stored. All three methods go through
 * getThreadLocalRequest, so they work only while a call is being served.
 */
package com.cyvaro.common.server;

import com.cyvaro.extension.shared.ServiceException;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

public abstract class SecureRemoteServiceServlet extends RemoteServiceServlet implements SecureSessionServlet
{
	@Override
	public UserProfile getUserProfile()
	{
		UserProfile userProfile = (UserProfile) getThreadLocalRequest().getSession().getAttribute("userProfile");

		return userProfile;
	}

	@Override
	public void setUserProfileToSession(UserProfile userProfile)
	{
		getThreadLocalRequest().getSession().setAttribute("userProfile", userProfile);
	}

	public void validateSession() throws ServiceException
	{
		if (getUserProfile() == null)
		{
			ServiceException serviceEx = new ServiceException("Session Timed out, no user profile in session cache.");
			// Marks the exception as a session timeout rather than a general failure.
			serviceEx.setSessionTimeoutException(true);

			throw serviceEx;
		}
	}
}
