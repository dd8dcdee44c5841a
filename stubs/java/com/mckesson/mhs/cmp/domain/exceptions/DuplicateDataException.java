/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.exceptions.DuplicateDataException, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.exceptions;

/**
 * The data to store would duplicate data already stored. Business controllers pass it on as the cause of a
 * BusinessException, and the servlets show its message.
 */
public class DuplicateDataException extends RuntimeException
{
	public DuplicateDataException(String message)
	{
		super(message);
	}
}
