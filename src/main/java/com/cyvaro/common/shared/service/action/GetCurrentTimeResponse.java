/*
 * Returns the server's current date and time to the client as a plain string, whose format this
 * class does not fix.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Response carrying the server's current date and time as text
 */
public final class GetCurrentTimeResponse extends AbstractResponse implements IsSerializable
{
	private String currentTime;

	public String getCurrentTime()
	{
		return currentTime;
	}

	public void setCurrentTime(String currentTime)
	{
		this.currentTime = currentTime;
	}

	@Override
	public String toString() {
		return "GetCurrentTimeResponse [currentTime=" + currentTime + "]";
	}
}
