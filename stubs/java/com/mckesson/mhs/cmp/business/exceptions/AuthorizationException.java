/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.exceptions.AuthorizationException, which cannot be had.
 */
package com.mckesson.mhs.cmp.business.exceptions;

/**
 * The signed-in user may not see or change what was asked for (e.g. a member outside the user's
 * security properties).
 */
public class AuthorizationException extends BusinessException
{
	public AuthorizationException(String message)
	{
		super(message);
	}
}
