/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.EventAuthorizationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * The authorization numbers still reserved for events entered from another system.
 */
public class EventAuthorizationDTO implements Serializable
{
	private Integer numberOfAuthorizationsLeft;

	public Integer getNumberOfAuthorizationsLeft()
	{
		return numberOfAuthorizationsLeft;
	}

	public void setNumberOfAuthorizationsLeft(Integer numberOfAuthorizationsLeft)
	{
		this.numberOfAuthorizationsLeft = numberOfAuthorizationsLeft;
	}
}
