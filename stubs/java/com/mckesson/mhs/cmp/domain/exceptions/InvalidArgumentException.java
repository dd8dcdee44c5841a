/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.exceptions.InvalidArgumentException, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.exceptions;

/**
 * An argument given to a domain service is not valid. Business controllers pass it on as the cause of a
 * BusinessException, and the servlets show its message.
 */
public class InvalidArgumentException extends RuntimeException
{
	public InvalidArgumentException(String message)
	{
		super(message);
	}
}
