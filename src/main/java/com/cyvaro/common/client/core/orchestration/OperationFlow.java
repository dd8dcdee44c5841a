package com.cyvaro.common.client.core.orchestration;

import java.util.ArrayList;

/**
 * 
 * A set of operations to be executed together.
 * OperationFlows are usually play using an OperationPlayer
 *
 */

public interface OperationFlow {
	
	/**
	 * Set of operations to be executed in sequence.
	 * @return
	 */
	public ArrayList<Operation> getOperationList();
	
	/**
	 * Sets operations to be executed in sequence.
	 * @param operationList
	 */
	public void setOperationList(ArrayList<Operation> operationList);
	
	/**
	 * Executes all operations in the flow's operation list.
	 * @see OperationPlayer
	 * @throws OperationException
	 */
	public void executeAll() throws OperationException;
}
