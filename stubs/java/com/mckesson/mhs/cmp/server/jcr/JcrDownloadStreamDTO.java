/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.server.jcr.JcrDownloadStreamDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.server.jcr;

import java.io.InputStream;

/**
 * A file the document store gives back, as a stream the caller reads and closes.
 */
public class JcrDownloadStreamDTO
{
	private InputStream inputStream;

	public JcrDownloadStreamDTO(InputStream inputStream)
	{
		this.inputStream = inputStream;
	}

	public InputStream getInputStream()
	{
		return inputStream;
	}

	public void setInputStream(InputStream inputStream)
	{
		this.inputStream = inputStream;
	}
}
