/*
 * Checked exception carrying an optional message, for rejecting an invalid argument.
 */
package com.cyvaro.common.client.core.data;

public class InvalidArgumentException extends Exception {
	
	public InvalidArgumentException() {
		super();
	}
	
	public InvalidArgumentException(String message) {
		super(message);
	}

}
