/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.config.DataDictionaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * Data dictionary entry of a field; read/write is "W" when the field may be changed.
 */
public class DataDictionaryDTO implements Serializable
{
	private String readWrite;

	public String getReadWrite()
	{
		return readWrite;
	}

	public void setReadWrite(String readWrite)
	{
		this.readWrite = readWrite;
	}
}
