/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.server.jcr.exceptions.JcrException, which cannot be had.
 */
package com.mckesson.mhs.cmp.server.jcr.exceptions;

/**
 * The document store could not store or give back a file; the message says why.
 */
public class JcrException extends Exception
{
	public JcrException(String message)
	{
		super(message);
	}

	public JcrException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
