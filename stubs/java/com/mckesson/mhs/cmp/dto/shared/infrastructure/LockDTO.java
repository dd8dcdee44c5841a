/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * A lock a user holds on a record: what is locked and the key of the locked row.
 */
public class LockDTO implements Serializable
{
	private String lockObject;
	private String keyValue;

	public String getLockObject()
	{
		return lockObject;
	}

	public void setLockObject(String lockObject)
	{
		this.lockObject = lockObject;
	}

	public String getKeyValue()
	{
		return keyValue;
	}

	public void setKeyValue(String keyValue)
	{
		this.keyValue = keyValue;
	}
}
