package com.cyvaro.extension.shared;

/**
 * Checked exception a remote service throws back to the client over GWT-RPC. A session timeout is
 * flagged so the client can tell it apart from ordinary service errors.
 */
public class ServiceException extends Exception {

	private boolean sessionTimeoutException;

	/**
	 * GWT-RPC needs a no-argument constructor to rebuild the exception on the client.
	 */
	public ServiceException() {
	}

	public ServiceException(String message) {
		super(message);
	}

	public boolean isSessionTimeoutException() {
		return sessionTimeoutException;
	}

	public void setSessionTimeoutException(boolean sessionTimeoutException) {
		this.sessionTimeoutException = sessionTimeoutException;
	}
}
