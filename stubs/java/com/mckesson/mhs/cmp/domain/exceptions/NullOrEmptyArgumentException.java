/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.exceptions.NullOrEmptyArgumentException, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.exceptions;

/**
 * An argument given to a domain service is null or empty. Business controllers pass it on as the cause of a
 * BusinessException, and the servlets show its message.
 */
public class NullOrEmptyArgumentException extends RuntimeException
{
	public NullOrEmptyArgumentException(String message)
	{
		super(message);
	}
}
