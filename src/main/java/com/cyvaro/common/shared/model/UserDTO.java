/*
 * Holds one user's identity and settings as a serializable value that implements User. Each
 * accessor reads or writes a single field, and getUniqueId combines the email and id into one key.
 */
package com.cyvaro.common.shared.model;

import java.io.Serializable;

public final class UserDTO implements Serializable, User 
{
	private Long id;
	
	private String email;
	
	private boolean isAdmin;
	
	private String timezone;
	
	private String lastLoggedIn;
	
	@Override
	public String getEmail() 
	{
		return email;
	}
	
	@Override
	public Long getId() 
	{		
		return id;
	}
	
	@Override
	public String getUniqueId() 
	{		
		// Joins email and id with a pipe, so email "x" and id 7 give "x|7". A null id throws
		// NullPointerException, while a null email yields "null|7".
		return getEmail() + "|" + getId().toString();
	}
	
	@Override
	public boolean isAdmin() 
	{
		return isAdmin;
	}

	@Override
	public void setAdmin(boolean isadmin) 
	{
		this.isAdmin = isadmin;
	}

	@Override
	public void setEmail(String email) 
	{
		this.email = email;		
	}
	
	@Override
	public void setId(Long id) 
	{
		this.id = id;		
	}

	@Override
	public String getTimezone() 
	{	
		return timezone;
	}

	@Override
	public void setTimezone(String timezone) 
	{
		this.timezone = timezone;		
	}

	@Override
	public String getLastLoggedin() 
	{	
		return lastLoggedIn;
	}

	@Override
	public void setLastLoggedin(String dateTime) 
	{
		this.lastLoggedIn = dateTime;
	}

}
