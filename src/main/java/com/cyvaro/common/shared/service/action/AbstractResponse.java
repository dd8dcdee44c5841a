package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Abstract response object the contains debug and error text
 *
 */
public abstract class AbstractResponse implements Response, IsSerializable 
{
	/**
	 * Free-form server text, separate from errorText; both start null.
	 */
	private String debugText;
	
	/**
	 * A response counts as successful unless setSuccessful(false) is called.
	 */
	private boolean successful = true;
	
	private String errorText;
	

	/**
	 * Constructor
	 */
	public AbstractResponse()
	{
		
	}
	
	/**
	 * Gets the debugString of the object
	 * @return
	 */
	@Override
	public final String getDebugString() 
	{
		return debugText;
	}

	/**
	 * Gets whether the object was successful
	 * @return
	 */
	@Override
	public final boolean isSuccessful() 
	{
		// The status accessors are final so no subclass can change how success and debug text are
		// reported.
		return successful;
	}

	/**
	 * Sets the string that stores the message from the server
	 * @param message
	 */
	@Override
	public final void setDebugString(String message) 
	{
		this.debugText = message;		
	}

	/**
	 * Sets whether the object was successful
	 * @param successfulAction
	 */
	@Override
	public final void setSuccessful(boolean successfulAction) 
	{					
		this.successful = successfulAction;
	}

	/**
	 * Return the error text that was returned
	 */
	public String getErrorText() 
	{	
		return errorText;
	}

	/**
	 * Sets the error text 
	 */
	public void setErrorText(String error)
	{
		this.errorText = error;
	}


	/**
	 * Overrides the toString method
	 */
	@Override
	public String toString() 
	{
		// Shows only the base fields; subclasses that override toString leave these out.
		return "AbstractResponse [debugText=" + debugText + ", successful="
				+ successful + ", errorText=" + errorText + "]";
	}
	
}
