package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.orchestration.AbstractOperationFlow;
import com.cyvaro.common.client.core.orchestration.Operation;

/**
 * An ordered collection of {@link Operation}s.
 * This class is not thread safe.
 * 
 */
public class BasicOperationFlow extends AbstractOperationFlow{

	/**
	 * Operations are kept in the order they are added.
	 */
	public void addOperation(Operation operationToAdd){
	    getOperationList().add(operationToAdd);
	}
}
