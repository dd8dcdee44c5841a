/*
 * Holds an ordered operation list and runs it synchronously.
 */
package com.cyvaro.common.client.core.orchestration;

import java.util.ArrayList;

/**
 * 
 * Abstract implementation of an OperationFlow 
 *
 */

public abstract class AbstractOperationFlow implements OperationFlow {
	
	private ArrayList<Operation> operationList;
		
	public AbstractOperationFlow() {
		this.operationList = new ArrayList<Operation>();
	}
	
	public ArrayList<Operation> getOperationList() {
		return this.operationList;
	}
	
	public void setOperationList(ArrayList<Operation> operationList) {
		this.operationList = operationList;
	}
	
	/**
	 * Calls execute on each operation in list order without waiting for completion notifications;
	 * the first OperationException stops the loop and propagates to the caller.
	 */
	public void executeAll() throws OperationException {
		for (Operation operation:this.operationList)
			operation.execute();
	}
}
