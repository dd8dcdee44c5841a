/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * Plain holder for NewProvider.
 */
public class NewProviderDTO implements NewProvider, Serializable
{
	private String providerId;
	private String firstName;
	private String lastName;

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}
}
