/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.EventTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * Settings of one event type.
 */
public class EventTypeDTO implements Serializable
{
	private boolean authorizationRequired;

	public boolean isAuthorizationRequired()
	{
		return authorizationRequired;
	}

	public void setAuthorizationRequired(boolean authorizationRequired)
	{
		this.authorizationRequired = authorizationRequired;
	}
}
