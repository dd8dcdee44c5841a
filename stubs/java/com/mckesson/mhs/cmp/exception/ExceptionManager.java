/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.exception.ExceptionManager, which cannot be had.
 */
package com.mckesson.mhs.cmp.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * What the servlets do with the exceptions they catch: log them, and replace them with the
 * exception type they may throw.
 */
public final class ExceptionManager
{
	private static final Logger LOG = LoggerFactory.getLogger(ExceptionManager.class);

	private ExceptionManager()
	{
	}

	/**
	 * Logs the exception.
	 */
	public static void handle(Exception e)
	{
		LOG.error(e.toString(), e);
	}

	/**
	 * Logs the exception and throws one of the given type in its place, with the exception as its
	 * cause. A message that ends in a space is a lead-in and gets the exception's own message
	 * appended; any other message is used as it is. An exception that already is of the given type
	 * is rethrown unchanged.
	 */
	public static <T extends Exception> void replace(Exception e, Class<T> type, String message) throws T
	{
		if (type.isInstance(e))
		{
			throw type.cast(e);
		}
		LOG.error(message, e);
		T replacement;
		try
		{
			replacement = type.getConstructor(String.class).newInstance(message.endsWith(" ") ? message + e.getMessage() : message);
		}
		catch (ReflectiveOperationException re)
		{
			throw new IllegalArgumentException(type + " has no constructor taking a message", re);
		}
		replacement.initCause(e);
		throw replacement;
	}
}
