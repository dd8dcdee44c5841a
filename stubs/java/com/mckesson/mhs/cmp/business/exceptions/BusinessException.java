/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.exceptions.BusinessException, which cannot be had.
 */
package com.mckesson.mhs.cmp.business.exceptions;

/**
 * A business controller could not do what was asked; the message says why.
 */
public class BusinessException extends Exception
{
	public BusinessException(String message)
	{
		super(message);
	}

	public BusinessException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
