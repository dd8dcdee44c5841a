package com.cyvaro.common.shared.service.action;

/**
 *Base interface for all Responses from the CMP server to the client
 */

public interface Response
	{

	/**
	 * Every response carries a debug string and a success flag that callers check before reading
	 * the payload.
	 */
	String getDebugString();

	void setDebugString(String debugString);

	boolean isSuccessful();

	void setSuccessful(boolean isSuccessful);
}
