/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.infrastructure.Guard, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.infrastructure;

/**
 * Throws an exception of a given type when a condition holds.
 */
public final class Guard
{
	private Guard()
	{
	}

	/**
	 * Throws a new exception of the given type with the message when the condition is true. A type
	 * without a constructor taking a message is thrown without one.
	 */
	public static <T extends Exception> void against(Class<T> type, boolean condition, String message) throws T
	{
		if (!condition)
		{
			return;
		}
		try
		{
			try
			{
				throw type.getConstructor(String.class).newInstance(message);
			}
			catch (NoSuchMethodException e)
			{
				throw type.getConstructor().newInstance();
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(type + " cannot be created", e);
		}
	}
}
