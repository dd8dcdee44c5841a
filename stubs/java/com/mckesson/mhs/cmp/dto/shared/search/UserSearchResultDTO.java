/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of a user search; {@code active} is the active flag.
 */
public class UserSearchResultDTO implements UserSearchResult, Serializable
{
	private String userId;
	private String userName;
	private String active;

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getActive()
	{
		return active;
	}

	public void setActive(String active)
	{
		this.active = active;
	}
}
