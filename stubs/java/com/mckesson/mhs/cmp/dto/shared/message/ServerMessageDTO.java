/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.message.ServerMessageDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.message;

import java.io.Serializable;

/**
 * A message the server has for a user session.
 */
public class ServerMessageDTO implements Serializable
{
	private String message;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
