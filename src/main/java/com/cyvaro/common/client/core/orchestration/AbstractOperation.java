/*
 * Base for operations that report their own completion. A subclass implements execute and later
 * calls onSuccessfulOperation or onFailOperation, which notify every registered
 * EndOperationListener in registration order. The target ID, operation name and parameters are
 * plain holders that this class never reads.
 */
package com.cyvaro.common.client.core.orchestration;

import java.util.ArrayList;

public abstract class AbstractOperation implements Operation {
	private ArrayList<EndOperationListener> endOpListeners;
	private String operateOn;
	private String operation;
	/**
	 * Stored as passed; the setter keeps the caller's list rather than a copy.
	 */
	private ArrayList<String> parameters;
	
	public String getOperateOn() {
		return operateOn;
	}
	
	/**
	 * ID of the object that this operation should be applied to.
	 * 
	 * @param operateOn
	 */
	public void setOperateOn(String operateOn) {
		this.operateOn = operateOn;
	}
	
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	
	public ArrayList<String> getParameters() {
		return parameters;
	}
	public void setParameters(ArrayList<String> parameters) {
		this.parameters = parameters;
	}
	
	public AbstractOperation() {		
		this.endOpListeners = new ArrayList<EndOperationListener>();
	}
	
	/**
	 * There is no duplicate check, so a listener added twice is notified twice.
	 */
	public void addEndOperationListener(EndOperationListener listener) {
		this.endOpListeners.add(listener);
	}
	
	public void onSuccessfulOperation() {
		for (EndOperationListener listener:this.endOpListeners) {
			listener.onSuccess();
		}
	}
	
	public void onFailOperation(Throwable e) {
		for (EndOperationListener listener:this.endOpListeners) {
			listener.onFailure(e);
		}
	}
	
	public abstract void execute() throws OperationException;
}
