package com.cyvaro.common.client.core.orchestration;

/**
 * 
 * Events that occur when an operation receives and successful or failure on execution.
 *
 */

public interface EndOperationListener {
	
	/**
	 * triggered after an operation executes successfully.
	 */
	public void onSuccess();
	
	/**
	 * triggered after an operation throws a failure.
	 * @param e
	 */
	public void onFailure(Throwable e); 

}
