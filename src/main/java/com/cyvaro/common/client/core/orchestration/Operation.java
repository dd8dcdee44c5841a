package com.cyvaro.common.client.core.orchestration;

/**
 * 
 * The base operation object.
 *
 */

public interface Operation {
	
	/**
	 * executes this operation.
	 * @throws OperationException
	 */
	public void execute() throws OperationException;
	
	/**
	 * Add and EndOperationListener to the listeners so the listener will be called once operation is complete
	 * @param listener
	 */
	public void addEndOperationListener(EndOperationListener listener);
	
	/**
	 * Notify all the listener when an operation is successfully complete 
	 */
	public void onSuccessfulOperation();
	
	/**
	 * Notify all the listener when an operation fails
	 * @param e
	 */
	public void onFailOperation(Throwable e);
}
