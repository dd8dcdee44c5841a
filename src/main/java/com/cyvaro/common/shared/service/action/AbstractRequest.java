package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;

import java.io.Serializable;

/**
 * General request for all actions, contains debug and test flags
 *
 * @param <T>
 */
public class AbstractRequest<T extends Response> implements Serializable, Action<T>
{
	/**
	 * Stays false unless the client page URL has a parameter named after the callback id, or
	 * setTest is called.
	 */
	private boolean _test = false;
	/**
	 * Starts at zero and only setRetryAttempt changes it.
	 */
	private int _retryAttempt;
	// Used to identify the request when it comes back so we can wire it up to the correct callback on the client
	private String _asyncCallbackId;
	/**
	 * Null until set or first read; getHumanDescription fills it from the class name.
	 */
	private String humanDescription;

	/**
	 * Default values, shouldn't be used
	 */
	public AbstractRequest()
	{

	}

	/**
	 * Constructor
	 * @param asyncCallbackId
	 */
	public AbstractRequest(String asyncCallbackId) 
	{
		// Stored before the client check so server-side instances keep the callback id too.
		_asyncCallbackId = asyncCallbackId;

		// Window is only usable in the browser, so on the server the test flag keeps its default
		// of false.
		if (!GWT.isClient()) 
		{
			return;
		}

		// On the client, a page URL parameter named after the callback id marks this as a test request
		if (Window.Location.getParameter(asyncCallbackId) != null) 
		{
			_test = true;
		}
	}
	
	/**
	 * Returns the callback id for this types of request
	 * @return
	 */
	public String getAsyncCallbackId() 
	{
		return _asyncCallbackId;
	}
	
	/**
	 * Sets the callback id for this type of request
	 * @param asyncCallbackId
	 */
	public void setAsyncCallbackId(String asyncCallbackId) 
	{
		this._asyncCallbackId = asyncCallbackId;
	}

	/**
	 * Whether this is a test request
	 * @return
	 */
	public boolean isTest() 
	{
		return _test;
	}

	/**
	 * Sets whether this is a test request
	 *
	 * @param test
	 */
	public void setTest(boolean test) 
	{
		this._test = test;
	}

	/**
	 * Gets how many times this particular request has been retried
	 * @return
	 */
	public int getRetryAttempt()
	{     
		return _retryAttempt;
	}
	
	/**
	 * Sets how many times this particular request has been retried
	 * @param retryAttempt 
	 */
	public void setRetryAttempt(int retryAttempt) 
	{
		this._retryAttempt = retryAttempt;
	}

	/**
	 * Gets a human-readable description of the request
	 * @return
	 */
	public String getHumanDescription()
	{
		// Built once from the class name split into words, then cached; a later
		// setHumanDescription replaces it.
		if (humanDescription == null)
		{
			// Just go by the class name if it isn't set
			humanDescription = StringUtil.splitCamelCase(getClass().getSimpleName());
		}
		return humanDescription;
	}

	/**
	 * Sets the human-readable description
	 * @param humanDescription
	 */
	public void setHumanDescription(String humanDescription)
	{
		this.humanDescription = humanDescription;
	}
}
