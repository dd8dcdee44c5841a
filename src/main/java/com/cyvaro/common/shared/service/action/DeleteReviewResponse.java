package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * A review deletion response; the client shows its message, when there is one, after the delete.
 */
public class DeleteReviewResponse extends AbstractResponse implements Serializable 
{
	/**
	 * This class has no setter for the message, so a response built here carries null.
	 */
	private String _message;

	/**
	 * @return the message for the user, or null when there is none
	 */
	public String getMessage() 
	{
		return _message;
	}

	@Override
	public String toString() 
	{
		return "DeleteReviewResponse [_message=" + _message + "]";
	}
}
