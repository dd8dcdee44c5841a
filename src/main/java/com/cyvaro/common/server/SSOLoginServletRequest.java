/*
 * Wraps an incoming servlet request so that a user name and role list supplied at construction
 * answer the principal and role checks. Each override falls back to the wrapped request when its
 * supplied value is null.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetApplicationPreRenderConfigResponse;

import java.io.Serializable;
import java.security.Principal;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSOLoginServletRequest extends HttpServletRequestWrapper implements Serializable, Action<GetApplicationPreRenderConfigResponse>
{
	private final Logger log = LoggerFactory.getLogger(getClass());
	private String user;
	private List<String> roleList = null;
	private HttpServletRequest realRequest;

	public SSOLoginServletRequest(String user, List<String> roleList, HttpServletRequest request)
	{
		super(request);
		this.user = user;
		this.roleList = roleList;
		this.realRequest = request;
	}

	public boolean isUserInRole(String role)
	{
		if( roleList == null)
		{
			return this.realRequest.isUserInRole(role);
		}
		// A non-null but empty list denies every role without asking the wrapped request.
		return roleList.contains(role);
	}

	public Principal getUserPrincipal()
	{
		if( this.user == null)
		{
			return this.realRequest.getUserPrincipal();
		}
		// A new Principal is built on each call; its toString gives a fixed label rather than the
		// user name.
		return new Principal()
		{
			@Override
			public String getName()
			{
				return user;
			}
			
			@Override
			public String toString()
			{
				return "SAMLTokenUserID";
			}
		};
	}
}
